package be.veldetec.mindbreakerfree.activities.menus;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import be.veldetec.mindbreakerfree.R;
import be.veldetec.mindbreakerfree.datas.GameState;
import be.veldetec.mindbreakerfree.enums.Constants;
import be.veldetec.mindbreakerfree.utils.Utils;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Handles the main menu (new game, carry on, help, ...)
 * 
 */
public class MainMenuActivity extends BaseMenuActivity implements
		View.OnClickListener {

	private Button btnNewGame;
	private Button btnCarryOn;
	private Button btnHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_main_menu);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(false);
		adView.loadAd(adRequest);

		this.btnNewGame = (Button) findViewById(R.id.btnNewGame);
		this.btnNewGame.setOnClickListener(this);
		this.btnCarryOn = (Button) findViewById(R.id.btnCarryOn);
		this.btnCarryOn.setOnClickListener(this);
		this.btnHelp = (Button) findViewById(R.id.btnHelp);
		this.btnHelp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicked new game
		if (v.equals(btnNewGame)) {
			// Reset game state
			GameState.getInstance().reset();
			// Start new activity to get the difficulty
			Intent intentGameDiff = new Intent(getApplicationContext(),
					GameDifficultyMenuActivity.class);
			// This request code must match the one checked in onActivityResult, or choosing a
			// difficulty never closes this menu.
			this.startActivityForResult(intentGameDiff,
					Constants.GAME_RESULT_REQ_CODE);
		}
		// Clicked carry on
		else if (v.equals(btnCarryOn)) {
			// Game state already exists, return a result
			this.setResult(RESULT_OK);
			// GameState is left untouched here; the button is only enabled when isComplete is
			// true, see onResume.
			this.finish();
		}
		// Show help
		else if (v.equals(btnHelp)) {
			Utils.showAlertPopup(R.string.help_title, R.string.help_text, this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Carry on button enabled when a game data set is present
		if (GameState.getInstance().isComplete()) {
			btnCarryOn.setEnabled(true);
		} else {
			btnCarryOn.setEnabled(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handle the result properly
		if (resultCode == RESULT_OK) {
			// New game, the game difficulty activity was closed correctly
			if (requestCode == Constants.GAME_RESULT_REQ_CODE) {
				this.setResult(RESULT_OK);
				this.finish();
			}

		}
		// Cancelled with data (e.g. quit), pass it on
		else if (resultCode == RESULT_CANCELED) {
			// A cancel without data, such as back from the difficulty menu, keeps this menu open.
			if (data != null) {
				setResult(RESULT_CANCELED, data);
				this.finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// RESULT_FIRST_USER tells the caller that back was pressed, apart from continue
			// (RESULT_OK) and quit (RESULT_CANCELED with data).
			this.setResult(RESULT_FIRST_USER);
			this.finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}

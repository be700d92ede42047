package be.veldetec.mindbreakerfree.activities.menus;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import be.veldetec.mindbreakerfree.R;
import be.veldetec.mindbreakerfree.datas.GameState;
import be.veldetec.mindbreakerfree.enums.GameDifficulty;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Handles the selection of a game difficulty menu
 * 
 */
public class GameDifficultyMenuActivity extends BaseMenuActivity implements
		View.OnClickListener {

	private Button btnRookie;
	private Button btnAdvanced;
	private Button btnVeteran;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_difficulty_menu);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(false);
		adView.loadAd(adRequest);

		this.btnRookie = (Button) findViewById(R.id.btnRookie);
		this.btnRookie.setOnClickListener(this);
		this.btnAdvanced = (Button) findViewById(R.id.btnAdvanced);
		this.btnAdvanced.setOnClickListener(this);
		this.btnVeteran = (Button) findViewById(R.id.btnVeteran);
		this.btnVeteran.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Store the selected difficulty. Button names and constants differ: Advanced maps to
		// MEDIUM and Veteran to HIGH, which GameState resolves to the medium and advanced level
		// lists.
		if (v.equals(btnRookie)) {
			GameState.getInstance().setDifficulty(GameDifficulty.LOW);
		} else if (v.equals(btnAdvanced)) {
			GameState.getInstance().setDifficulty(GameDifficulty.MEDIUM);
		} else if (v.equals(btnVeteran)) {
			GameState.getInstance().setDifficulty(GameDifficulty.HIGH);
		}
		// Return result so we can go on with the next activity (levels)
		returnResult();
	}

	/**
	 * Returns to the calling activity for further actions
	 */
	private void returnResult() {
		// Any click ends here with RESULT_OK, even one matching no button, which leaves the
		// difficulty unchanged; MainMenuActivity then finishes with RESULT_OK too.
		this.setResult(RESULT_OK);
		this.finish();
	}

}

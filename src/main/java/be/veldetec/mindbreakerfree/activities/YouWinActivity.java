/*
 * Shows the win screen after the last level is cleared. It resets the shared game state, builds
 * the layout and a banner ad on every resume, and applies the digital fonts to its texts. Its menu
 * button returns RESULT_OK, which the hub turns into a fresh main menu.
 */
package be.veldetec.mindbreakerfree.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import be.veldetec.mindbreakerfree.MindBreaker;
import be.veldetec.mindbreakerfree.R;
import be.veldetec.mindbreakerfree.activities.menus.BaseMenuActivity;
import be.veldetec.mindbreakerfree.datas.GameState;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class YouWinActivity extends BaseMenuActivity {

	@Override
	protected void onResume() {
		// The reset runs on every resume, before the parent's resume logic, so progress is cleared
		// even when the screen is only re-shown.
		GameState.getInstance().reset();
		super.onResume();
		// The content view is rebuilt on every resume, so views and listeners are looked up again
		// each time.
		setContentView(R.layout.game_win);
		AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest();
        adRequest.setTesting(MindBreaker.AD_TEST);
        adView.loadAd(adRequest);

        ((TextView)findViewById(R.id.tvWin)).setTypeface(getDigiFontBold());
        ((TextView)findViewById(R.id.tvWin2)).setTypeface(getDigiFont());
        ((TextView)findViewById(R.id.tvWin3)).setTypeface(getDigiFont());
        ((TextView)findViewById(R.id.tvWin4)).setTypeface(getDigiFont());

        ((Button)findViewById(R.id.btnMenu)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// RESULT_OK under the win request code makes the hub reopen the main menu.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

}

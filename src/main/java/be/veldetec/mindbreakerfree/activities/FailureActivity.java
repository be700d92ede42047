/*
 * Failure screen that shows the game_failed layout and, on a tap of either button, closes itself
 * and hands the choice back as its result code.
 */
package be.veldetec.mindbreakerfree.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import be.veldetec.mindbreakerfree.R;
import be.veldetec.mindbreakerfree.activities.menus.BaseMenuActivity;

public class FailureActivity extends BaseMenuActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_failed);

		((Button)findViewById(R.id.btnRetry)).setOnClickListener(this);
		((Button)findViewById(R.id.btnMenu)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Under request code 4, RESULT_OK makes the root activity start the level again and
		// RESULT_CANCELED open the main menu.
		setResult(v.getId() == R.id.btnRetry ? RESULT_OK : RESULT_CANCELED);
		// The result must be set before finish(), or the starting activity would not get it.
		finish();
	}
}

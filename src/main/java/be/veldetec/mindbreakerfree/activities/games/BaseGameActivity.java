/*
 * Serves as the base for puzzle screens. It tracks pauses, caches the current level from GameState
 * on each resume, and reports the outcome to the hub. A screen that comes back from a pause
 * cancels itself. Success advances the level in place, and the screen only finishes once no level
 * remains.
 */
package be.veldetec.mindbreakerfree.activities.games;

import android.content.Intent;

import be.veldetec.mindbreakerfree.activities.BaseActivity;
import be.veldetec.mindbreakerfree.datas.GameState;
import be.veldetec.mindbreakerfree.enums.Constants;
import be.veldetec.mindbreakerfree.levels.IGameLevel;

public class BaseGameActivity extends BaseActivity {

	private boolean paused = false;
	private IGameLevel level;

	@Override
	protected void onPause() {
		// Any pause, such as leaving the app, marks the game so the next resume ends it.
		paused = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (paused) {
			// The game is cancelled rather than resumed, so the hub shows the menu again.
			handleCancel();
		}

		paused = false;
		// The level is re-read on every resume, which is how handleSuccess loads the next level.
		level = GameState.getInstance().getLevel();
	}

	protected void handleSuccess() {
		GameState.getInstance().setNextLevel();
		if (GameState.getInstance().getLevel() == null) {
			Intent data = new Intent();
			data.putExtra(Constants.SUCCESS, true);
			setResult(RESULT_OK,data);
			finish();
		}
		else {
			// The same activity is reused for the next level by rerunning the resume logic
			// directly.
			onResume();
		}
	}

	protected void handleFailure() {
		Intent data = new Intent();
		// A failure is still returned as RESULT_OK; only the SUCCESS extra tells it apart from
		// success.
		data.putExtra(Constants.SUCCESS, false);
		setResult(RESULT_OK,data);
		finish();
	}

	public boolean isPaused() {
		return this.paused;
	}

	public IGameLevel getLevel() {
		return this.level;
	}
}

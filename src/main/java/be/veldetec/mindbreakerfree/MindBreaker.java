/*
 * Acts as a hub screen that starts every other screen with startActivityForResult and routes each
 * returned result by its request code. On the first resume it opens the main menu. An OK result
 * from the menu starts the game, and a game result goes to success or failure handling. The retry
 * screens lead back to the game, and the win screen leads back to the menu. Level progress is read
 * from and advanced on the shared GameState singleton.
 */
package be.veldetec.mindbreakerfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import be.veldetec.mindbreakerfree.activities.FailureActivity;
import be.veldetec.mindbreakerfree.activities.YouWinActivity;
import be.veldetec.mindbreakerfree.activities.games.IqActivity;
import be.veldetec.mindbreakerfree.activities.menus.MainMenuActivity;
import be.veldetec.mindbreakerfree.datas.GameLevels;
import be.veldetec.mindbreakerfree.datas.GameState;
import be.veldetec.mindbreakerfree.enums.Constants;

public class MindBreaker extends Activity
{
	public static final boolean AD_TEST = false;
	/**
	 * Cleared after the first menu launch, because onResume runs again each time a child screen
	 * returns and must not open a second menu.
	 */
	private boolean showMenuOnResume = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (showMenuOnResume) {
			showMenu();
			showMenuOnResume = false;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case Constants.MAIN_MENU_ACTIVITY:
				startGame();
				break;
			case Constants.GAME_ACTIVITY:
				// A missing SUCCESS extra counts as a failure.
				if (data.getBooleanExtra(Constants.SUCCESS, false)) {
					handleSuccess();
				} else {
					handleFailure();
				}
				break;
			case Constants.WIN_ACTIVITY:
				showMenu();
				break;
			case Constants.SUCCESS_ACTIVITY:
			case Constants.FAILURE_ACTIVITY:
				startGame();
				break;
			default:
				break;
			}
		}

		else if (resultCode == RESULT_CANCELED) {
			switch (requestCode) {
			// The menu quits only when it sets the "__QUIT__" extra to true; any other cancel
			// falls through and reopens the menu below.
			case Constants.MAIN_MENU_ACTIVITY: //Main menu closing should quit.
				if (data != null) {
					if (data.getBooleanExtra("__QUIT__", false)) {
						System.exit(0);
						finish();
						return;
					}
				}
				break;
			case Constants.GAME_ACTIVITY:
			case Constants.FAILURE_ACTIVITY:
			case Constants.SUCCESS_ACTIVITY:
			case Constants.WIN_ACTIVITY:
				break;
			default:
				// Unknown request codes return here so they never reach showMenu.
				return;
			}

			// A cancelled game, retry screen or win screen all lead back to the menu, for example
			// after Back is pressed.
			showMenu();
		}
		else if (resultCode == RESULT_FIRST_USER) {
			finish();
		}
	}

	private void handleFailure() {
		startActivityForResult(new Intent(getApplicationContext(),FailureActivity.class),Constants.FAILURE_ACTIVITY);
	}

	private void handleSuccess() {
		// After advancing, a null level means none remain, so the win screen is shown instead of
		// another game.
		GameState.getInstance().setNextLevel();
		if (GameState.getInstance().getLevel() != null) {
			startGame();
		}
		else {
			startActivityForResult(new Intent(getApplicationContext(),YouWinActivity.class),Constants.WIN_ACTIVITY);
		}
	}

	private void startGame() {

		// Levels are reloaded before every game start, including retries.
		GameLevels.getInstance().loadIqLevels();
		startActivityForResult(new Intent(getApplicationContext(), IqActivity.class), Constants.GAME_ACTIVITY);
	}

	private void showMenu() {
		startActivityForResult(new Intent(getApplicationContext(),MainMenuActivity.class), Constants.MAIN_MENU_ACTIVITY);
	}
}

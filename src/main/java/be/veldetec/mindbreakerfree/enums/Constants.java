/*
 * Holds request codes and result keys shared by the activities. MainMenuActivity opens the
 * difficulty menu with GAME_RESULT_REQ_CODE and closes itself once that code returns RESULT_OK.
 */
package be.veldetec.mindbreakerfree.enums;

/**
 * Non-granular game constants
 * 
 */
public final class Constants {

	/** Intents constants */
	// String
	public static final String INTENT_RESULT = "INTENT_RESULT";
	public static final String SUCCESS = "SUCCESS";
	// Request codes
	public static final int GAME_DEF_REQ_CODE = 0;
	/**
	 * Must differ from GAME_DEF_REQ_CODE so that onActivityResult can tell the two apart.
	 */
	public static final int GAME_RESULT_REQ_CODE = 1;

	/** Activities constants */
	public static final int MAIN_MENU_ACTIVITY = 0;
	public static final int TYPE_MENU_ACTIVITY = 1;
	public static final int DIFF_MENU_ACTIVITY = 2;
	public static final int GAME_ACTIVITY = 3;
	public static final int FAILURE_ACTIVITY = 4;
	public static final int SUCCESS_ACTIVITY = 5;
	public static final int WIN_ACTIVITY = 6;
}

package be.veldetec.mindbreakerfree.enums;

/**
 * Contains all possible menu and submenu types for the application
 * 
 */
public final class GameMenu {

	/**
	 * The application main menu
	 */
	public static final int MAIN_MENU = 1;
	/**
	 * The game type menu
	 */
	public static final int GAME_TYPE_MENU = 2;
	/**
	 * The game difficulty menu (Easy, Medium, Hard)
	 */
	public static final int GAME_DIFFICULTY_MENU = 3;

}

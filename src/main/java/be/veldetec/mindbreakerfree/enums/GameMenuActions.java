package be.veldetec.mindbreakerfree.enums;

/**
 * Game menu actions
 * 
 */
public final class GameMenuActions {

	/**
	 * Brings the user to the game selection screen
	 */
	public static final int NEW_GAME = 1;
	/**
	 * Shows the instructions
	 */
	public static final int HELP = 2;
	/**
	 * Shows application credits
	 */
	public static final int CREDITS = 3;
	/**
	 * Returns to the game
	 */
	public static final int CARRY_ON = 4;
	/**
	 * Quits application
	 */
	public static final int QUIT = 5;
}

package be.veldetec.mindbreakerfree.enums;

/**
 * 
 * Level difficulties enum
 * 
 */
public final class GameDifficulty {

	/* Difficulty levels */
	/**
	 * Easy (Rookie level)
	 */
	public static final int LOW = 1;
	/**
	 * Medium (Advanced level)
	 */
	public static final int MEDIUM = 2;
	/**
	 * Hard (Veteran level)
	 */
	public static final int HIGH = 3;
}

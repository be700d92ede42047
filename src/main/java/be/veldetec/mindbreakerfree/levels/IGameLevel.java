package be.veldetec.mindbreakerfree.levels;

/**
 * Represents a game level, with corresponding info (difficulty, level data,...)
 * 
 */
public interface IGameLevel {

	/**
	 * Gets the total number of game blocks
	 */
	public int getNbrBlocks();
	
	/**
	 * Gets the time before the blocks have to be memorized
	 */
	public int getWaitTime();
	
	/**
	 * Gets the time between each block being flipped
	 */
	public int getTimeBetween();

	/**
	 * Returns the game data for this level. Each level is composed of a number
	 * of blocks. This method returns an array of int values representing the
	 * blocks state.
	 * 
	 * @return The blocks state
	 */
	public int[] getGameData();
}

package be.veldetec.mindbreakerfree.levels.iq;

import be.veldetec.mindbreakerfree.levels.IGameLevel;

/**
 * Represents an IQ test level
 * 
 */
public class IqGameLevel implements IGameLevel {

	
	/* (non-Javadoc)
	 * @see be.veldetec.mindbreakerfree.levels.IGameLevel#getNbrBlocks()
	 */
	@Override
	public int getNbrBlocks() {
		// Defaults for every level: subclasses that override only getGameData, like RookieLevel3,
		// report zero blocks and zero times.
		return 0;
	}

	/* (non-Javadoc)
	 * @see be.veldetec.mindbreakerfree.levels.IGameLevel#getTimeBetween()
	 */
	@Override
	public int getTimeBetween() {
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see be.veldetec.mindbreakerfree.levels.IGameLevel#getWaitTime()
	 */
	@Override
	public int getWaitTime() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see be.veldetec.mindbreakerfree.levels.IGameLevel#getGameData()
	 */
	@Override
	public int[] getGameData() {
		// null unless a subclass overrides it.
		return null;
	}

}

/*
 * A Rookie level with a fixed layout of twelve block values, built anew on each call; the other
 * getters return IqGameLevel's zeros.
 */
package be.veldetec.mindbreakerfree.levels.iq;

public class RookieLevel5 extends IqGameLevel {

	/* (non-Javadoc)
	 * @see be.veldetec.mindbreakerfree.levels.iq.IqGameLevel#getGameData()
	 */
	@Override
	public int[] getGameData() {
		return new int[] {
			-1, 1, -1, 1, 1, 1, 1, 1, -1, -1, 1, 1
		};
	}

}

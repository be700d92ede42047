/*
 * A Rookie level whose only override is a fixed layout of twelve block values; the other getters
 * keep the zeros from IqGameLevel.
 */
package be.veldetec.mindbreakerfree.levels.iq;

public class RookieLevel3 extends IqGameLevel {

	/* (non-Javadoc)
	 * @see be.veldetec.mindbreakerfree.levels.iq.IqGameLevel#getGameData()
	 */
	@Override
	public int[] getGameData() {
		return new int[] {
			-1, 1, -1, 1, 1, 1, -1, 1, -1, -1, 1, -1
		};
	}
}

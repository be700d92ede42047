/*
 * 3x4 board with 9 playable cells; the top middle and the bottom corners are hidden.
 */
package be.veldetec.mindbreakerfree.levels.iq;

public class RookieLevel4 extends IqGameLevel {

	@Override
	public int[] getGameData() {
		return new int[] {
			1, -1, 1,
			1, 1, 1,
			1, 1, 1,
			-1, 1, -1
		};
	}
}

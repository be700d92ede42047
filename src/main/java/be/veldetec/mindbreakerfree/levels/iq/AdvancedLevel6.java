package be.veldetec.mindbreakerfree.levels.iq;

/**
 * Sixth 5x6 board, with 26 playable cells; the centre column is hidden in rows four and five.
 */
public class AdvancedLevel6 extends IqGameLevel {

	@Override
	public int[] getGameData() {
		return new int[] {
			1, -1, 1, -1, 1,
			1, 1, 1, 1, 1,
			1, 1, 1, 1, 1,
			1, 1, -1, 1, 1,
			1, 1, -1, 1, 1,
			1, 1, 1, 1, 1
		};
	}
}

package be.veldetec.mindbreakerfree.datas;

import be.veldetec.mindbreakerfree.enums.GameDifficulty;
import be.veldetec.mindbreakerfree.levels.IGameLevel;
import be.veldetec.mindbreakerfree.levels.iq.AdvancedLevel1;
import be.veldetec.mindbreakerfree.levels.iq.AdvancedLevel2;
import be.veldetec.mindbreakerfree.levels.iq.AdvancedLevel3;
import be.veldetec.mindbreakerfree.levels.iq.AdvancedLevel4;
import be.veldetec.mindbreakerfree.levels.iq.AdvancedLevel5;
import be.veldetec.mindbreakerfree.levels.iq.AdvancedLevel6;
import be.veldetec.mindbreakerfree.levels.iq.AdvancedLevel7;
import be.veldetec.mindbreakerfree.levels.iq.MediumLevel1;
import be.veldetec.mindbreakerfree.levels.iq.MediumLevel2;
import be.veldetec.mindbreakerfree.levels.iq.MediumLevel3;
import be.veldetec.mindbreakerfree.levels.iq.MediumLevel4;
import be.veldetec.mindbreakerfree.levels.iq.MediumLevel5;
import be.veldetec.mindbreakerfree.levels.iq.RookieLevel1;
import be.veldetec.mindbreakerfree.levels.iq.RookieLevel2;
import be.veldetec.mindbreakerfree.levels.iq.RookieLevel3;
import be.veldetec.mindbreakerfree.levels.iq.RookieLevel4;
import be.veldetec.mindbreakerfree.levels.iq.RookieLevel5;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds game levels definitions
 * 
 */
public class GameLevels {

	// instance
	private static final GameLevels INSTANCE = new GameLevels();
	// Levels. All three lists stay null until loadIqLevels runs, so the getters return null
	// before that.
	private List<IGameLevel> rookieLevels;
	private List<IGameLevel> mediumLevels;
	private List<IGameLevel> advancedLevels;

	private GameLevels() {
		// nothing
	}

	public static final GameLevels getInstance() {
		return INSTANCE;
	}

	/**
	 * Load all IQ Test levels and add them to the corresponding types
	 */
	public void loadIqLevels() {
		// Clear current levels
		clearLevels();

		// Insertion order is the level order: GameState.level is an index into these lists, so
		// rookie levels are 0 to 4, medium 0 to 4 and advanced 0 to 6.

		/** Rookie */
		addLevel(GameDifficulty.LOW, new RookieLevel1());
		addLevel(GameDifficulty.LOW, new RookieLevel2());
		addLevel(GameDifficulty.LOW, new RookieLevel3());
		addLevel(GameDifficulty.LOW, new RookieLevel4());
		addLevel(GameDifficulty.LOW, new RookieLevel5());

		/** Medium */
		addLevel(GameDifficulty.MEDIUM, new MediumLevel1());
		addLevel(GameDifficulty.MEDIUM, new MediumLevel2());
		addLevel(GameDifficulty.MEDIUM, new MediumLevel3());
		addLevel(GameDifficulty.MEDIUM, new MediumLevel4());
		addLevel(GameDifficulty.MEDIUM, new MediumLevel5());

		/** Advanced */
		addLevel(GameDifficulty.HIGH, new AdvancedLevel1());
		addLevel(GameDifficulty.HIGH, new AdvancedLevel2());
		addLevel(GameDifficulty.HIGH, new AdvancedLevel3());
		addLevel(GameDifficulty.HIGH, new AdvancedLevel4());
		addLevel(GameDifficulty.HIGH, new AdvancedLevel5());
		addLevel(GameDifficulty.HIGH, new AdvancedLevel6());
		addLevel(GameDifficulty.HIGH, new AdvancedLevel7());

	}

	/**
	 * Reset the list of levels
	 */
	private void clearLevels() {
		// Fresh lists instead of clearing, so a second load never duplicates levels and lists
		// handed out earlier keep their old contents.
		rookieLevels = new LinkedList<IGameLevel>();
		mediumLevels = new LinkedList<IGameLevel>();
		advancedLevels = new LinkedList<IGameLevel>();
	}

	/**
	 * Add a level to the list of its difficulty
	 * 
	 * @param type
	 *            The difficulty level
	 * @param level
	 *            The level to add
	 */
	private void addLevel(int type, IGameLevel level) {
		List<IGameLevel> levels = null;

		// type must be LOW, MEDIUM or HIGH; any other value leaves levels null and the add below
		// throws NullPointerException.
		switch (type) {
		case GameDifficulty.LOW:
			levels = rookieLevels;
			break;
		case GameDifficulty.MEDIUM:
			levels = mediumLevels;
			break;
		case GameDifficulty.HIGH:
			levels = advancedLevels;
			break;
		default:
			break;
		}

		levels.add(level);
	}

	/**
	 * @return the rookieLevels
	 */
	public List<IGameLevel> getRookieLevels() {
		// Returns the live list, not a copy; changes made through it affect what
		// GameState.getLevel returns.
		return rookieLevels;
	}

	/**
	 * @return the mediumLevels
	 */
	public List<IGameLevel> getMediumLevels() {
		return mediumLevels;
	}

	/**
	 * @return the advancedLevels
	 */
	public List<IGameLevel> getAdvancedLevels() {
		return advancedLevels;
	}

}

package be.veldetec.mindbreakerfree.datas;

import be.veldetec.mindbreakerfree.enums.GameDifficulty;
import be.veldetec.mindbreakerfree.levels.IGameLevel;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Singleton class containing all possible global values during the game play
 * 
 */
public class GameState {

	// instance
	private static final GameState INSTANCE = new GameState();

	private int score = 0;
	private int level = 0;
	/**
	 * -1 means no difficulty chosen yet; isComplete and reset rely on this value.
	 */
	private int difficulty = -1;

	private GameState() {

	}

	/**
	 * 
	 * @return this class's instance
	 */
	public static final GameState getInstance() {
		return INSTANCE;
	}

	/**
	 * 
	 * @return The actual score
	 */
	public int getScore() {
		return score;
	}

	/**
	 * 
	 * @param score
	 *            The new score
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * Returns the current game level based on the selected difficulty and the
	 * current level number
	 * 
	 * @return The current game level
	 */
	public IGameLevel getLevel() {
		List<IGameLevel> levels = null;
		// An unknown difficulty, including -1, leaves levels null, and getLevel then returns null.
		switch (difficulty) {
		case GameDifficulty.LOW:
			levels = GameLevels.getInstance().getRookieLevels();
			break;
		case GameDifficulty.MEDIUM:
			levels = GameLevels.getInstance().getMediumLevels();
			break;
		case GameDifficulty.HIGH:
			levels = GameLevels.getInstance().getAdvancedLevels();
			break;
		default:
			break;
		}

		// Return level at level index from the current difficulty level list
		IGameLevel ret = null;
		// Also null past the end: with 5 rookie levels, level 4 is the last and level 5 gives
		// null.
		if (CollectionUtils.isNotEmpty(levels) && level < levels.size()) {
			ret = levels.get(this.level);
		}

		return ret;
	}

	/**
	 * Progress to the next level
	 */
	public void setNextLevel() {
		// No upper bound; past the last level getLevel returns null.
		this.level++;
	}

	/**
	 * Set current level to value
	 * 
	 * @param value
	 *            The new value
	 */
	public void setCurLevel(int value) {
		this.level = value;
	}

	/**
	 * Gets the actual level number
	 * 
	 * @return The current level number
	 */
	public int getCurLevel() {
		return this.level;
	}

	/**
	 * Gets the game difficulty
	 * 
	 * @return The game difficulty
	 */
	public int getDifficulty() {
		return difficulty;
	}

	/**
	 * Sets the game difficulty
	 * 
	 * @param difficulty
	 *            The game difficulty
	 */
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	/**
	 * Checks if the game data set is correct
	 * 
	 * @return true is the game data set is correct, false otherwise
	 */
	public boolean isComplete() {
		// Only the difficulty counts; score and level are not checked.
		return (this.difficulty != -1);
	}

	/**
	 * Reset to default values
	 */
	public void reset() {
		this.score = 0;
		this.level = 0;
		this.difficulty = -1;
	}
}

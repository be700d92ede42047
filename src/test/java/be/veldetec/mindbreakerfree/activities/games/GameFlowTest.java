/*
 * Drives the whole game under Robolectric. The root MindBreaker activity starts every screen for a
 * result. Each step opens the screen that was last started (open), acts on it, and then feeds its
 * result back to the screen that started it (close), in the same order Android would. Board cells
 * are read through the drawable each ImageButton was created from, and solve finds a winning set
 * of taps by Gauss–Jordan elimination over GF(2). GameState is a single shared instance that is
 * reset before each test, so the level, difficulty and score carry across screens within a test.
 */
package be.veldetec.mindbreakerfree.activities.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.veldetec.mindbreakerfree.MindBreaker;
import be.veldetec.mindbreakerfree.R;
import be.veldetec.mindbreakerfree.activities.FailureActivity;
import be.veldetec.mindbreakerfree.activities.YouWinActivity;
import be.veldetec.mindbreakerfree.activities.menus.GameDifficultyMenuActivity;
import be.veldetec.mindbreakerfree.activities.menus.MainMenuActivity;
import be.veldetec.mindbreakerfree.datas.GameLevels;
import be.veldetec.mindbreakerfree.datas.GameState;
import be.veldetec.mindbreakerfree.enums.GameDifficulty;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game as MindBreaker joins its screens. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	/**
	 * These are indexed by difficulty minus one: the three buttons give difficulties 1, 2 and 3,
	 * and the 3x4, 4x5 and 5x6 boards.
	 */
	private static final int[] DIFFICULTY_BUTTONS = { R.id.btnRookie, R.id.btnAdvanced, R.id.btnVeteran };
	/**
	 * A fresh root is built for each test. Every flow starts from it, and the results of the
	 * screens it started come back to it.
	 */
	private MindBreaker root;

	@Before
	public void startApp() {
		GameState.getInstance().reset();
		root = Robolectric.buildActivity(MindBreaker.class).setup().get();
	}

	/**
	 * Takes the next activity that the parent started for a result, checks its class, and builds
	 * it through create, start and resume with that intent, so any extras reach it. The test fails
	 * if the parent started nothing or a different screen.
	 */
	private <T extends Activity> T open(Activity parent, Class<T> type) {
		Intent intent = shadowOf(parent).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands a finished screen's result to the screen that started it, as Android does. */
	private void close(Activity parent, Activity child) {
		// receiveResult finds the request code from the intent the child was started with, so the
		// parent's onActivityResult gets the code that the parent itself passed.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	private MainMenuActivity mainMenu() {
		return open(root, MainMenuActivity.class);
	}

	private IqActivity newGame(int difficultyButton) {
		return newGame(mainMenu(), difficultyButton);
	}

	/**
	 * The difficulty screen was started by the menu, so its result goes to the menu first. The
	 * menu then finishes, and its result goes to the root, which starts IqActivity.
	 */
	private IqActivity newGame(MainMenuActivity menu, int difficultyButton) {
		menu.findViewById(R.id.btnNewGame).performClick();
		GameDifficultyMenuActivity difficulty = open(menu, GameDifficultyMenuActivity.class);
		difficulty.findViewById(difficultyButton).performClick();
		close(menu, difficulty);
		close(root, menu);
		return open(root, IqActivity.class);
	}

	/**
	 * Each board size uses its own layout id. The grid is whichever id the game screen inflated,
	 * or null if none is present.
	 */
	private static LinearLayout grid(Activity game) {
		for (int id : new int[] { R.id.rookieView, R.id.mediumView, R.id.advancedView }) {
			if (game.findViewById(id) != null) return (LinearLayout) game.findViewById(id);
		}
		return null;
	}

	/**
	 * Flattens the rows in row-major order, so index = row * width + col, the same order as
	 * getGameData. Hidden cells stay in the list as invisible buttons, which keeps the indices
	 * aligned with the level data.
	 */
	private static List<ImageButton> cells(Activity game) {
		List<ImageButton> cells = new ArrayList<ImageButton>();
		for (int row = 0; row < grid(game).getChildCount(); row++) {
			LinearLayout cellRow = (LinearLayout) grid(game).getChildAt(row);
			for (int col = 0; col < cellRow.getChildCount(); col++) cells.add((ImageButton) cellRow.getChildAt(col));
		}
		return cells;
	}

	/**
	 * Looks up the resource the button's drawable came from. Names starting with but_green count
	 * as lit, and any other image counts as off.
	 */
	private static boolean lit(ImageButton cell) {
		String name = cell.getResources().getResourceEntryName(shadowOf(cell.getDrawable()).getCreatedFromResId());
		return name.startsWith("but_green");
	}

	/**
	 * Calls onKeyDown directly with a BACK down event, so only the activity's own key handling
	 * runs.
	 */
	private static void pressBack(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Cells that one tap changed. */
	private static Set<Integer> tap(IqActivity game, int idx) {
		List<ImageButton> cells = cells(game);
		boolean[] before = new boolean[cells.size()];
		for (int i = 0; i < before.length; i++) before[i] = lit(cells.get(i));
		cells.get(idx).performClick();
		Set<Integer> flipped = new HashSet<Integer>();
		for (int i = 0; i < before.length; i++) if (before[i] != lit(cells.get(i))) flipped.add(i);
		return flipped;
	}

	/** Taps a solution of the current level, found over GF(2) under the flip rule, then lets the fade-out end. */
	private static int solve(IqActivity game) {
		int[] data = GameState.getInstance().getLevel().getGameData();
		// The width is the child count of the first row; the height is implied by n / width.
		int n = data.length, width = ((LinearLayout) grid(game).getChildAt(0)).getChildCount();
		// One bitmask per cell i: bit j is set when tapping j flips i, and bit n holds the
		// right-hand side 1, because every played cell must change an odd number of times. n is at
		// most 30, so bit n fits in a long.
		long[] rows = new long[n];
		for (int i = 0; i < n; i++) {
			// A hidden cell leaves its row at zero. Its column is never set in any row either, so
			// no hidden tap can be chosen.
			if (data[i] < 0) continue;
			rows[i] = 1L << n;
			for (int j = 0; j < n; j++) {
				// A Manhattan distance of at most 1 covers the cell and its four orthogonal
				// neighbours. Division and modulo give the row and column, so cells at a row end
				// do not wrap. For example, with width 3, cells 5 (row 1, col 2) and 6 (row 2, col
				// 0) are at distance 1 + 2 = 3.
				if (data[j] > 0 && Math.abs(i / width - j / width) + Math.abs(i % width - j % width) <= 1) rows[i] |= 1L << j;
			}
		}
		int rank = 0;
		int[] pivots = new int[n];
		// For each column, find a row at or below rank with that bit, swap it up, and XOR it into
		// every other row that has the bit. Each pivot column then has a single 1, so no
		// back-substitution is needed.
		for (int col = 0; col < n; col++) {
			int p = rank;
			while (p < n && (rows[p] >> col & 1) == 0) p++;
			// No remaining row has this bit, so the column is free and takes 0 in the chosen
			// solution.
			if (p == n) continue;
			long swap = rows[p]; rows[p] = rows[rank]; rows[rank] = swap;
			for (int k = 0; k < n; k++) if (k != rank && (rows[k] >> col & 1) != 0) rows[k] ^= rows[rank];
			pivots[rank++] = col;
		}
		int taps = 0;
		// With every free tap at 0, the tap for each pivot is simply that row's right-hand bit.
		for (int k = 0; k < rank; k++) {
			if ((rows[k] >> n & 1) != 0) {
				cells(game).get(pivots[k]).performClick();
				taps++;
			}
		}
		// idleFor runs any main-looper work due within two seconds, so whatever a solved board
		// posts has run before the caller checks the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The returned count is the number of clicks made, which callers compare with the move
		// counter and the score.
		return taps;
	}

	@Test
	public void newGameOpensLevelOneOfTheChosenSet() {
		// Pairs of {width, rows}. Rows are the grid's children, and the width is read from the
		// first row.
		int[][] grids = { { 3, 4 }, { 4, 5 }, { 5, 6 } };
		for (int d = 0; d < 3; d++) {
			IqActivity game = newGame(DIFFICULTY_BUTTONS[d]);
			assertEquals(d + 1, GameState.getInstance().getDifficulty());
			assertEquals(grids[d][1], grid(game).getChildCount());
			assertEquals(grids[d][0], ((LinearLayout) grid(game).getChildAt(0)).getChildCount());
			assertEquals("1", text(game, R.id.levelView));
			assertEquals("0", text(game, R.id.moveView));
			Typeface digi = Typeface.createFromAsset(game.getAssets(), "DS-DIGI.TTF");
			assertEquals(digi, ((TextView) game.findViewById(R.id.levelView)).getTypeface());
			assertEquals(digi, ((TextView) game.findViewById(R.id.moveView)).getTypeface());
			// Back leaves the game, and close hands its result to the root before the next pass
			// opens the menu again.
			pressBack(game);
			close(root, game);
		}
	}

	@Test
	public void tapFlipsTheCellAndItsNeighboursAndCountsTheMove() {
		IqActivity game = newGame(R.id.btnRookie);
		assertEquals(Set.of(1, 3, 4, 5), tap(game, 4));
		// Each click adds one to the move counter.
		assertEquals("1", text(game, R.id.moveView));
	}

	@Test
	public void flipRuleStopsAtEdgesAndHiddenCells() {
		// RookieLevel5: -1 1 -1 / 1 1 1 / 1 1 -1 / -1 1 1
		GameLevels.getInstance().loadIqLevels();
		// The level data is loaded and GameState is set by hand, so IqActivity can be built
		// without going through the menus. setCurLevel counts from 0, so 4 selects the fifth
		// level.
		GameState.getInstance().setDifficulty(GameDifficulty.LOW);
		GameState.getInstance().setCurLevel(4);
		IqActivity game = Robolectric.buildActivity(IqActivity.class).setup().get();
		// Cell 8 is at row 2, col 2, a -1 entry: it is present in the grid but invisible.
		assertEquals(View.INVISIBLE, cells(game).get(8).getVisibility());
		// Each set is the tapped cell plus its played orthogonal neighbours. Cell 5 (row 1, col 2)
		// has a hidden cell above and below it and no cell to its right, so only cells 4 and 5
		// change.
		assertEquals(Set.of(4, 5), tap(game, 5));
		assertEquals(Set.of(3, 6, 7), tap(game, 6));
		assertEquals(Set.of(4, 6, 7, 10), tap(game, 7));
		assertEquals(Set.of(7, 10, 11), tap(game, 10));
		assertEquals(Set.of(10, 11), tap(game, 11));
	}

	@Test
	public void solvedLevelLeadsToTheNextWithTheMovesInTheScore() {
		IqActivity game = newGame(R.id.btnRookie);
		int taps = solve(game);
		assertFalse(game.isFinishing());
		assertEquals("2", text(game, R.id.levelView));
		// After the board advances, the score and the move counter both still equal the number of
		// taps made on level 1.
		assertEquals(taps, GameState.getInstance().getScore());
		assertEquals(taps + "", text(game, R.id.moveView));
		// Cell 1 is played on the second board, and it is lit because the new board starts with
		// its played cells lit.
		assertTrue(lit(cells(game).get(1)));
	}

	@Test
	public void everySetCanBeWonAndTheWinScreenLeadsBackToTheMenu() {
		MainMenuActivity menu = mainMenu();
		for (int d = 0; d < 3; d++) {
			IqActivity game = newGame(menu, DIFFICULTY_BUTTONS[d]);
			// The 5x6 set has seven levels and the others have five. Solving the last level
			// finishes the game screen instead of loading another board.
			int levels = d == 2 ? 7 : 5;
			for (int level = 1; level <= levels; level++) {
				assertEquals(level + "", text(game, R.id.levelView));
				solve(game);
			}
			close(root, game);
			YouWinActivity win = open(root, YouWinActivity.class);
			assertEquals(win.getString(R.string.win_text), text(win, R.id.tvWin));
			win.findViewById(R.id.btnMenu).performClick();
			close(root, win);
			// After the win screen's Menu button, no game is left to resume, so the next menu
			// shows carry-on disabled.
			assertFalse(GameState.getInstance().isComplete());
			menu = mainMenu();
			assertFalse(menu.findViewById(R.id.btnCarryOn).isEnabled());
		}
	}

	@Test
	public void refreshRestoresTheLevelAndTheMoveCount() {
		IqActivity game = newGame(R.id.btnRookie);
		tap(game, 4);
		// clickMenuItem returns whether the activity handled the options item.
		assertTrue(shadowOf(game).clickMenuItem(R.id.refresh));
		// Cells 0 to 5 are the played cells of the first board. Refresh lights them all again,
		// undoing the tap on 4.
		for (int i : new int[] { 0, 1, 2, 3, 4, 5 }) assertTrue(lit(cells(game).get(i)));
		assertEquals("0", text(game, R.id.moveView));
	}

	@Test
	public void backOrPauseLeavesTheGameAndCarryOnResumesIt() {
		// Solving level 1 first means carry-on must bring back level 2, not a fresh game.
		IqActivity game = newGame(R.id.btnAdvanced);
		solve(game);
		pressBack(game);
		close(root, game);
		MainMenuActivity menu = mainMenu();
		assertTrue(menu.findViewById(R.id.btnCarryOn).isEnabled());
		menu.findViewById(R.id.btnCarryOn).performClick();
		close(root, menu);

		// This is kept as a controller so pause and resume can be driven; after them, leaving the
		// game still keeps carry-on enabled.
		ActivityController<IqActivity> resumed = Robolectric.buildActivity(IqActivity.class,
				shadowOf(root).getNextStartedActivityForResult().intent).setup();
		assertEquals("2", text(resumed.get(), R.id.levelView));
		// 20 cells is the 4x5 board that this button selects.
		assertEquals(20, cells(resumed.get()).size());
		resumed.pause().resume();
		close(root, resumed.get());
		assertTrue(mainMenu().findViewById(R.id.btnCarryOn).isEnabled());
	}

	@Test
	public void helpShowsAnAlertClosedByItsButton() {
		mainMenu().findViewById(R.id.btnHelp).performClick();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(help.getContext().getString(R.string.help_title), shadowOf(help).getTitle());
		assertEquals(help.getContext().getString(R.string.help_text), shadowOf(help).getMessage());
		help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dismissal that the button starts goes through the main looper, so the looper is
		// idled before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(help.isShowing());
	}

	@Test
	public void quitShowsTheMenuFromWinAndFailureAndEndsFromTheMenus() {
		IqActivity game = newGame(R.id.btnRookie);
		// Index 4 is the last of the five rookie levels, so handleSuccess opens the win screen
		// instead of another board.
		GameState.getInstance().setCurLevel(4);
		game.handleSuccess();
		close(root, game);
		YouWinActivity win = open(root, YouWinActivity.class);
		// Quit on the win and failure screens leads back to the root, which reopens the main menu
		// that the next newGame uses.
		assertTrue(shadowOf(win).clickMenuItem(R.id.quit));
		close(root, win);
		game = newGame(R.id.btnRookie);
		game.handleFailure();
		close(root, game);
		FailureActivity failure = open(root, FailureActivity.class);
		assertTrue(shadowOf(failure).clickMenuItem(R.id.quit));
		close(root, failure);

		MainMenuActivity menu = mainMenu();
		menu.findViewById(R.id.btnNewGame).performClick();
		GameDifficultyMenuActivity difficulty = open(menu, GameDifficultyMenuActivity.class);
		// Quit on the difficulty screen makes the menu finish with RESULT_CANCELED and a __QUIT__
		// extra. The test checks that result on the menu instead of passing it on to the root.
		assertTrue(shadowOf(difficulty).clickMenuItem(R.id.quit));
		close(menu, difficulty);
		// This result makes the root call System.exit, which would end the test JVM.
		assertTrue(menu.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(menu).getResultCode());
		assertTrue(shadowOf(menu).getResultIntent().getBooleanExtra("__QUIT__", false));
	}

	@Test
	public void backOnTheMainMenuFinishesTheRoot() {
		MainMenuActivity menu = mainMenu();
		// Back on the main menu ends the app: once the menu's result reaches the root, the root
		// finishes too.
		pressBack(menu);
		close(root, menu);
		assertTrue(root.isFinishing());
	}

	@Test
	public void failureScreenRetriesTheLevelOrShowsTheMenu() {
		// Veteran selects the 5x6 set. Solving level 1 first means a retry must land on level 2,
		// with its 30 cells.
		IqActivity game = newGame(R.id.btnVeteran);
		solve(game);
		game.handleFailure();
		close(root, game);
		FailureActivity failure = open(root, FailureActivity.class);
		failure.findViewById(R.id.btnRetry).performClick();
		close(root, failure);
		game = open(root, IqActivity.class);
		assertEquals("2", text(game, R.id.levelView));
		assertEquals(30, cells(game).size());

		// The first pass leaves the failure screen by its Menu button and the second by Back. Both
		// must lead to a menu whose carry-on reopens the game.
		for (int leave = 0; leave < 2; leave++) {
			game.handleFailure();
			close(root, game);
			failure = open(root, FailureActivity.class);
			if (leave == 0) failure.findViewById(R.id.btnMenu).performClick();
			else pressBack(failure);
			close(root, failure);
			MainMenuActivity menu = mainMenu();
			menu.findViewById(R.id.btnCarryOn).performClick();
			close(root, menu);
			game = open(root, IqActivity.class);
		}
	}
}

/*
 * Starts the root activity from a cleared GameState and checks that it opens the main menu for a
 * result, with the carry-on button disabled because no game is under way.
 */
package be.veldetec.mindbreakerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import be.veldetec.mindbreakerfree.activities.menus.MainMenuActivity;
import be.veldetec.mindbreakerfree.datas.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: MindBreaker, the launcher, opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstResumeOpensMainMenuWithCarryOnDisabled() {
		// GameState is a shared instance, so a game left by an earlier test could otherwise turn
		// carry-on on.
		GameState.getInstance().reset();
		MindBreaker root = Robolectric.buildActivity(MindBreaker.class).setup().get();
		// Robolectric records the root's startActivityForResult call instead of running it, so the
		// test builds the menu itself from the recorded intent.
		Intent menuIntent = shadowOf(root).getNextStartedActivityForResult().intent;
		assertEquals(MainMenuActivity.class.getName(), menuIntent.getComponent().getClassName());

		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get();
		assertFalse(menu.findViewById(R.id.btnCarryOn).isEnabled());
		System.out.println("MindBreaker started; main menu open: " + menu.getTitle());
	}
}

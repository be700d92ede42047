/*
 * Runs a grid puzzle in which tapping a cell toggles it and its up, down, left and right
 * neighbours between lit and unlit. Cells with a negative value in the level data are hidden and
 * never toggle. When no lit cell remains, the grid fades out, and the end of the animation hands
 * over to handleSuccess. Each resume saves the moves from the previous level into the score,
 * rebuilds the layout for the difficulty, reloads the cells from the level data, and attaches
 * click listeners. The move counter shows the saved score plus the moves made in the current
 * level.
 */
package be.veldetec.mindbreakerfree.activities.games;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.veldetec.mindbreakerfree.MindBreaker;
import be.veldetec.mindbreakerfree.R;
import be.veldetec.mindbreakerfree.datas.GameState;
import be.veldetec.mindbreakerfree.enums.GameDifficulty;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class IqActivity extends BaseGameActivity implements View.OnClickListener {

	private List<ImageButton> buttons;
	private TextView moveView, levelView, lbMoveView, lbLevelView;
	private LinearLayout buttonsLayout;

	/**
	 * Holds the state of each cell in row-major order with width columns: 1 is lit, 0 is unlit,
	 * and a negative value is hidden.
	 */
	private int[] highlighteds;
	private Drawable disabled, highlighted;
	private int moves = 0;
	/**
	 * Set in handleReset from the difficulty to 3, 4 or 5 columns; onClick uses it to find
	 * neighbours.
	 */
	private int width = 0;

	private Animation fadeOutAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				// When more levels remain, handleSuccess calls onResume, which adds this level's
				// moves to the score and builds the next grid.
				handleSuccess();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.iq_menu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.refresh:
			handleReset();
			handled = true;
			break;
		default:
			// Items other than refresh are passed to the default options handling.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Moves from the level just finished are saved into the score before handleReset zeroes
		// them.
		if (moves != 0) {
			GameState.getInstance().setScore(GameState.getInstance().getScore() + moves);
			moves = 0;
		}

		// The array is sized from the level data but filled by handleReset, which needs the
		// buttons and text views created by initScreenElements first.
		highlighteds = new int[getLevel().getGameData().length];

		initScreenElements();

		handleReset();

		createListeners();
	}

	private void initScreenElements() {
		buttons = new ArrayList<ImageButton>();

		buttonsLayout = null;
		// The layout, button container and lit/unlit drawables all depend on the difficulty; any
		// other value leaves buttonsLayout null.
		switch (GameState.getInstance().getDifficulty()) {
		case GameDifficulty.LOW:
			setContentView(R.layout.iqgame_act_rookie);
			buttonsLayout = (LinearLayout)findViewById(R.id.rookieView);
			highlighted = getResources().getDrawable(R.drawable.but_green_70);
			disabled = getResources().getDrawable(R.drawable.but_disabled_70);
			break;
		case GameDifficulty.MEDIUM:
			setContentView(R.layout.iqgame_act_medium);
			buttonsLayout = (LinearLayout)findViewById(R.id.mediumView);
			highlighted = getResources().getDrawable(R.drawable.but_green_58);
			disabled = getResources().getDrawable(R.drawable.but_disabled_58);
			break;
		case GameDifficulty.HIGH:
			setContentView(R.layout.iqgame_act_advanced);
			buttonsLayout = (LinearLayout)findViewById(R.id.advancedView);
			highlighted = getResources().getDrawable(R.drawable.but_green_47);
			disabled = getResources().getDrawable(R.drawable.but_disabled_47);
			break;
		default:
			break;
		}
		AdView adView = (AdView) findViewById(R.id.adViewGm);
        AdRequest adRequest = new AdRequest();
        adRequest.setTesting(MindBreaker.AD_TEST);
        adView.loadAd(adRequest);

		// Buttons are collected row by row from the nested LinearLayouts, so each list index
		// matches the same index in the level data; direct children that are not LinearLayouts are
		// skipped.
		for (int i = 0 ; i < buttonsLayout.getChildCount() ; i++) {
			if (buttonsLayout.getChildAt(i) instanceof LinearLayout) {
				LinearLayout llv = (LinearLayout)buttonsLayout.getChildAt(i);
				for (int j = 0 ; j < llv.getChildCount() ; j++) {
					buttons.add((ImageButton)llv.getChildAt(j));
				}
			}
		}

		moveView = (TextView)findViewById(R.id.moveView);
		moveView.setTypeface(getDigiFont());
		levelView = (TextView)findViewById(R.id.levelView);
		levelView.setTypeface(getDigiFont());
		// Levels are shown 1-based, so level index 0 displays as "1".
		levelView.setText((GameState.getInstance().getCurLevel()+1)+"");
		lbLevelView = (TextView)findViewById(R.id.lbLevel);
		lbLevelView.setTypeface(getDigiFont());
		lbMoveView = (TextView)findViewById(R.id.lbMoveView);
		lbMoveView.setTypeface(getDigiFont());
	}

	private void createListeners() {
		for (ImageButton button : buttons) {
			button.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v instanceof ImageButton) {
			int idx = buttons.indexOf(v);

			invertButton(idx,(ImageButton)v);
			moves++;
			// For example, with width 4 and idx 6, hPos is 2 and vPos is 1, so the neighbours are
			// 5, 7, 2 and 10.
			int hPos = (idx%width);
			int vPos = idx/width;
			// Negative (hidden) neighbours are skipped so they never become lit or unlit.
			if (hPos > 0 && highlighteds[idx-1] > -1)
				invertButton(idx-1, buttons.get(idx-1));
			if (hPos < width-1 && highlighteds[idx+1] > -1)
				invertButton(idx+1, buttons.get(idx+1));
			if (vPos > 0 && highlighteds[idx-width] > -1)
				invertButton(idx-width, buttons.get(idx-width));
			// The last row, highlighteds.length/width - 1, has no lower neighbour.
			if (vPos < highlighteds.length/width-1 && highlighteds[width+idx] > -1)
				invertButton(idx+width, buttons.get(width+idx));
			moveView.setText((GameState.getInstance().getScore()+moves) + "");

			// Any lit cell ends the check early; the fade starts only when every cell is unlit or
			// hidden.
			for (int hglt : highlighteds) {
				if (hglt > 0) {
					return;
				}
			}
			buttonsLayout.startAnimation(fadeOutAnimation);
		}
	}

	private void invertButton(int idx,ImageButton v) {
		// Flips 1 to 0, and any other value to 1; callers only pass visible cells.
		highlighteds[idx] = highlighteds[idx] == 1 ? 0 : 1;
		v.setImageDrawable(highlighteds[idx] == 1 ? highlighted : disabled);
	}

	private void handleReset() {
		// Also used by the refresh menu item, so restarting a level discards its moves and
		// restores the starting cells.
		moves = 0;

		for (int i = 0 ; i < getLevel().getGameData().length ; i++) {
			highlighteds[i] = getLevel().getGameData()[i];
			// Hidden cells get no drawable; only lit and unlit cells get one.
			if (highlighteds[i] < 0) buttons.get(i).setVisibility(View.INVISIBLE);
			if (highlighteds[i] > 0) buttons.get(i).setImageDrawable(highlighted);
			if (highlighteds[i] == 0) buttons.get(i).setImageDrawable(disabled);
		}

		// The width must match the column count of the layout chosen in initScreenElements, or the
		// neighbour indices in onClick would land on the wrong cells.
		switch (GameState.getInstance().getDifficulty()) {
		case GameDifficulty.LOW:
			width = 3;
			break;
		case GameDifficulty.MEDIUM:
			width = 4;
			break;
		case GameDifficulty.HIGH:
			width = 5;
			break;

		default:
			break;
		}

		// Since moves was just zeroed, this shows only the saved score.
		moveView.setText((GameState.getInstance().getScore()+moves) + "");
	}
}

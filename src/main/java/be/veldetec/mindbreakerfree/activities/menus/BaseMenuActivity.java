/*
 * Adds a shared options menu with a quit item to the menu screens that extend this class. Choosing
 * quit closes the screen with a cancelled result that carries a "__QUIT__" extra.
 */
package be.veldetec.mindbreakerfree.activities.menus;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import be.veldetec.mindbreakerfree.R;
import be.veldetec.mindbreakerfree.activities.BaseActivity;

/**
 * Base menu activity for common menu actions
 * 
 */
public class BaseMenuActivity extends BaseActivity {


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Used only to include the quit button
		getMenuInflater().inflate(R.menu.menu_menu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean ret;
		switch (item.getItemId()) {
		case R.id.quit:
			Intent intent = new Intent();
			intent.putExtra("__QUIT__", true);
			// A cancelled result with non-null data makes MainMenuActivity close too and pass the
			// same intent on up the chain.
			setResult(RESULT_CANCELED, intent);
			finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
}

/*
 * Serves as the common parent for the game's screens: Back is turned into a cancelled result, and
 * two digital-style fonts are loaded from assets on first use and cached per activity instance.
 */
package be.veldetec.mindbreakerfree.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.KeyEvent;

public class BaseActivity extends Activity {

	private Typeface digifont = null;
	private Typeface digifontBold = null;

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result is set before super runs, so the caller still sees RESULT_CANCELED when
			// the default Back handling also finishes the screen.
			handleCancel();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void handleCancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	protected final Typeface getDigiFont() {
		// The font is loaded lazily once; later calls reuse the cached Typeface.
		if (digifont == null)
			digifont = Typeface.createFromAsset(getAssets(),"DS-DIGI.TTF");
		return digifont;
	}

	protected final Typeface getDigiFontBold() {
		if (digifontBold == null)
			digifontBold = Typeface.createFromAsset(getAssets(),"DS-DIGIB.TTF");
		return digifontBold;
	}
}

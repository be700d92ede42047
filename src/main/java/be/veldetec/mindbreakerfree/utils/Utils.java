/*
 * Holds one static helper that builds and shows a one-button alert dialog.
 */
package be.veldetec.mindbreakerfree.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Utility class for common screen elements
 * 
 */
public class Utils {

	/**
	 * Shows an alert with one button that closes it
	 * 
	 * @param title
	 *            the title resource
	 * @param text
	 *            the text resource
	 * @param context
	 *            the context to show it in
	 */
	public static void showAlertPopup(int title, int text, Context context) {
		// The title and text are resource ids that the builder resolves against the context. The
		// dialog is shown at once, and no reference to it is kept.
		new AlertDialog.Builder(context).setTitle(title).setMessage(text)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}

package be.veldetec.mindbreakerfree.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class that handles saving/loading of results
 * 
 * 
 */
public class StoreUtils {

	/**
	 * Static field used for logging TAG
	 */
	private static final String TAG = "STORE_UTILS";

	/**
	 * Method to store a history entry to the history file
	 * 
	 * @param currentActivity
	 *            the current activity
	 * @param next
	 *            the history entry to store to the history
	 */
	public static synchronized void storeHistory(Activity currentActivity, DataStore next) {
		// Both methods lock the class, so this read-modify-write cannot interleave with another
		// store or read.
		try {
			List<DataStore> historyList = getHistoryList(currentActivity);

			// Null also when the file is unreadable, in which case the old history is replaced.
			if (historyList == null) {
				historyList = new ArrayList<DataStore>();
			}

			// Add the newest at the start...
			historyList.add(0, next);

			// Cut off at max 10 entries... (history)
			while (historyList.size() > 10) {
				// Keeps the newest 10; with 10 stored and one added, the one at index 10 is
				// dropped.
				historyList.remove(historyList.size() - 1);
			}

			// The whole list is rewritten each time; MODE_PRIVATE replaces the previous file.
			try (ObjectOutputStream oos = new ObjectOutputStream(currentActivity.openFileOutput("mndbrk_res", Context.MODE_PRIVATE))) {
				oos.writeObject(historyList);
			}
		} catch (Exception e) {
			Log.w(TAG, "Unable to write history: " + e.getMessage());
		}
	}

	/**
	 * Method to read in the current history list
	 * 
	 * @param currentActivity
	 *            the current activity
	 * 
	 * @return the history list
	 */
	public static synchronized List<DataStore> getHistoryList(Activity currentActivity) {
		List<DataStore> historyList = null;
		try {
			try (ObjectInputStream ois = new ObjectInputStream(currentActivity.openFileInput("mndbrk_res"))) {
				// Unchecked cast: element types are only checked when entries are used.
				historyList = (List<DataStore>) ois.readObject();
			}
		} catch (Exception e) {
			Log.w(TAG, "Unable to read history :" + e.getMessage());
		}

		// Null when the file does not exist yet or cannot be read.
		return historyList;
	}
}

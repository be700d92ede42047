/*
 * Stores eleven numbered entries and expects back the ten newest, newest first: 11 at index 0 and
 * 2 at index 9, with entry 1 dropped.
 */
package be.veldetec.mindbreakerfree.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Result history. */
@RunWith(RobolectricTestRunner.class)
public class StoreUtilsTest {

	/**
	 * The number lets the stored order be read back. Being a DataStore, the entry is Serializable
	 * and can be stored.
	 */
	static class Entry extends DataStore {
		final int number;

		Entry(int number) {
			this.number = number;
		}
	}

	@Test
	public void keepsTheNewestTenFirst() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With nothing stored yet, the list is null, not empty.
		assertNull(StoreUtils.getHistoryList(activity));
		for (int i = 1; i <= 11; i++) {
			StoreUtils.storeHistory(activity, new Entry(i));
		}
		List<DataStore> history = StoreUtils.getHistoryList(activity);
		assertEquals(10, history.size());
		assertEquals(11, ((Entry) history.get(0)).number);
		assertEquals(2, ((Entry) history.get(9)).number);
	}
}

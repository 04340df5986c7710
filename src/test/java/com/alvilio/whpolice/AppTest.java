package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import policeservice.PoliceServiceStub;

/** Base of the app's tests: the stand-in police service runs before ServiceConfig is first read. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static {
		PoliceServiceStub.start();
	}

	/** Runs the main looper until the app's background requests have shown their result. */
	protected static void await(BooleanSupplier done) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** Gives the owner 21 copies of the named records' first one, a list with a second page; closing takes them back. */
	protected static AutoCloseable secondPage(String records, String owner) throws JSONException {
		JSONArray all = PoliceServiceStub.data().getJSONArray(records);
		int before = all.length();
		for (int i = 0; i < 21; i++) {
			all.put(new JSONObject(all.getJSONObject(0).toString()).put("owner", owner));
		}
		return () -> {
			while (all.length() > before) {
				all.remove(before);
			}
		};
	}

	/**
	 * Clicks the list's footer (加载更多). While the next page waits for the main thread, the list must still
	 * hold what it last showed: ListView's next layout throws if its data changed without a notification.
	 */
	protected static void loadMore(ListView list) throws InterruptedException {
		synchronized (PoliceServiceStub.class) { // the stand-in answers once the click is handled
			list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			if (i == 500) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
		assertEquals(list.getCount(), list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
	}
}

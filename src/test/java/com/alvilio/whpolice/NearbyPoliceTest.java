/*
 * Drives the nearby-police flow from MainActivity's newsbutton to the station list, from a list
 * row to PoliceInfoActivity built from the recorded intent, and from the call row through a
 * confirmation dialog to an ACTION_CALL intent. Robolectric records started activities rather than
 * launching them, so each next screen is built by hand from the captured intent. Idling the main
 * looper after clicks runs the work those clicks post.
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvilio.whpolice.activity.MainActivity;
import com.alvilio.whpolice.activity.PoliceInfoActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 13: 附近警局 → a station's details → the call. */
public class NearbyPoliceTest extends AppTest {

	/**
	 * Casts the found view to TextView, so an id naming another view type throws
	 * ClassCastException and a missing id throws NullPointerException.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void stationsOpenTheirDetailsAndCall() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.newsbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) main.findViewById(R.id.webmap_lv);
		await(() -> {// the rows the window lays out
			// Each attempt advances the main looper by 20 ms so posted loading and layout work can
			// run before the child count is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return lv.getChildCount() > 0;
		});
		// ListView children are only the rows laid out on screen, so four children means all four
		// stations fit the window.
		assertEquals(4, lv.getChildCount());
		// Position 1 is the second station; the same position is passed to performItemClick so the
		// click maps to this row.
		View row = lv.getChildAt(1);
		assertEquals("花桥社区警务室", text(row, android.R.id.text1));
		assertEquals("武汉市江岸区花桥示例街3号", text(row, android.R.id.text2));

		lv.performItemClick(row, 1, lv.getItemIdAtPosition(1));
		// The intent carries whatever the list put in for the chosen station, which is why the
		// details below match the clicked row.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(PoliceInfoActivity.class.getName(), intent.getComponent().getClassName());
		Activity info = Robolectric.buildActivity(PoliceInfoActivity.class, intent).setup().get();
		View content = info.findViewById(android.R.id.content);
		assertEquals("花桥社区警务室", text(content, R.id.policeinfo_tv1));
		assertEquals("社区警务室", text(content, R.id.policeinfo_tv3));
		assertEquals("027-85000002", text(content, R.id.policeinfo_tv5));

		info.findViewById(R.id.policeinfo_rl_call).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否立即呼叫027-85000002", shadowOf(dialog).getTitle().toString());
		// Idling after the positive button lets the click's handling finish before the call intent
		// is read from the details activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:027-85000002", call.getDataString());
	}
}

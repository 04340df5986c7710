/*
 * Checks the booking list for the user logInZhangWei sets: two rows, the first row's fields joined
 * by texts, and its details screen with the department name. Then, with 21 records added for
 * WANG_QIANG, it checks a first page of 20 plus the footer and a second page of one.
 */
package com.alvilio.whpolice;

import static com.alvilio.whpolice.MyBusinessTest.next;
import static com.alvilio.whpolice.MyBusinessTest.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.alvilio.whpolice.activity.user.WoDeYuYueListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyBookingsTest extends AppTest {

	@Test
	public void aBookingOpensItsDetailsWithTheDepartmentName() throws Exception {
		MyBusinessTest.logInZhangWei();
		Activity bookings = Robolectric.buildActivity(WoDeYuYueListActivity.class).setup().get();
		ListView list = (ListView) bookings.findViewById(R.id.buslist);
		await(() -> list.getAdapter() != null && list.getCount() == 2);
		assertEquals("居民身份证换领|2024-06-05 16:20:00|已预约|", texts(list.getChildAt(0), R.id.sxmc, R.id.sxjj, R.id.state));
		// getChildAt indexes visible rows, so child 0 matches position 0 only while the list shows
		// its top.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity info = next(bookings);
		assertEquals("居民身份证换领|2024-06-12|09:00-10:00|户政|张伟|", texts(info.getWindow().getDecorView(),
				R.id.myyyinfo_tv_sxmc, R.id.myyyinfo_tv_yyrc, R.id.myyyinfo_tv_yysj, R.id.myyyinfo_tv_yybm, R.id.myyyinfo_tv_yhmc));
	}

	@Test
	public void aSecondPageOfBookings() throws Exception {
		try (AutoCloseable more = secondPage("bookings", MyBusinessTest.WANG_QIANG)) {
			MyBusinessTest.logInWangQiang();
			ListView list = (ListView) Robolectric.buildActivity(WoDeYuYueListActivity.class).setup().get().findViewById(R.id.buslist);
			await(() -> list.getAdapter() != null && list.getCount() == 21);
			loadMore(list);
			// secondPage's close removes the added records when the try block ends.
			await(() -> list.getCount() == 21 && list.getFooterViewsCount() == 0);
		}
	}
}

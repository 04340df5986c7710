/*
 * Checks the complaint screens for a user set directly on MyApplication with only a sid and a
 * realState: the list and one complaint's details, paging to a second page, and the list's right
 * button, which refuses a user with realState "0" and opens the web form for one with "2".
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alvilio.whpolice.activity.TSActivity;
import com.alvilio.whpolice.activity.TSListActivity;
import com.alvilio.whpolice.activity.WebViewActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.model.User;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 5: 网上投诉 for a logged-in user: the list → details; the complaint form only when certified. */
public class ComplaintTest extends AppTest {

	private static Activity complaints(String sid, String realState) {
		// The User's other fields are left empty; the form URL checked later carries the sid.
		MyApplication.getInstance().login(new User(sid, "", "", "", "", realState, ""));
		Activity list = Robolectric.buildActivity(TSListActivity.class).setup().get();
		ListView lv = list.findViewById(R.id.buslist);
		await(() -> lv.getAdapter() != null);
		return list;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void listThenDetails() {
		Activity list = complaints("sid-zw-0001", "2");
		ListView lv = list.findViewById(R.id.buslist);
		assertEquals(2, lv.getCount());
		// Clicks the second row by position; TSActivity is then built from the Intent that click
		// started.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
		Intent details = shadowOf(list).getNextStartedActivity();
		Activity ts = Robolectric.buildActivity(TSActivity.class, details).setup().get();
		assertEquals("小区周边夜间噪音扰民", text(ts, R.id.tousubiaoti));
		assertEquals("某娱乐场所", text(ts, R.id.tousudanwei));
		assertEquals("小区附近娱乐场所每晚营业到凌晨，噪音很大。", text(ts, R.id.tousuneirong));
		assertEquals("张伟", text(ts, R.id.lianxiren));
		assertEquals("13871000001", text(ts, R.id.lianxidianhua));
	}

	@Test
	public void aSecondPageOfComplaints() throws Exception {
		try (AutoCloseable more = secondPage("complaints", MyBusinessTest.WANG_QIANG)) {
			ListView lv = complaints("sid-wq-0003", "0").findViewById(R.id.buslist);
			assertEquals(21, lv.getCount()); // 20条加底部栏
			loadMore(lv);
			// Before loading, 21 is 20 rows plus the footer; afterwards, 21 with no footer means
			// the second page added one row and the list ended.
			await(() -> lv.getCount() == 21 && lv.getFooterViewsCount() == 0);
		}
	}

	@Test
	public void onlyACertifiedUserGetsTheForm() {
		Activity uncertified = complaints("sid-ln-0002", "0");
		uncertified.getActionBar().getCustomView().findViewById(R.id.rightbutton).performClick();
		assertEquals("只有实名认证成功的用户才能在线办理或预约业务",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The refusal is an alert dialog, not a new screen, so no Intent was started.
		assertNull(shadowOf(uncertified).getNextStartedActivity());

		Activity list = complaints("sid-zw-0001", "2");
		list.getActionBar().getCustomView().findViewById(R.id.rightbutton).performClick();
		Activity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		WebView x5 = web.findViewById(R.id.webview);
		// The form URL ends with the logged-in user's sid as a query parameter.
		assertEquals(ServiceConfig.SERVICE_ADDR + "/html/wsjj-ts-form.html?sid=sid-zw-0001",
				shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl());
	}
}

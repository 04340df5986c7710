/*
 * Checks the consultation list, which opens and loads without a login, and its details screen; a
 * second page for a logged-in user; and the list's right button, which asks for a login while no
 * user is set, then opens the new-consultation web page for the user's sid.
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alvilio.whpolice.activity.WebViewActivity;
import com.alvilio.whpolice.activity.ZXActivity;
import com.alvilio.whpolice.activity.ZXListActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.config.ServiceConfig;
import com.alvilio.whpolice.model.User;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 6: 网上咨询: the list → details; a new consultation only when logged in. */
public class ConsultationTest extends AppTest {

	private static Activity consultations() {
		Activity list = Robolectric.buildActivity(ZXListActivity.class).setup().get();
		await(() -> ((ListView) list.findViewById(R.id.buslist)).getAdapter() != null);
		return list;
	}

	/** The details of the list's row: its title and status. */
	private static String details(Activity list, int position) {
		ListView lv = list.findViewById(R.id.buslist);
		// performItemClick with the row's position opens ZXActivity; its Intent is then built into
		// a real activity so the shown text can be read.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
		Activity zx = Robolectric.buildActivity(ZXActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// Joins the details screen's title and status with one space, the form the expected
		// strings use.
		return zx.<TextView>findViewById(R.id.biaoti).getText() + " " + zx.<TextView>findViewById(R.id.zhuangtai).getText();
	}

	@Test
	public void everyConsultationAndItsDetails() {
		Activity list = consultations();
		assertEquals(3, ((ListView) list.findViewById(R.id.buslist)).getCount());
		assertEquals("投靠配偶落户需要哪些材料 已处理", details(list, 0));
		assertEquals("驾驶证到期如何换证 未处理", details(list, 1));
	}

	@Test
	public void aSecondPageOfConsultations() throws Exception {
		try (AutoCloseable more = secondPage("consultations", MyBusinessTest.WANG_QIANG)) {
			// Logged in before the list opens; the count after loading, 21 rows with no footer,
			// equals the 21 copies added for this owner, 20 on the first page and 1 on the second.
			MyBusinessTest.logInWangQiang();
			ListView lv = consultations().findViewById(R.id.buslist);
			assertEquals(21, lv.getCount()); // 20条加底部栏
			loadMore(lv);
			await(() -> lv.getCount() == 21 && lv.getFooterViewsCount() == 0);
		}
	}

	@Test
	public void newConsultationNeedsLogin() {
		Activity anonymous = consultations();
		anonymous.getActionBar().getCustomView().findViewById(R.id.rightbutton).performClick();
		// With nobody logged in, the right button shows an alert and starts nothing.
		assertEquals("请登录后再操作", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(anonymous).getNextStartedActivity());

		// The URL checked below carries this sid.
		MyApplication.getInstance().login(new User("sid-zw-0001", "", "", "", "", "2", "张伟"));
		Activity list = consultations();
		list.getActionBar().getCustomView().findViewById(R.id.rightbutton).performClick();
		Activity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		WebView x5 = web.findViewById(R.id.webview);
		assertEquals(ServiceConfig.SERVICE_ADDR + "/html/wsjj-zx-page.html?sid=sid-zw-0001",
				shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl());
	}
}

/*
 * Opens each query screen as a user does, by clicking its row in a fresh XingXiChaXunActivity and
 * building whatever activity the recorded intent names. query then types into the inputs, checks
 * the button's enabled state at each step, presses it and waits for the loading dialog to close;
 * the tests read the result text views afterwards. nothingFound reuses the same screen for a query
 * with no match. The last test only checks the URL and title of the web pages behind the two
 * exit-entry rows.
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvilio.whpolice.activity.xingxichaxun.CRJBLCXWebActivity;
import com.alvilio.whpolice.activity.xingxichaxun.XingXiChaXunActivity;
import com.alvilio.whpolice.config.ServiceConfig;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: 信息查询, each screen opened from its row in XingXiChaXunActivity. */
public class QueryTest extends AppTest {

	/**
	 * Every call builds a new list activity, so rows never share state; the result is null if the
	 * click started nothing.
	 */
	private static Intent clickRow(int row) {
		Activity list = Robolectric.buildActivity(XingXiChaXunActivity.class).setup().get();
		list.findViewById(row).performClick();
		return shadowOf(list).getNextStartedActivity();
	}

	/**
	 * The activity class comes from the intent's component name, so this one helper opens any
	 * query screen the row leads to.
	 */
	@SuppressWarnings("unchecked")
	private static Activity open(int row) throws Exception {
		Intent intent = clickRow(row);
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
	}

	/** Types into the fields (the 查询 button stays disabled until the last is filled) and presses 查询. */
	private static void query(Activity a, int[] fields, String... texts) {
		TextView button = a.findViewById(R.id.xxcx_tv_xc);
		// The button is asserted disabled before each field is set; with two fields it must be
		// disabled before the first and again before the second.
		for (int i = 0; i < texts.length; i++) {
			assertFalse(button.isEnabled());
			((TextView) a.findViewById(fields[i])).setText(texts[i]);
		}
		assertTrue(button.isEnabled());
		button.performClick();
		// 答复到达时关闭“加载中”
		await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Shorthand for the screens whose only input is xxcx_et.
	 */
	private static void query(Activity a, String text) {
		query(a, new int[] { R.id.xxcx_et }, text);
	}

	/** Asks again on the same screen for what is not on file: the dialog says so and the last answer is gone. */
	private static void nothingFound(Activity a, int[] fields, String... texts) {
		// Inputs are emptied first because query asserts the button starts disabled; a value left
		// from the previous query would fail that first check.
		for (int field : fields) {
			((TextView) a.findViewById(field)).setText("");
		}
		query(a, fields, texts);
		assertEquals("未查到信息，您可能未办理相关业务",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(View.GONE, a.findViewById(R.id.xxcx_ll_xcjg).getVisibility());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void sameNameCounts() throws Exception {
		Activity a = open(R.id.xxcx_rl_txmcx);
		query(a, "刘洋");
		assertEquals("同名男性：2人", text(a, R.id.xxcx_tv_xcjg1));
		assertEquals("同名女性：1人", text(a, R.id.xxcx_tv_xcjg2));
		assertEquals("同名总数：3人", text(a, R.id.xxcx_tv_xcjg3));
	}

	@Test
	public void idCardProgress() throws Exception {
		Activity a = open(R.id.xxcx_rl_sfzjdcx);
		query(a, "4201061992");
		assertEquals("身份证格式不合法", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog()); // 没有发出请求

		// A fresh screen is needed since the old one still holds the rejected text, which would
		// leave the button enabled and break query's opening assertion.
		a = open(R.id.xxcx_rl_sfzjdcx);
		query(a, "420106199201013418");
		assertEquals("受理号：SL2024051000021", text(a, R.id.xxcx_tv_xcjg1));
		assertEquals("状态：制证中", text(a, R.id.xxcx_tv_xcjg2));
		assertEquals("接受时间：2024-05-10", text(a, R.id.xxcx_tv_xcjg3));
		// The same screen that just showed a result is reused, so the check also proves the
		// earlier answer is cleared.
		nothingFound(a, new int[] { R.id.xxcx_et }, "42010519930817002X");
	}

	@Test
	public void residencePermitProgress() throws Exception {
		Activity a = open(R.id.xxcx_rl_jzzjdcx);
		query(a, "420104198709305625");
		assertEquals("居住证号：JZ420104240012", text(a, R.id.xxcx_tv_xcjg2));
		assertEquals("居住证业务环节：已制证，待领取", text(a, R.id.xxcx_tv_xcjg3));
		nothingFound(a, new int[] { R.id.xxcx_et }, "42010519930817002X");
	}

	@Test
	public void windowApproval() throws Exception {
		Activity a = open(R.id.xxcx_rl_ckspcx);
		query(a, "CK2024052000015");
		assertEquals("业务名称：户口迁入（投靠配偶）", text(a, R.id.xxcx_tv_xcjg1));
		assertEquals("审批结果：分局户政科审批中", text(a, R.id.xxcx_tv_xcjg2));
		nothingFound(a, new int[] { R.id.xxcx_et }, "CK2099010100001");
	}

	@Test
	public void hukouApproval() throws Exception {
		Activity a = open(R.id.xxcx_rl_hkspcx);
		// Two inputs, flow number then ID number, so the button enables only once the second is
		// filled.
		query(a, new int[] { R.id.xxcx_et1, R.id.xxcx_et2 }, "HK2024041800007", "420102198503154312");
		assertEquals("结果信息：审批通过，请持户口簿到派出所办理落户", text(a, R.id.xxcx_tv_xcjg1));
		// The ID number is kept and only the flow number changes, so the miss is caused by the
		// flow number alone.
		nothingFound(a, new int[] { R.id.xxcx_et1, R.id.xxcx_et2 }, "HK2099010100001", "420102198503154312");
	}

	@Test
	public void exitEntryQueriesOpenTheirPages() {
		int[] rows = { R.id.xxcx_rl_crjjdcx, R.id.xxcx_rl_crjyyjgcx };
		String[] urls = { ServiceConfig.URL_CRJBLJDCQ, ServiceConfig.URL_CRJYYJGCX };
		String[] titles = { "出入境办证进度查询", "出入境预约结果查询" };
		for (int i = 0; i < rows.length; i++) {
			// Both rows open CRJBLCXWebActivity; the URL and title it shows depend only on the
			// intent from the clicked row.
			Activity web = Robolectric.buildActivity(CRJBLCXWebActivity.class, clickRow(rows[i])).setup().get();
			WebView x5 = web.findViewById(R.id.webview);
			// The SDK WebView's getView is cast to the platform WebView so Robolectric's shadow
			// can report the last URL loaded into it.
			assertEquals(urls[i], shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl());
			// The title lives in the action bar's custom view, not in the activity layout, so it
			// is looked up there.
			TextView title = web.getActionBar().getCustomView().findViewById(R.id.title);
			assertEquals(titles[i], title.getText().toString());
		}
	}
}

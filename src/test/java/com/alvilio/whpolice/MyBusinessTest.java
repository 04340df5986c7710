/*
 * Tests the four record lists of WoDeBanShiActivity and holds helpers that the other tests import:
 * logins that set a User directly on MyApplication, WANG_QIANG, next, which builds whichever
 * activity a screen last started, and texts. Before each test, the user from logInZhangWei is
 * logged in and WoDeBanShiActivity is opened into banShi. list clicks one of its rows and waits
 * for the record count; details checks a row's texts and opens its details screen. Postal entry is
 * checked by reading the changed record back from PoliceServiceStub.data().
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvilio.whpolice.activity.WebViewActivity;
import com.alvilio.whpolice.activity.user.WDBSCRJInfoActivity;
import com.alvilio.whpolice.activity.user.WoDeBanShiActivity;
import com.alvilio.whpolice.activity.user.YZDHLRActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.model.User;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import policeservice.PoliceServiceStub;

public class MyBusinessTest extends AppTest {
	/**
	 * Set afresh before each test; list opens every list from this screen.
	 */
	private Activity banShi;

	static void logInZhangWei() {
		MyApplication.getInstance().login(new User("sid-zw-0001", "13871000001", "zhangwei@example.com",
				"420102198503154312", "", "2", "张伟"));
	}

	/**
	 * Used both as the user's ID number and as the owner that secondPage puts on added records.
	 */
	static final String WANG_QIANG = "420106198804092018";

	static void logInWangQiang() {
		MyApplication.getInstance().login(new User("sid-wq-0003", "13871000003", "wangqiang@example.com", WANG_QIANG, "", "0", "王强"));
	}

	@Before
	public void openMyBusinessAsZhangWei() {
		logInZhangWei();
		banShi = Robolectric.buildActivity(WoDeBanShiActivity.class).setup().get();
	}

	/** Opens the screen that the activity started, from the Intent it started. */
	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// asSubclass fails with ClassCastException if the started class is not an Activity; a
		// missing class throws ClassNotFoundException to the caller.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	static String texts(View view, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			// Appends a bar after every text, the last one included: ids showing "a" and "b" give
			// "a|b|".
			s.append(((TextView) view.findViewById(id)).getText()).append('|');
		}
		return s.toString();
	}

	/** Opens a list from its row in 我的办事 and waits for its records. */
	private ListView list(int rowId, int records) throws Exception {
		banShi.findViewById(rowId).performClick();
		ListView list = (ListView) next(banShi).findViewById(R.id.buslist);
		// records counts the footer too, so 21 means a full first page of 20 plus the footer.
		await(() -> list.getAdapter() != null && list.getCount() == records);
		return list;
	}

	/** The list's row as the user sees it, then the details screen that clicking it opens. */
	private Activity details(ListView list, int i, String row) throws Exception {
		assertEquals(row, texts(list.getChildAt(i), R.id.sxmc, R.id.sxjj, R.id.state));
		// The row check and the click use the same child index i, which is valid as a position
		// while the list shows its top; the details screen is started from the list's own
		// activity, its context.
		list.performItemClick(list.getChildAt(i), i, 0);
		return next((Activity) list.getContext());
	}

	@Test
	public void fourListsShowTheirRecordsAndDetails() throws Exception {
		// Each details call passes the row index and the expected row text; the counts 3, 2, 2 and
		// 2 are what each list shows for this user.
		Activity hz = details(list(R.id.wodebanshi_rl_hzl, 3), 0, "居民身份证换领|2024-03-01|已制证|");
		assertEquals("HZ2024030100012|居民身份证换领|2024-03-01|已制证|邮寄|", texts(hz.getWindow().getDecorView(),
				R.id.wdbshzl_tv_lsh, R.id.wdbshzl_tv_xmmc, R.id.wdbshzl_tv_sqrq, R.id.wdbshzl_tv_spzt, R.id.wdbshzl_tv_clfs));

		Activity za = details(list(R.id.wodebanshi_rl_zal, 2), 1, "旅馆业特种行业许可|2024-05-25|审核中|");
		assertEquals("ZA2024052500019|旅馆业特种行业许可|审核中|2024-05-25|旅馆业|", texts(za.getWindow().getDecorView(),
				R.id.wdbszalinfo_tv1, R.id.wdbszalinfo_tv2, R.id.wdbszalinfo_tv3, R.id.wdbszalinfo_tv4, R.id.wdbszalinfo_tv5));

		// 出入境记录打开的是读"crj"的详情页
		Activity crj = details(list(R.id.wodebanshi_rl_crjl, 2), 0, "往来港澳通行证签注|2024-02-28|批准|");
		assertEquals(WDBSCRJInfoActivity.class, crj.getClass());
		assertEquals("CRJ2024022800017|往来港澳通行证签注|已办结|批准|2024-03-06|2024-02-28|再次签注|C12345678|",
				texts(crj.getWindow().getDecorView(), R.id.wdbscrjinfo_tv1, R.id.wdbscrjinfo_tv2, R.id.wdbscrjinfo_tv3,
						R.id.wdbscrjinfo_tv4, R.id.wdbscrjinfo_tv5, R.id.wdbscrjinfo_tv6, R.id.wdbscrjinfo_tv7, R.id.wdbscrjinfo_tv8));

		Activity jg = details(list(R.id.wodebanshi_rl_jgl, 2), 1, "机动车检验标志核发|2024-05-08 15:42:10|不予受理|");
		assertEquals("机动车检验标志核发|2024-05-08 15:42:10|不予受理|张伟|小型汽车|鄂A12345|420100123456|张伟|",
				texts(jg.getWindow().getDecorView(), R.id.wdbsjglinfo_tv1, R.id.wdbsjglinfo_tv2, R.id.wdbsjglinfo_tv3,
						R.id.wdbsjglinfo_tv4, R.id.wdbsjglinfo_tv5, R.id.wdbsjglinfo_tv6, R.id.wdbsjglinfo_tv7, R.id.wdbsjglinfo_tv8));
	}

	@Test
	public void eachListLoadsItsSecondPage() throws Exception {
		String[] records = { "hzRecords", "zaRecords", "crjRecords", "jgRecords" };
		int[] rows = { R.id.wodebanshi_rl_hzl, R.id.wodebanshi_rl_zal, R.id.wodebanshi_rl_crjl, R.id.wodebanshi_rl_jgl };
		logInWangQiang();
		for (int i = 0; i < rows.length; i++) {
			// Each iteration adds 21 records to one record set and removes them when its try block
			// ends, so the next list starts from the original data.
			try (AutoCloseable more = secondPage(records[i], WANG_QIANG)) {
				ListView list = list(rows[i], 21); // 20条加底部栏
				loadMore(list);
				await(() -> list.getCount() == 21 && list.getFooterViewsCount() == 0);
			}
		}
	}

	@Test
	public void hzHandlingOpensPostalEntryOrTheChosenPage() throws Exception {
		// 邮寄：录入邮政单号
		Activity hz = details(list(R.id.wodebanshi_rl_hzl, 3), 0, "居民身份证换领|2024-03-01|已制证|");
		hz.findViewById(R.id.wdbshzl_rl_clfs).performClick();
		Activity yzdh = next(hz);
		assertEquals(YZDHLRActivity.class, yzdh.getClass());
		assertEquals("HZR001", yzdh.getIntent().getStringExtra("relationId"));
		yzdh.findViewById(R.id.yzdhlr_rl_lr).performClick();
		assertEquals("邮政单号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) yzdh.findViewById(R.id.yzdhlr_et_yzdh)).setText("EA123456789CN");
		yzdh.findViewById(R.id.yzdhlr_rl_lr).performClick();
		// Submitting awaits the reply toast; the record's expressId in the service data then shows
		// that the number was stored.
		await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(yzdh.isFinishing());
		JSONArray records = PoliceServiceStub.data().getJSONArray("hzRecords");
		assertEquals("EA123456789CN", records.getJSONObject(0).optString("expressId"));

		// 两种处理方式：对话框中选第二种，打开它的网页
		Activity two = details(list(R.id.wodebanshi_rl_hzl, 3), 1, "户口迁入（投靠配偶）|2024-04-10|审批通过|");
		assertEquals("点击选择处理方式", ((TextView) two.findViewById(R.id.wdbshzl_tv_clfs)).getText().toString());
		two.findViewById(R.id.wdbshzl_rl_clfs).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView ways = (ListView) dialog.getWindow().findViewById(R.id.dialog_ll_info);
		// Idled before getChildAt, which returns only the rows the dialog's ListView has laid out.
		shadowOf(Looper.getMainLooper()).idle();
		View second = ways.getChildAt(1);
		assertEquals("预约领取", ((TextView) second.findViewById(R.id.list_item1_text)).getText().toString());
		second.performClick();
		Intent web = shadowOf(two).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		// start() is called here for the value it returns, which prefixes the expected url extra.
		assertEquals(PoliceServiceStub.start() + "/html/hz/booking.html", web.getStringExtra("url"));
	}
}

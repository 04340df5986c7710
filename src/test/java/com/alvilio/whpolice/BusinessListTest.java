/*
 * Opens the list for type hzc, checks a first page of 20 rows plus the footer, loads the next
 * page, then opens a row's web page and checks the URL the WebView loaded.
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alvilio.whpolice.activity.ListActivity;
import com.alvilio.whpolice.activity.WebViewActivity;
import com.alvilio.whpolice.config.ServiceConfig;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: a category's paged list (首页 → ListActivity with its type) → an item's page. */
public class BusinessListTest extends AppTest {

	@Test
	public void categoryPagesThenOpensAnItem() throws Exception {
		Intent category = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("type", "hzc");
		Activity list = Robolectric.buildActivity(ListActivity.class, category).setup().get();
		ListView lv = list.findViewById(R.id.buslist);
		await(() -> lv.getAdapter() != null);
		assertEquals(21, lv.getCount()); // 20项加底部栏
		TextView footer = (TextView) lv.getAdapter().getView(20, null, lv);
		assertEquals("加载更多", footer.getText().toString());

		loadMore(lv);
		// After loading, 25 with no footer means 25 record rows: 20 from the first page and 5 from
		// the second, followed by the end-of-list toast.
		await(() -> lv.getCount() == 25 && lv.getFooterViewsCount() == 0);
		assertEquals("到最后了", ShadowToast.getTextOfLatestToast());
		TextView row = lv.getAdapter().getView(22, null, lv).findViewById(R.id.sxmc);
		assertEquals("居住证签注", row.getText().toString());

		lv.performItemClick(row, 22, 0);
		Intent page = shadowOf(list).getNextStartedActivity();
		Activity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
		WebView x5 = web.findViewById(R.id.webview);
		// The SDK WebView's getView is cast to the platform WebView so its Robolectric shadow can
		// report the last loaded URL.
		assertEquals(ServiceConfig.SERVICE_ADDR + "/html/biz/hzc-23.html",
				shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl());
	}
}

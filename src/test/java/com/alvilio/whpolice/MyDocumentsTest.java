/*
 * Logs in through MyBusinessTest's helper, opens the documents screen, waits until all four
 * document rows are shown, then compares the nine number and date texts in one joined string.
 */
package com.alvilio.whpolice;

import static com.alvilio.whpolice.MyBusinessTest.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.alvilio.whpolice.activity.ZJXQActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyDocumentsTest extends AppTest {

	@Test
	public void passesAndDrivingLicenceAreShown() {
		MyBusinessTest.logInZhangWei();
		Activity documents = Robolectric.buildActivity(ZJXQActivity.class).setup().get();
		// The wait ends only when every one of these four rows is VISIBLE, so a single hidden row
		// keeps the condition false.
		int[] rows = { R.id.wdzj_ll_gatxz, R.id.wdzj_ll_hz, R.id.wdzj_ll_twtxz, R.id.wdzj_ll_jsz };
		await(() -> {
			for (int row : rows) {
				if (documents.findViewById(row).getVisibility() != View.VISIBLE) {
					return false;
				}
			}
			return true;
		});
		// 台湾通行证一行显示的是台湾通行证
		assertEquals("C12345678|签发日期：2022-08-10|E87654321|签发日期：2021-04-20|T10203040|签发日期：2023-01-05|"
				+ "准驾车型：C1|420100123456|有效期：2018-07-01至2028-07-01|", texts(documents.getWindow().getDecorView(),
				R.id.wdzj_tv_gatxzbh, R.id.wdzj_tv_gatxzrq, R.id.wdzj_tv_hzbh, R.id.wdzj_tv_hzrq, R.id.wdzj_tv_twtxzbh,
				R.id.wdzj_tv_twtxzrq, R.id.wdzj_tv_zjcx, R.id.wdzj_tv_zsjbh, R.id.wdzj_tv_zsjrq));
	}
}

/*
 * Exercises the main screen. Its three tabs switch the action bar between the banner and a title,
 * show the map list on the news tab but not the user tab, and show the settings button on the user
 * tab but not on home. The update check is driven by editing the version entry in
 * PoliceServiceStub.data(), and back must be pressed twice within two seconds to leave. Home
 * entries open ListActivity or LoginActivity, and the user centre's name follows login and logout.
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvilio.whpolice.activity.ListActivity;
import com.alvilio.whpolice.activity.LoginActivity;
import com.alvilio.whpolice.activity.MainActivity;
import com.alvilio.whpolice.activity.user.SettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import policeservice.PoliceServiceStub;

/** Jobs 2 (main screen), 3's entry from 首页 and 8 (个人中心). */
public class MainActivityTest extends AppTest {

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a view of the main screen and lets the fragment transaction run. */
	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The action bar's visible title: the 警务服务 banner or the title text. */
	private static String shownTitle(Activity a) {
		View bar = a.getActionBar().getCustomView();
		TextView banner = (TextView) bar.findViewById(R.id.restitle);
		TextView title = (TextView) bar.findViewById(R.id.title);
		// Exactly one of the two must be visible: the XOR fails when both or neither are.
		assertTrue(banner.getVisibility() == View.VISIBLE ^ title.getVisibility() == View.VISIBLE);
		return (banner.getVisibility() == View.VISIBLE ? banner : title).getText().toString();
	}

	private static Intent next(Activity a, Class<?> expected) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		// Each call takes the next started Intent off Robolectric's queue, so calls must follow
		// the order in which the screen started them.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsShowTheirTitlesAndSettings() {
		MainActivity main = main();
		assertEquals("警务服务", shownTitle(main));
		tap(main, R.id.newsbutton);
		assertEquals("附近警局", shownTitle(main));
		assertEquals(View.VISIBLE, main.findViewById(R.id.webmap_lv).getVisibility());
		tap(main, R.id.userbutton);
		assertEquals("个人中心", shownTitle(main));
		assertEquals(View.GONE, main.findViewById(R.id.webmap_lv).getVisibility());
		TextView settings = main.getRightButton();
		assertEquals(View.VISIBLE, settings.getVisibility());
		assertEquals("设置", settings.getText().toString());
		settings.performClick();
		// Only checks the started Intent; the settings screen is not built here.
		next(main, SettingActivity.class);
		tap(main, R.id.homebutton);
		assertEquals("警务服务", shownTitle(main));
		assertEquals(View.GONE, settings.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_tv_hzc).getVisibility());
	}

	@Test
	public void tooOldAppIsForcedToUpdateAtStart() throws Exception {
		JSONObject version = PoliceServiceStub.data().getJSONObject("version");
		String current = version.getString("current");
		String oldest = version.getString("oldest");
		try {
			// The version entry belongs to data shared with later tests in this JVM, so the
			// finally block restores both values whether the test passes or fails.
			version.put("current", "2.01").put("oldest", "2.00");
			MainActivity main = main();
			await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("系统发现一个重要更新", shadowOf(dialog).getTitle().toString());
			// The update dialog cannot be cancelled; its positive button opens the download page
			// through ACTION_VIEW.
			assertFalse(shadowOf(dialog).isCancelable());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent browser = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertTrue(browser.getDataString().endsWith("/html/download.html"));
		} finally {
			version.put("current", current).put("oldest", oldest);
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
		MainActivity main = main();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// 2.1 s is past the two-second window, so the second press counts as a new first press,
		// and the third, right after it, leaves.
		Thread.sleep(2100);// the app reads the real clock
		main.dispatchKeyEvent(back);
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void homeEntriesOpenTheListOrLogin() {
		MainActivity main = main();
		tap(main, R.id.home_tv_hzc);
		Intent list = next(main, ListActivity.class);
		assertEquals("hzc", list.getStringExtra("type"));
		ListActivity screen = Robolectric.buildActivity(ListActivity.class, list).setup().get();
		ListView lv = (ListView) screen.findViewById(R.id.buslist);
		await(() -> lv.getAdapter() != null);
		// The list activity's own action bar shows the category title, so shownTitle works for any
		// screen with that custom bar.
		assertEquals("户政", shownTitle(screen));
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals("出生登记", ((TextView) first.findViewById(R.id.sxmc)).getText().toString());
		// With no user logged in here, this entry opens LoginActivity instead of a list.
		tap(main, R.id.home_tv_wsts);
		next(main, LoginActivity.class);
	}

	@Test
	public void userCenterFollowsLoginAndLogout() {
		MainActivity main = main();
		tap(main, R.id.userbutton);
		assertEquals("登录/注册", text(main, R.id.user_tv_name));
		// Each of the four entries starts LoginActivity while logged out; next checks and takes
		// each start in turn.
		for (int id : new int[] { R.id.user_tv_xgxx, R.id.user_tv_wdbs, R.id.user_tv_wdyy, R.id.user_tv_wdzj }) {
			tap(main, id);
			next(main, LoginActivity.class);
		}
		tap(main, R.id.user_tv_name);
		Activity login = Robolectric.buildActivity(LoginActivity.class, next(main, LoginActivity.class)).setup().get();
		((EditText) login.findViewById(R.id.username)).setText("420102198503154312");
		((EditText) login.findViewById(R.id.password)).setText("zw123456");
		login.findViewById(R.id.login).performClick();
		await(() -> login.isFinishing());
		// Runs work left on the main looper, such as delivering the login broadcast, before the
		// user centre's name is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("张伟", text(main, R.id.user_tv_name));

		main.getRightButton().performClick();
		Activity setting = Robolectric.buildActivity(SettingActivity.class, next(main, SettingActivity.class)).setup().get();
		setting.findViewById(R.id.setting_rl_logout).performClick();
		// Logout runs from a separate SettingActivity; idling lets the main screen update before
		// its name is read again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("登录/注册", text(main, R.id.user_tv_name));
	}
}

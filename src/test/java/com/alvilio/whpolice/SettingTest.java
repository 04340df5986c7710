/*
 * Exercises the settings screen: update checks against the version object held in memory by
 * PoliceServiceStub, the error shown when the service drops the connection, cache clearing and
 * logout. The update tests change that live object and restore it in finally, because later tests
 * in the same class loader would otherwise see the changed versions. checkUpdate clicks and waits
 * on the progress dialog opened by that click.
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.alvilio.whpolice.activity.user.SettingActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.model.User;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import policeservice.PoliceServiceStub;

public class SettingTest extends AppTest {

	private static SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/** 点“检查更新”，等“检查中”进度框关闭 */
	private static void checkUpdate(SettingActivity setting) {
		setting.findViewById(R.id.setting_rl_jianchagenxing).performClick();
		// Captured right after the click, before any answer arrives, so the wait is on this
		// check's own progress dialog and not one left from an earlier check.
		Dialog progress = ShadowDialog.getLatestDialog();
		await(() -> !progress.isShowing());
	}

	@Test
	public void checksForUpdatesCurrentOptionalAndForced() throws JSONException {
		JSONObject version = PoliceServiceStub.data().getJSONObject("version");
		// Kept as strings so finally can put both values back even if an assertion fails.
		String current = version.getString("current"), oldest = version.getString("oldest");
		SettingActivity setting = open();
		try {
			checkUpdate(setting); // 1.01 is current
			assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

			// With current raised to 1.02, the app's 1.01 compares as [1,1] against [1,2] and is
			// lower, but it is not below oldest, so the update offered is optional and has a
			// cancel button.
			version.put("current", "1.02");
			checkUpdate(setting);
			AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("系统发现一个可用更新", shadowOf(optional).getTitle().toString());
			assertEquals("取消", optional.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

			// Raising oldest to 1.02 puts the app below it as well, turning the same check into a
			// forced update that cannot be cancelled.
			version.put("oldest", "1.02");
			checkUpdate(setting);
			AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("系统发现一个重要更新", shadowOf(forced).getTitle().toString());
			assertFalse(shadowOf(forced).isCancelable());
			forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent download = shadowOf(setting).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			// The service turns relative update links into absolute ones by prefixing its base
			// address, hence this expected download address.
			assertEquals(PoliceServiceStub.start() + "/html/download.html", download.getDataString());
		} finally {
			version.put("current", current).put("oldest", oldest);
		}
	}

	@Test
	public void networkErrorWhenTheServerDoesNotAnswer() throws JSONException {
		JSONObject version = PoliceServiceStub.data().getJSONObject("version");
		// Kept as Object so exactly the stored value is put back.
		Object current = version.get("current");
		try {
			// 一个读不出的值：处理请求时抛出（不是JSONException），服务端不作应答就关闭连接
			version.put("current", new Object() {
				@Override
				public String toString() {
					throw new IllegalStateException("stand-in down");
				}
			});
			// A new settings screen is opened inside try so the restore in finally runs even if
			// this check fails.
			checkUpdate(open());
			assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
		} finally {
			version.put("current", current);
		}
	}

	@Test
	public void clearsTheCache() throws IOException {
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		// One file sits in a subfolder so the test shows that clearing reaches nested folders.
		File page = new File(cache, "page.html"), image = new File(cache, "imageUpload/1.png");
		// The folder must exist first or createNewFile on the nested file throws IOException.
		image.getParentFile().mkdirs();
		assertTrue(page.createNewFile() && image.createNewFile());
		SettingActivity setting = open();
		setting.findViewById(R.id.setting_rl_qingchuhuancun).performClick();
		// The files are gone right after the click, before the looper is idled; only the dialog
		// closing waits for posted work.
		assertFalse(page.exists() || image.exists());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void logsOutOnlyWhenLoggedIn() {
		// With no one logged in the logout row is hidden.
		assertEquals(View.GONE, open().findViewById(R.id.setting_rl_logout).getVisibility());

		// The login is set directly on the application and the sid preference, without going
		// through the service.
		MyApplication.getInstance().login(new User("sid-zw-0001", "13871000001", "zhangwei@example.com",
				"420102198503154312", "", "2", "张伟"));
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		pref.edit().putString("sid", "sid-zw-0001").commit();
		SettingActivity setting = open();
		View logout = setting.findViewById(R.id.setting_rl_logout);
		assertEquals(View.VISIBLE, logout.getVisibility());
		logout.performClick();
		assertNull(MyApplication.getInstance().getLoginUser());
		// Logout leaves the four-letter text "null", not an empty string or a missing key;
		// StartTest starts from this same value.
		assertEquals("null", pref.getString("sid", ""));
		// A loginsuccess broadcast is expected on logout as well.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "loginsuccess".equals(i.getAction())));
		assertTrue(setting.isFinishing());
	}
}

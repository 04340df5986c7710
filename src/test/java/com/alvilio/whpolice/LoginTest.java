/*
 * Checks LoginActivity against the PoliceServiceStub data: a correct password finishes the screen,
 * stores the sid in the default preferences and broadcasts loginsuccess; local validation refuses
 * bad input without a request; a wrong password keeps the screen open with no user set; and
 * VerificationUtil's two patterns accept and reject sample strings.
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.EditText;

import com.alvilio.whpolice.activity.LoginActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.util.VerificationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	private static LoginActivity login(String id, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(id);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		// Returns right after the click; callers await the reply themselves.
		return login;
	}

	@Test
	public void rightPasswordLogsInAndTellsTheUserCentre() {
		LoginActivity login = login("420102198503154312", "zw123456");
		await(login::isFinishing);
		assertEquals("张伟", MyApplication.getInstance().getLoginUser().getRealName());
		assertEquals("sid-zw-0001", PreferenceManager.getDefaultSharedPreferences(login).getString("sid", ""));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "loginsuccess".equals(i.getAction())));
	}

	@Test
	public void mistakesAreRefusedAndAWrongPasswordIsTold() {
		// 本地校验：不发请求（没有“正在登录”进度框）
		String[][] cases = { { "", "zw123456", "用户名不能为空" }, { "420102198503154312", " ", "密码不能为空" },
				{ "42010219850315431", "zw123456", "身份证格式不正确" } };
		for (String[] c : cases) {
			login(c[0], c[1]);
			// A single space counts as an empty password, and 17 digits fail the ID format check.
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		assertNull(ShadowDialog.getLatestDialog());

		LoginActivity login = login("420102198503154312", "zw654321");
		await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(MyApplication.getInstance().getLoginUser());
		assertFalse(login.isFinishing());
	}

	@Test
	public void idAndPhoneNumberRules() {
		for (String id : new String[] { "420102198503154312", "42010319900722452X", "42010319900722452x", "420102850315431" }) {
			assertTrue(id, VerificationUtil.isID(id));
		}
		// Rejected: empty, 17 and 19 digits, an X that is not last, an X on the 15-digit form, and
		// a letter O in place of a zero.
		for (String id : new String[] { "", "42010219850315431", "4201021985031543120", "4201021985031543X2", "42010285031543X",
				"4201021985O3154312" }) {
			assertFalse(id, VerificationUtil.isID(id));
		}
		assertTrue(VerificationUtil.isPhoneNumber("13871000001"));
		// Rejected: 10 and 12 digits, a first digit other than 1, and a letter in the last place.
		for (String phone : new String[] { "1387100000", "138710000012", "23871000001", "1387100000a" }) {
			assertFalse(phone, VerificationUtil.isPhoneNumber(phone));
		}
	}
}

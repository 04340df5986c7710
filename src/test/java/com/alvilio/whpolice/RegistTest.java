/*
 * Reaches registration through LoginActivity's link and fills the six fields in FIELDS order. A
 * successful registration must leave a login user on the application, a matching saved sid and a
 * loginsuccess broadcast, and the new credentials must then work on the login screen. The second
 * test covers three local refusals that send nothing, a refusal from the service and the link back
 * to login.
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.alvilio.whpolice.activity.LoginActivity;
import com.alvilio.whpolice.activity.RegistActivity;
import com.alvilio.whpolice.application.MyApplication;
import com.alvilio.whpolice.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistTest extends AppTest {

	/**
	 * regist pairs each value with the id at the same index, so callers pass six values in exactly
	 * this order.
	 */
	private static final int[] FIELDS = { R.id.zhengshixingming, R.id.shengfengzhenghao, R.id.shoujihaoma, R.id.denglumima,
			R.id.querenmima, R.id.email };

	/** 登录页的“立即注册”打开的注册页 */
	private static RegistActivity openFromLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.toregist).performClick();
		// Opening registration finishes the login screen; the registration activity is then built
		// from the intent the click recorded.
		assertTrue(login.isFinishing());
		return Robolectric.buildActivity(RegistActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	/**
	 * Fewer than six values throw ArrayIndexOutOfBoundsException and extra values are ignored.
	 */
	private static void regist(RegistActivity regist, String... values) {
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) regist.findViewById(FIELDS[i])).setText(values[i]);
		}
		regist.findViewById(R.id.regist).performClick();
	}

	@Test
	public void newUserIsRegisteredAndLoggedIn() {
		RegistActivity regist = openFromLogin();
		// 输入法补上的尾随空格：登录页会去掉它们
		regist(regist, "赵敏", "420111199506181210 ", "13971000009", "zm123456 ", "zm123456 ", "zhaomin@example.com");
		// Registration counts as done once its screen finishes; the assertions below read the
		// state it left behind.
		await(regist::isFinishing);
		User user = MyApplication.getInstance().getLoginUser();
		assertEquals("赵敏", user.getRealName());
		assertEquals(user.getSid(), PreferenceManager.getDefaultSharedPreferences(regist).getString("sid", ""));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "loginsuccess".equals(i.getAction())));

		// After unRegist a new login screen is given the same ID number and password, trailing
		// spaces included, and finishing it shows the login was accepted.
		MyApplication.getInstance().unRegist();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText("420111199506181210 ");
		((EditText) login.findViewById(R.id.password)).setText("zm123456 ");
		login.findViewById(R.id.login).performClick();
		await(login::isFinishing);
	}

	@Test
	public void mistakesAndATakenIdCardAreRefused() {
		RegistActivity regist = openFromLogin();
		// 本地校验：不发请求（没有“注册...”进度框）
		regist(regist, "张伟", "420102198503154312", "1387100000", "zw123456", "zw123456", "zw@example.com");
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		regist(regist, "张伟", "420102198503154312", "13871000001", "zw123456", "zw123457", "zw@example.com");
		assertEquals("密码输入必须一致", ShadowToast.getTextOfLatestToast());
		regist(regist, "张伟", "420102198503154312", "13871000001", "zw123456", "zw123456", "");
		assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// All fields are valid now, so the request goes out; the refusal must keep the screen open
		// and leave no login user.
		regist(regist, "张伟", "420102198503154312", "13871000001", "zw123456", "zw123456", "zw@example.com");
		await(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(MyApplication.getInstance().getLoginUser());
		assertFalse(regist.isFinishing());

		// Only the recorded intent is checked here, not whether registration finishes.
		regist.findViewById(R.id.tologin).performClick();
		Intent next = shadowOf(regist).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}

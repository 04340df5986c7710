/*
 * Starts the app through SplashActivity, advancing the main looper by three seconds so the
 * splash's posted work runs, then follows the intent it recorded. Covers a first run with a set
 * device ID, where the guide leads to MainActivity and a second start skips it, and two saved
 * sids: one that matches a user and the text "null", which matches none.
 */
package com.alvilio.whpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.alvilio.whpolice.activity.GuideActivity;
import com.alvilio.whpolice.activity.MainActivity;
import com.alvilio.whpolice.activity.SplashActivity;
import com.alvilio.whpolice.application.MyApplication;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import policeservice.PoliceServiceStub;

public class StartTest extends AppTest {

	/**
	 * Returns null if the splash started nothing within those three seconds.
	 */
	private static Intent startFromSplash() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunRegistersTheDeviceShowsTheGuideOnceThenGoesHome() {
		// Set before the splash runs, so the device record the app sends carries this ID.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		Intent guide = startFromSplash();
		// The only sign here that the device record reached the service is the ID appearing in the
		// stub's live data.
		await(() -> PoliceServiceStub.data().toString().contains("860000000000001"));
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		Activity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		guideActivity.findViewById(R.id.guide_btn_enter).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());
		// A second splash on the same application goes straight to MainActivity, so something the
		// first run stored decides the route.
		assertEquals(MainActivity.class.getName(), startFromSplash().getComponent().getClassName());
	}

	@Test
	public void savedSidLogsTheUserIn() {
		// A saved sid that matches a user in the service's data.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("sid", "sid-zw-0001").commit();
		startFromSplash();
		await(() -> MyApplication.getInstance().getLoginUser() != null);
		assertEquals("张伟", MyApplication.getInstance().getLoginUser().getRealName());
	}

	@Test
	public void unknownSavedSidIsForgotten() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("sid", "null").commit();
		startFromSplash();
		// The app is expected to rewrite the preference to an empty string; the default "x" stops
		// a missing key from passing the check.
		await(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("sid", "x").isEmpty());
		assertFalse(MyApplication.getInstance().getLoginUser() != null);
	}
}

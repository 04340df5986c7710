/*
 * Launches the splash screen under Robolectric, advances the main looper by three seconds of
 * scheduled time, follows the Intent the splash started into the next activity, and prints that
 * screen's class name and then every shown, non-empty text, depth first.
 */
package com.alvilio.whpolice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilio.whpolice.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts the app as a phone would, with the
 * stand-in police service, and prints the screen that the launcher leads to.
 */
public class AppStart extends AppTest {
	@Test
	public void start() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// idleFor moves the looper's clock forward, running tasks posted with delays of up to
		// three seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void print(View view) {
		// isShown is false if this view or any ancestor is hidden, so returning here also skips
		// the whole hidden subtree.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

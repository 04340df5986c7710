package com.alvilio.whpolice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import policeservice.PoliceServiceStub;

/** Base of the app's tests: the stand-in police service runs before ServiceConfig is first read. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static {
		PoliceServiceStub.start();
	}

	/** Runs the main looper until the app's background requests have shown their result. */
	protected static void await(BooleanSupplier done) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}
}

/*
 * Robolectric tests that reach Home the way a user does, through the package's launcher intent.
 * They then reach each scanner through the intent that Home's button fires. ScannerTest and
 * ScreensTest reuse openScanner, so their scanners start from the same intent as on a device.
 */
package com.zennotia.fingerprintbloodpressureprank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Starts the screen that the manifest's launcher intent names, as a user does. */
	static Activity launch() throws Exception {
		// getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest, so this
		// fails if the manifest stops naming a launcher; a null intent throws at getComponent.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zennotia.fingerprintbloodpressureprank");
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so views exist and listeners
		// are attached before the activity is returned.
		return Robolectric.buildActivity(start, launcher).setup().get();
	}

	/** Opens a scanner as Home's button starts it. */
	static Activity openScanner(int button) throws Exception {
		Activity home = launch();
		home.findViewById(button).performClick();
		// The click only records the intent under Robolectric; getNextStartedActivity pops it, and
		// the screen is then built by hand from that same intent.
		Intent started = shadowOf(home).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	@Test
	public void launcherStartsHomeWhoseButtonsOpenTheScanners() throws Exception {
		assertEquals(Home.class, launch().getClass());
		assertEquals(ECGscannerMale.class, openScanner(R.id.male).getClass());
		assertEquals(ECGscannerFemale.class, openScanner(R.id.female).getClass());
	}
}

/*
 * Drives each scanner through a thumb press and release on the finger view, using synthetic
 * MotionEvents. It checks the two frame animations, the status texts, the progress dialog, and the
 * intent to the matching result screen, which carries the drag offset. It also checks that the
 * scanner's timer field is cancelled both by a fresh press and by destroying the screen.
 */
package com.zennotia.fingerprintbloodpressureprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

	@Test
	public void holdingAndReleasingTheThumbOpensTheResultWithTheDragOffset() throws Exception {
		scan(R.id.male, ResultMale.class);
		scan(R.id.female, ResultFemale.class);
	}

	private void scan(int button, Class<?> result) throws Exception {
		Activity scanner = HomeTest.openScanner(button);
		View finger = scanner.findViewById(R.id.finger);
		TextView text = (TextView) scanner.findViewById(R.id.text);
		AnimationDrawable fingerFrames = (AnimationDrawable) finger.getBackground();
		AnimationDrawable scanFrames = (AnimationDrawable) scanner.findViewById(R.id.ecg)
				.getBackground();

		touch(finger, MotionEvent.ACTION_DOWN, 100, 200);
		// The frame counts pin the animation lists in use: 34 finger frames and 19 scan frames.
		assertEquals(34, fingerFrames.getNumberOfFrames());
		assertEquals(19, scanFrames.getNumberOfFrames());
		assertTrue(fingerFrames.isRunning() && scanFrames.isRunning());
		assertEquals("جاري المسح", text.getText().toString());

		touch(finger, MotionEvent.ACTION_UP, 130, 180);
		assertEquals("انتهى المسح", text.getText().toString());
		assertFalse(fingerFrames.isRunning() || scanFrames.isRunning());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		// The result opens from a worker thread that sleeps 2 s of real time.
		for (int waited = 0; shadowOf(scanner).peekNextStartedActivity() == null && waited < 10000;
				waited += 50) {
			// Polls real time for at most 10 s in 50 ms steps, because the worker thread runs
			// outside Robolectric's paused main looper.
			Thread.sleep(50);
		}
		// Advancing the main looper by 2 s runs the main-thread work queued after the start, so
		// the dialog is found dismissed. The intent was only peeked, so getNextStartedActivity
		// still returns it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertFalse(progress.isShowing());
		Intent started = shadowOf(scanner).getNextStartedActivity();
		assertEquals(result.getName(), started.getComponent().getClassName());
		// Pressing at (100, 200) and releasing at (130, 180) gives x = 130 - 100 = 30 and y = 180
		// - 200 = -20.
		assertEquals(30f, started.getFloatExtra("x", 0), 0);
		assertEquals(-20f, started.getFloatExtra("y", 0), 0);

		// A further 500 ms of looper time must bring back the initial prompt text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("ضع ابهامك لمسحه", text.getText().toString());
	}

	@Test
	public void aNewPressOrLeavingTheScreenCancelsTheLastTimer() {
		for (Class<? extends Activity> screen : new Class[] { ECGscannerMale.class, ECGscannerFemale.class }) {
			ActivityController<? extends Activity> scanner = Robolectric.buildActivity(screen).setup();
			View finger = scanner.get().findViewById(R.id.finger);
			touch(finger, MotionEvent.ACTION_DOWN, 100, 200);
			// The first Timer is captured before the next press, because the field is replaced on
			// every press.
			Timer first = timer(scanner.get());
			touch(finger, MotionEvent.ACTION_CANCEL, 100, 200);
			touch(finger, MotionEvent.ACTION_DOWN, 100, 200);
			assertCancelled(first);
			// Destroying the screen must cancel whichever Timer the field holds last.
			scanner.pause().stop().destroy();
			assertCancelled(timer(scanner.get()));
		}
	}

	private static Timer timer(Activity scanner) {
		return scanner instanceof ECGscannerMale ? ((ECGscannerMale) scanner).timer
				: ((ECGscannerFemale) scanner).timer;
	}

	/**
	 * Timer exposes no cancelled flag, so schedule throwing IllegalStateException serves as the
	 * test.
	 */
	private static void assertCancelled(Timer timer) {
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 0));
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time and event time are both now, and the final argument is meta state 0.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}

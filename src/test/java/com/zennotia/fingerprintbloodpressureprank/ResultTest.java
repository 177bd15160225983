/*
 * Robolectric tests of the two result screens. They check that each screen picks its reading image
 * from the x and y extras, and that back leads to Home. They also check that the share button
 * opens a capture popup whose save, share and cancel buttons write, offer or skip a JPEG on
 * external storage, named by the day. Every popup test goes through popups(), which deletes the
 * day's file first, and each loop pass deletes it again because both screens write the same path.
 */
package com.zennotia.fingerprintbloodpressureprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	/**
	 * Builds a result screen from an intent shaped like the scanner's, with x and y float extras,
	 * or none when x is null. y is read only when x is non-null, so an x without a y throws
	 * NullPointerException on unboxing.
	 */
	static Activity result(Class<? extends Activity> screen, Float x, Float y) {
		Intent intent = new Intent();
		if (x != null) {
			intent.putExtra("x", x.floatValue());
			intent.putExtra("y", y.floatValue());
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Identifies the reading by the resource the ImageView's background was inflated from, via the
	 * shadow's getCreatedFromResId, instead of comparing pixels.
	 */
	private static int reading(Class<? extends Activity> screen, Float x, Float y, int imageId) {
		ImageView image = (ImageView) result(screen, x, y).findViewById(imageId);
		return shadowOf(image.getBackground()).getCreatedFromResId();
	}

	@Test
	public void eachResultScreenPicksTheReadingFromItsOwnTable() {
		// no extras, both negative, x >= 0 >= y, x <= 0 <= y, a middle band, past the last band
		Float[][] drags = { null, { -4f, -9f }, { 3f, -2f }, { -3f, 2f }, { 30f, 45f }, { 200f, 300f } };
		// Entry i of each table is the drawable expected for drags[i]. The two screens map the
		// same drag to different images: for example, (3, -2) gives t17 on the male screen and t3
		// on the female one.
		int[] male = { R.drawable.t1, R.drawable.t18, R.drawable.t17, R.drawable.t2, R.drawable.t14, R.drawable.t9 };
		int[] female = { R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t9, R.drawable.t18 };
		for (int i = 0; i < drags.length; i++) {
			Float x = drags[i] == null ? null : drags[i][0];
			Float y = drags[i] == null ? null : drags[i][1];
			assertEquals("male " + i, male[i], reading(ResultMale.class, x, y, R.id.image));
			assertEquals("female " + i, female[i], reading(ResultFemale.class, x, y, R.id.image1));
		}
	}

	@Test
	public void backFromAResultLeadsHome() {
		// Back must both finish the result screen and explicitly start Home, rather than only
		// popping the task.
		for (Class<? extends Activity> screen : new Class[] { ResultMale.class, ResultFemale.class }) {
			Activity result = result(screen, 10f, 20f);
			result.onBackPressed();
			assertTrue(result.isFinishing());
			assertEquals(Home.class.getName(),
					shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Taps the result screen's share button and returns the capture popup it opens. */
	private static Dialog capture(Class<? extends Activity> screen, int imageId) {
		// Drag (30, 45) is the middle-band case of the reading table, so a known image is showing
		// when the capture is taken.
		Activity result = result(screen, 30f, 45f);
		result.findViewById(R.id.share).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		Bitmap preview = ((BitmapDrawable) ((ImageView) popup.findViewById(R.id.ImageViewPreview))
				.getDrawable()).getBitmap();
		// The preview bitmap must be as wide as the laid-out image view of that screen.
		assertEquals(result.findViewById(imageId).getWidth(), preview.getWidth());
		return popup;
	}

	/**
	 * Every capture on one day shares this single file name, which is why each test removes it
	 * before acting.
	 */
	private static File shot() {
		return new File(Environment.getExternalStorageDirectory(),
				"Blood Pressure_" + new SimpleDateFormat("MM-dd-yyyy").format(new Date()) + ".jpeg");
	}

	/** Opens the capture popup on both result screens, the file of the day not yet written. */
	private static Dialog[] popups() {
		// Deleting first keeps a file left by an earlier test from satisfying later existence
		// checks or failing the cancel test's absence check.
		shot().delete();
		return new Dialog[] { capture(ResultMale.class, R.id.image),
				capture(ResultFemale.class, R.id.image1) };
	}

	@Test
	public void popupSaveWritesTheJpegOfTheDayAndCloses() throws Exception {
		for (Dialog popup : popups()) {
			// Needed again on each pass, since the male popup's save writes the same file that the
			// female pass then checks.
			shot().delete();
			popup.findViewById(R.id.save).performClick();
			assertFalse(popup.isShowing());
			byte[] jpeg = Files.readAllBytes(shot().toPath());
			// 0xFF 0xD8 is the JPEG start-of-image marker, so this shows that JPEG data was
			// written, not just an empty file created.
			assertEquals((byte) 0xFF, jpeg[0]);
			assertEquals((byte) 0xD8, jpeg[1]);
			assertEquals("Screen shot has been saved in sdcard.", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void popupShareSavesThenOffersTheFile() {
		for (Dialog popup : popups()) {
			shot().delete();
			popup.findViewById(R.id.share).performClick();
			// Share must write the file before the chooser starts; the chooser wraps an
			// ACTION_SEND whose stream is the URI of that file.
			assertTrue(shot().isFile());
			Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Share Image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/*", send.getType());
			assertEquals(Uri.fromFile(shot()), send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	@Test
	public void popupShareOffersNoFileWhenTheSaveFails() throws Exception {
		for (Dialog popup : popups()) {
			// A folder holding a file stands where the JPEG goes, so it cannot be written.
			File blocker = new File(shot(), "blocker");
			blocker.getParentFile().mkdirs();
			blocker.createNewFile();
			popup.findViewById(R.id.share).performClick();
			// The failed write surfaces as this toast, and no chooser is started, so a share never
			// offers a file that is missing.
			assertEquals("External Storage not detected.", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			// The inner file goes first because File.delete cannot remove a non-empty directory,
			// and the next pass needs the path free.
			blocker.delete();
			shot().delete();
		}
	}

	@Test
	public void popupCancelClosesWithoutWriting() {
		for (Dialog popup : popups()) {
			// Cancel only dismisses; since popups() removed the file beforehand, its absence shows
			// nothing was written.
			popup.findViewById(R.id.cancel).performClick();
			assertFalse(popup.isShowing());
			assertFalse(shot().exists());
		}
	}
}

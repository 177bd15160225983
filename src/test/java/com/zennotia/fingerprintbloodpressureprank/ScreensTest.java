/*
 * Runs the same checks over the two scanners, reached through Home, and the two result screens,
 * built with drag (10, 20). The options menu must inflate five items, and each selection must
 * return true and start its expected intent. The banner must be an AdView, and a static
 * isInternetPresent field must take the network state when the screen is created. screens() builds
 * fresh activities on each call, which lets the connectivity test create them after changing the
 * network state.
 */
package com.zennotia.fingerprintbloodpressureprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What all four screens share: the options menu, the banner and the connectivity check. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static Activity[] screens() throws Exception {
		return new Activity[] { HomeTest.openScanner(R.id.male), HomeTest.openScanner(R.id.female),
				ResultTest.result(ResultMale.class, 10f, 20f),
				ResultTest.result(ResultFemale.class, 10f, 20f) };
	}

	/**
	 * Pops the started intent right after the selection, so each call sees only that item's
	 * intent.
	 */
	private static Intent select(Activity screen, Menu menu, int item) {
		assertTrue(screen.onOptionsItemSelected(menu.findItem(item)));
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void optionsMenuStartsEachItemsIntentAndBannerIsShown() throws Exception {
		for (Activity screen : screens()) {
			String name = screen.getClass().getSimpleName();
			assertTrue(name, screen.findViewById(R.id.adView) instanceof AdView);
			// A PopupMenu supplies a real Menu for onCreateOptionsMenu to inflate into, without
			// needing an action bar.
			Menu menu = new PopupMenu(screen, new View(screen)).getMenu();
			assertTrue(screen.onCreateOptionsMenu(menu));
			assertEquals(name, 5, menu.size());

			Intent rate = select(screen, menu, R.id.menu_like);
			assertEquals(Intent.ACTION_VIEW, rate.getAction());
			assertEquals("market://details?id=com.zennotia.fingerprintbloodpressureprank",
					rate.getDataString());
			// Only the prefix of the store search is checked; the publisher query that follows it
			// is left open.
			assertTrue(name, select(screen, menu, R.id.menu_more).getDataString()
					.startsWith("market://search?q=pub:"));
			Intent share = select(screen, menu, R.id.menu_share);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("text/plain", share.getType());
			assertTrue(name, share.getStringExtra(Intent.EXTRA_TEXT)
					.endsWith("/store/apps/details?id=com.zennotia.fingerprintbloodpressureprank"));
			assertEquals("http", select(screen, menu, R.id.aboutus).getData().getScheme());
			assertEquals("www.facebook.com", select(screen, menu, R.id.likeus).getData().getHost());
		}
	}

	@Test
	public void eachScreenStoresWhetherANetworkIsConnected() throws Exception {
		for (boolean connected : new boolean[] { true, false }) {
			ConnectivityManager networks = (ConnectivityManager) RuntimeEnvironment
					.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
			// The first pass keeps Robolectric's default networks. The second pass replaces every
			// reported network with a DISCONNECTED one, and that state then persists.
			for (NetworkInfo info : connected ? new NetworkInfo[0] : networks.getAllNetworkInfo()) {
				shadowOf(networks).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
						DetailedState.DISCONNECTED, info.getType(), 0, true, State.DISCONNECTED));
			}
			for (Class<?> screen : new Class<?>[] { ECGscannerMale.class, ECGscannerFemale.class,
					ResultMale.class, ResultFemale.class }) {
				// Each static field is first set to the opposite value, so the assertion passes
				// only if creating the screen overwrites it.
				screen.getDeclaredField("isInternetPresent").set(null, !connected);
			}
			for (Activity screen : screens()) {
				assertEquals(screen.getClass().getSimpleName(), connected,
						screen.getClass().getDeclaredField("isInternetPresent").get(null));
			}
		}
	}
}

/*
 * Runs a mock fingerprint scan screen. Touching the thumb image plays two one-shot frame
 * animations and changes the status text. Lifting the finger stops them, shows a progress dialog
 * and, about two seconds later, opens ResultFemale with the finger's drag offset. onCreate builds
 * both animations from drawable resources, loads a banner ad and records connectivity; the
 * anonymous touch listener holds the whole scan flow and shares the coordinate fields, timer and
 * progress dialog with the activity. The options menu opens store, share and web pages, and
 * onDestroy cancels any timer a press left running.
 */
package com.zennotia.fingerprintbloodpressureprank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zennotia.fingerprintbloodpressureprank.json.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ECGscannerFemale extends ActionBarActivity {

	/**
	 * A new dialog is made on each finger release; the background thread started at that release
	 * dismisses whichever dialog this field holds when its sleep ends.
	 */
	ProgressDialog progress;
	Intent i3, i4, i5, i6;
	ImageView finger, ecgScan;
	AnimationDrawable Anim, AnimScan;
	TextView showText;
	/**
	 * Down and up touch points are kept between the two touch events; X and Y hold their
	 * difference, which is sent to the result screen.
	 */
	float UpX, UpY, DownX, DownY, X, Y;
	Timer timer;
	TimerTask mTimerTask;
	/**
	 * Created during field initialisation on the main thread, so Runnables posted to it run on the
	 * UI thread, not on the Timer's thread.
	 */
	final Handler handler = new Handler();
	Boolean button = false;

	AdView adView;

	/**
	 * Set once in onCreate from isConnectingToInternet.
	 */
	static Boolean isInternetPresent = false;

	static String RANK = "appname";
	static String COUNTRY = "appimage";
	static String POPULATION = "apppackage";
	static String FLAG = "appimage";

	JSONArray jsonarray;

	static ArrayList<HashMap<String, String>> arraylist;

	static ImageLoader imageLoader;

	JSONObject jsonobject;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fingerprint);
		
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#127266")));

		showText = (TextView) findViewById(R.id.text);

		finger = (ImageView) findViewById(R.id.finger);
		ecgScan = (ImageView) findViewById(R.id.ecg);

		// Both animations start with no frames; the two try blocks below fill them.
		Anim = new AnimationDrawable();
		AnimScan = new AnimationDrawable();

		isInternetPresent = isConnectingToInternet();

		
		try {
			// A failure to find or load the ad view is only logged, and the screen carries on
			// without an ad.
			adView = (AdView) findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Every frame is loaded before any addFrame call, so if one resource fails to load or is
		// not a bitmap, the catch leaves AnimScan with no frames at all rather than a partial
		// sequence.
		try {
			BitmapDrawable frameA1 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.a1);
			BitmapDrawable frameB2 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.b2);
			BitmapDrawable frameC3 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.c3);
			BitmapDrawable frameD4 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.d4);
			BitmapDrawable frameE5 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.e5);
			BitmapDrawable frameF6 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.f6);
			BitmapDrawable frameG7 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.g7);
			BitmapDrawable frameH8 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.h8);
			BitmapDrawable frameI9 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.i9);
			BitmapDrawable frameJ10 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.j10);
			BitmapDrawable frameK11 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.k11);
			BitmapDrawable frameL12 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l12);
			BitmapDrawable frameM13 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.m13);
			BitmapDrawable frameN14 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.n14);

			BitmapDrawable frameO15 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.o15);
			BitmapDrawable frameP16 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.p16);
			BitmapDrawable frameQ17 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.q17);
			BitmapDrawable frameR18 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.r18);
			BitmapDrawable frameS19 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.s19);

			// Nineteen frames at 280 ms each make a scan of 5320 ms.
			AnimScan.addFrame(frameA1, 280);
			AnimScan.addFrame(frameB2, 280);
			AnimScan.addFrame(frameC3, 280);
			AnimScan.addFrame(frameD4, 280);
			AnimScan.addFrame(frameE5, 280);
			AnimScan.addFrame(frameF6, 280);
			AnimScan.addFrame(frameG7, 280);
			AnimScan.addFrame(frameH8, 280);
			AnimScan.addFrame(frameI9, 280);
			AnimScan.addFrame(frameJ10, 280);
			AnimScan.addFrame(frameK11, 280);
			AnimScan.addFrame(frameL12, 280);
			AnimScan.addFrame(frameM13, 280);
			AnimScan.addFrame(frameN14, 280);
			AnimScan.addFrame(frameO15, 280);
			AnimScan.addFrame(frameP16, 280);
			AnimScan.addFrame(frameQ17, 280);
			AnimScan.addFrame(frameR18, 280);
			AnimScan.addFrame(frameS19, 280);

		} catch (Exception e) {
		}

		// One-shot, so the scan halts on its last frame instead of looping.
		AnimScan.setOneShot(true);

		ecgScan.setBackgroundDrawable(AnimScan);

		try {
			// frame1 and frame34 both load the same drawable, so the finger animation starts and
			// ends on the same image.
			BitmapDrawable frame1 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.q);
			BitmapDrawable frame2 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.a);
			BitmapDrawable frame3 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.aa);
			BitmapDrawable frame4 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.b);
			BitmapDrawable frame5 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.bb);
			BitmapDrawable frame6 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.c);
			BitmapDrawable frame7 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.cc);
			BitmapDrawable frame8 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.d);
			BitmapDrawable frame9 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.dd);
			BitmapDrawable frame10 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.e);
			BitmapDrawable frame11 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.ee);
			BitmapDrawable frame12 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.f);
			BitmapDrawable frame13 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.ff);
			BitmapDrawable frame14 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.g);
			BitmapDrawable frame15 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.gg);
			BitmapDrawable frame16 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.h);
			BitmapDrawable frame17 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.hh);
			BitmapDrawable frame18 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.i);
			BitmapDrawable frame19 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.ii);
			BitmapDrawable frame20 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.j);
			BitmapDrawable frame21 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.jj);
			BitmapDrawable frame22 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.k);
			BitmapDrawable frame23 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.kk);
			BitmapDrawable frame24 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l);
			BitmapDrawable frame25 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.ll);
			BitmapDrawable frame26 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.m);
			BitmapDrawable frame27 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.mm);
			BitmapDrawable frame28 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.n);

			BitmapDrawable frame29 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.nn);
			BitmapDrawable frame30 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.o);
			BitmapDrawable frame31 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.oo);
			BitmapDrawable frame32 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.p);
			BitmapDrawable frame33 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.pp);
			BitmapDrawable frame34 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.q);

			// 33 frames at 200 ms plus frame33 at 400 ms give 33 × 200 + 400 = 7000 ms in total,
			// the same all-or-nothing loading as the scan applies here.
			Anim.addFrame(frame1, 200);
			Anim.addFrame(frame2, 200);
			Anim.addFrame(frame3, 200);
			Anim.addFrame(frame4, 200);
			Anim.addFrame(frame5, 200);
			Anim.addFrame(frame6, 200);
			Anim.addFrame(frame7, 200);
			Anim.addFrame(frame8, 200);
			Anim.addFrame(frame9, 200);
			Anim.addFrame(frame10, 200);
			Anim.addFrame(frame11, 200);
			Anim.addFrame(frame12, 200);
			Anim.addFrame(frame13, 200);
			Anim.addFrame(frame14, 200);
			Anim.addFrame(frame15, 200);
			Anim.addFrame(frame16, 200);
			Anim.addFrame(frame17, 200);
			Anim.addFrame(frame18, 200);
			Anim.addFrame(frame19, 200);
			Anim.addFrame(frame20, 200);
			Anim.addFrame(frame21, 200);
			Anim.addFrame(frame22, 200);
			Anim.addFrame(frame23, 200);
			Anim.addFrame(frame24, 200);
			Anim.addFrame(frame25, 200);
			Anim.addFrame(frame26, 200);
			Anim.addFrame(frame27, 200);
			Anim.addFrame(frame28, 200);

			Anim.addFrame(frame29, 200);
			Anim.addFrame(frame30, 200);
			Anim.addFrame(frame31, 200);
			Anim.addFrame(frame32, 200);
			Anim.addFrame(frame33, 400);
			Anim.addFrame(frame34, 200);

		} catch (Exception e) {
		}

		Anim.setOneShot(true);
		finger.setBackgroundDrawable(Anim);

		finger.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:

					// The press point is kept so the offset can be computed on release.
					DownX = event.getX();
					DownY = event.getY();

					// Both animations start on the same press; lifting the finger early stops them
					// partway through their frames.
					Anim.start();
					AnimScan.start();
					showText.setText("جاري المسح");
					startTimer();
					break;

				case MotionEvent.ACTION_UP:

					UpX = event.getX();
					UpY = event.getY();

					showText.setText("انتهى المسح");
					Anim.stop();
					AnimScan.stop();

					// The prompt comes back 2.5 s after release, after the result screen has been
					// opened at about 2 s.
					showText.postDelayed(new Runnable() {
						@Override
						public void run() {
							showText.setText("ضع ابهامك لمسحه");
						}
					}, 2500);

					// Example: down at (100, 200) and up at (130, 180) give X = 30 and Y = -20.
					X = UpX - DownX;
					Y = UpY - DownY;

					// The dialog is built from the touched view's context, which is this activity.
					progress = new ProgressDialog(v.getContext());
					progress.setCancelable(true);
					progress.setMessage("Calculating.....");

					// The thread waits 2 s, with any interruption ignored, so the dialog stays
					// visible before it is dismissed and ResultFemale is started.
					new Thread() {
						@Override
						public void run() {
							try {
								sleep(2000);
							} catch (Exception e) {
							}
							progress.dismiss();

							Intent in = new Intent(ECGscannerFemale.this,
									ResultFemale.class);
							// The offsets are stored as float extras under the keys "x" and "y".
							in.putExtra("x", X);
							in.putExtra("y", Y);
							startActivity(in);
						}
					}.start();
					// show runs after the thread starts; the thread's 2 s sleep is what lets show
					// happen before dismiss.
					progress.show();
					break;

				}

				// Returning true consumes ACTION_DOWN, which is what lets this listener receive
				// the later ACTION_UP for the same gesture.
				return true;

			}

			public void startTimer() {

				// The last press's timer is cancelled, so only one runs at a time.
				if (timer != null) {
					timer.cancel();
				}
				// A cancelled Timer accepts no new tasks, so each press makes a fresh one.
				timer = new Timer();

				// A TimerTask can be scheduled only once, so a new task is built before every
				// schedule call.
				initializeTimerTask();

				// The task runs at once, then every 5400 ms on the Timer's own thread until the
				// next press or onDestroy cancels it.
				timer.schedule(mTimerTask, 0, 5400);

			}

			private void initializeTimerTask() {

				mTimerTask = new TimerTask() {
					@Override
					public void run() {

						// Handing work to the main-thread handler keeps any view access off the
						// Timer thread.
						handler.post(new Runnable() {
							@Override
							public void run() {

							}
						});

					}

				};

			}

		});

	}

	@Override
	protected void onDestroy() {
		// A timer left from the last press would otherwise outlive the screen.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		try {
			// If inflating fails, the menu stays empty but returning true still lets it show.
			getMenuInflater().inflate(R.menu.menushare, menu);
		} catch (Exception e) {

		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// Each case below catches the failure to start an activity, such as when no installed app
		// handles the URI, and returns true so the item counts as handled either way.
		case R.id.menu_like:

			try {
				// The format call puts this app's package id into the details URI, so the store
				// opens this app's own page.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String
						.format("market://details?id=%1$s",
								"com.zennotia.fingerprintbloodpressureprank")));
				startActivity(i);
			} catch (Exception e) {

			}
			return true;

		case R.id.menu_more:
			try {
				// Opens a store search for the publisher named in the query.
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse(String.format("market://search?q=pub:Sample+Studio")));
				startActivity(i);
			} catch (Exception e) {

			}
			return true;

		case R.id.menu_share:

			try {
				// Sends the plain-text share intent built by getDefaultIntent.
				startActivity(getDefaultIntent());

			} catch (Exception e) {

			}

			return true;

		case R.id.aboutus:

			try {
				Intent i6 = new Intent(Intent.ACTION_VIEW,

				Uri.parse(String.format("http://www.samplestudio.example")));
				startActivity(i6);

			} catch (Exception e) {

			}
			return true;

		case R.id.likeus:

			try {
				Intent i6 = new Intent(Intent.ACTION_VIEW,

				Uri.parse(String.format("https://www.facebook.com/samplestudio")));
				startActivity(i6);

			} catch (Exception e) {

			}
			return true;

		default:
			// Items not listed above go to the default handling.
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Builds a plain-text ACTION_SEND intent whose subject and body name the app, with the body
	 * ending in a store link built from the package id.
	 */
	private Intent getDefaultIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "FingerPrint BloodPressure Prank App");
		intent.putExtra(Intent.EXTRA_TEXT,
				"Please Download FingerPrint BloodPressure Prank App from Google Play: "
						+ "https://play.google.com/store/apps/details?id="
						+ "com.zennotia.fingerprintbloodpressureprank");
		return intent;
	}

	/**
	 * Returns true as soon as any network reports CONNECTED; it returns false when the
	 * connectivity service is unavailable, the network list is null or empty, or no entry is
	 * connected.
	 */
	public boolean isConnectingToInternet() {

		ConnectivityManager connectivity = (ConnectivityManager) this.getApplicationContext()

		.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {

			// getAllNetworkInfo returns every network type the device knows of, not only the
			// active one, so any connected network counts.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();

			if (info != null)

				for (int i = 0; i < info.length; i++) {

					if (info[i].getState() == NetworkInfo.State.CONNECTED) {

						return true;
					}
				}

		}

		return false;

	}

}

/*
 * Runs a prank scan screen: holding a finger image plays a finger animation and an ECG trace
 * animation, and lifting it shows a progress dialog for about two seconds before opening
 * ResultMale with how far the finger moved. onCreate builds both frame animations, loads a banner
 * ad and records whether any network is connected, then attaches the touch listener that drives
 * the rest. The press event starts both one-shot animations and a repeating timer. The release
 * event stops them, computes the drag offsets and passes them on through the intent. Options menu
 * items open store, web and share intents.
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
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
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

/**
 * The action bar, animations, ad and touch listener are all set up in onCreate; the other members
 * react to touches, menu picks and teardown.
 */
public class ECGscannerMale extends ActionBarActivity {
	Intent i4, i5, i6, i3;
	/**
	 * Touch coordinates in view pixels, recorded on press and on release; their differences become
	 * X and Y.
	 */
	float DownX, DownY, UpX, UpY;
	TextView showText;
	ImageView finger, ecgScan;
	AnimationDrawable Anim, AnimScan;
	Boolean button = false;
	AdView adView;
	Timer timer;
	TimerTask mTimerTask;
	/**
	 * Created with the activity on the main thread, so it is bound to the main looper and
	 * runnables posted from the timer thread run on the UI thread.
	 */
	final Handler handler = new Handler();
	/**
	 * Drag offsets from press to release, sent to ResultMale as the "x" and "y" float extras.
	 */
	float X, Y;
	JSONArray jsonarray;
	JSONObject jsonobject;
	ProgressDialog progress;
	/**
	 * Static, so the value set in onCreate is shared by every instance of this class.
	 */
	static Boolean isInternetPresent = false;

	static String RANK = "appname";
	static String COUNTRY = "appimage";
	static String POPULATION = "apppackage";
	static String FLAG = "appimage";
	static ArrayList<HashMap<String, String>> arraylist;
	static ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fingerprint);
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#127266")));

		showText = (TextView) findViewById(R.id.text);
		finger = (ImageView) findViewById(R.id.finger);
		ecgScan = (ImageView) findViewById(R.id.ecg);
		Anim = new AnimationDrawable();
		AnimScan = new AnimationDrawable();

		// True if any network reported itself connected when the screen was created; nothing here
		// refreshes it later.
		isInternetPresent = isConnectingToInternet();

		// Ad setup is wrapped so that a missing ad view or a failed request only prints a stack
		// trace and the screen still opens.
		try {
			adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// All getDrawable calls come before any addFrame call, so if any lookup or cast throws,
		// the empty catch leaves AnimScan with no frames at all.
		try {
			// Setting Scanning Animation in ECG Machine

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

			// Nineteen frames at 280 ms each give one pass of 19 × 280 = 5320 ms.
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

		// Scanning Animation set to run at a time
		AnimScan.setOneShot(true);
		// The animation is the view's background and stays on its first frame until the touch
		// listener calls start.
		ecgScan.setBackgroundDrawable(AnimScan);

		try {
			// Setting Finger Animation

			BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.q);
			BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.a);
			BitmapDrawable frame3 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.aa);
			BitmapDrawable frame4 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.b);
			BitmapDrawable frame5 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.bb);
			BitmapDrawable frame6 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.c);
			BitmapDrawable frame7 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.cc);
			BitmapDrawable frame8 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.d);
			BitmapDrawable frame9 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.dd);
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

			// Thirty-two frames at 150 ms give 4800 ms, plus 400 ms and 200 ms for the last two,
			// so one pass lasts 5400 ms, the same as the timer period used in startTimer.
			Anim.addFrame(frame1, 150);
			Anim.addFrame(frame2, 150);
			Anim.addFrame(frame3, 150);
			Anim.addFrame(frame4, 150);
			Anim.addFrame(frame5, 150);
			Anim.addFrame(frame6, 150);
			Anim.addFrame(frame7, 150);
			Anim.addFrame(frame8, 150);
			Anim.addFrame(frame9, 150);
			Anim.addFrame(frame10, 150);
			Anim.addFrame(frame11, 150);
			Anim.addFrame(frame12, 150);
			Anim.addFrame(frame13, 150);
			Anim.addFrame(frame14, 150);
			Anim.addFrame(frame15, 150);
			Anim.addFrame(frame16, 150);
			Anim.addFrame(frame17, 150);
			Anim.addFrame(frame18, 150);
			Anim.addFrame(frame19, 150);
			Anim.addFrame(frame20, 150);
			Anim.addFrame(frame21, 150);
			Anim.addFrame(frame22, 150);
			Anim.addFrame(frame23, 150);
			Anim.addFrame(frame24, 150);
			Anim.addFrame(frame25, 150);
			Anim.addFrame(frame26, 150);
			Anim.addFrame(frame27, 150);
			Anim.addFrame(frame28, 150);
			Anim.addFrame(frame29, 150);
			Anim.addFrame(frame30, 150);
			Anim.addFrame(frame31, 150);
			Anim.addFrame(frame32, 150);
			Anim.addFrame(frame33, 400);
			Anim.addFrame(frame34, 200);

		} catch (Exception e) {
		}

		// Finger animation set to run at a time
		Anim.setOneShot(true);
		finger.setBackgroundDrawable(Anim);

		finger.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN and ACTION_UP are handled; move and cancel events fall through
				// to the final return.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					DownX = event.getX();
					DownY = event.getY();
					// Being one-shot, each animation plays once and holds its last frame; if the
					// finger lifts first, stop freezes it on the frame it had reached.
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

					// Setting message after stoping animation
					showText.postDelayed(new Runnable() {
						public void run() {

							showText.setText("ضع ابهامك لمسحه");

						}
					}, 2500);
					// Example: a press at (100, 200) and a release at (130, 180) give X = 30 and Y
					// = -20; a tap without moving gives 0 and 0.
					X = UpX - DownX;
					Y = UpY - DownY;

					// The dialog takes the touched view's context, which is this activity.
					progress = new ProgressDialog(v.getContext());
					progress.setCancelable(true);
					progress.setMessage("Calculating.....");

					// The background thread sleeps 2000 ms so the dialog stays up for about two
					// seconds, then dismisses it and opens ResultMale with the offsets.
					new Thread() {

						public void run() {
							try {
								sleep(2000);
							} catch (Exception e) {
							}
							progress.dismiss();
							Intent in = new Intent(ECGscannerMale.this,
									ResultMale.class);
							in.putExtra("x", X);
							in.putExtra("y", Y);
							startActivity(in);
						}
					}.start();
					// show runs on the UI thread right after the thread starts, well before its
					// 2000 ms sleep ends.
					progress.show();

					break;

				}

				// Returning true claims the gesture, which keeps the view sending events to this
				// listener so ACTION_UP arrives after ACTION_DOWN.
				return true;
			}

			// Schedules a repeating task that currently does nothing
			public void startTimer() {
				// The last press's timer is cancelled, so only one runs at a time.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				initializeTimerTask();
				// A delay of 0 runs the task at once, then again every 5400 ms until the next
				// press or onDestroy cancels the timer.
				timer.schedule(mTimerTask, 0, 5400);
			}

			private void initializeTimerTask() {
				// A fresh TimerTask is built for each schedule because a TimerTask cannot be
				// scheduled twice; the old one goes away with the cancelled timer.
				mTimerTask = new TimerTask() {

					public void run() {

						// Each tick posts an empty runnable to the main thread through handler.
						handler.post(new Runnable() {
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
	//Menu Option

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflation failures are swallowed and true is still returned, so the menu is shown,
			// possibly with no items.
			try {
				MenuInflater inflater = getMenuInflater();
				inflater.inflate(R.menu.menushare, menu);
			} catch (Exception e) {
			}
			return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Every handled item returns true whether or not its activity started, since any
			// exception from startActivity, such as no app to open the link, is ignored. Unknown
			// ids go to the superclass.
			switch (item.getItemId()) {

			
			case R.id.menu_like:
				try {
					// The %1$s placeholder receives the package name, giving the store details
					// link for this app.
					Intent i = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(String
									.format("market://details?id=%1$s",
											"com.zennotia.fingerprintbloodpressureprank")));
					startActivity(i);
				} catch (Exception e) {

				}
				return true;
			case R.id.menu_more:
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri
							.parse(String.format("market://search?q=pub:Sample+Studio")));
					startActivity(i);
				} catch (Exception e) {

				}
				return true;
				
			case R.id.menu_share:
				try {
					// The share intent is started directly rather than through a chooser.
					startActivity(getDefaultIntent());
				} catch (Exception e) {

				}
				return true;
			case R.id.aboutus:
				try {
					Intent i6 = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(String
									.format("http://www.sample-studio.example")));
					startActivity(i6);
				} catch (Exception e) {

				}
				return true;
			case R.id.likeus:
				try {
					Intent i6 = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(String
									.format("https://www.facebook.com/samplestudio")));
					startActivity(i6);
				} catch (Exception e) {

				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		}

		private Intent getDefaultIntent() {
			// A plain-text send intent carrying a subject line and a message that includes the
			// app's store link.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT,
					"FingerPrint BloodPressure Prank App");
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"Please Download FingerPrint BloodPressure Prank App from Google Play: https://play.google.com/store/apps/details?id=com.zennotia.fingerprintbloodpressureprank");
			return intent;
		}

		/**
		 * Walks every network the connectivity service reports and returns true at the first one
		 * in the CONNECTED state. It returns false when the service is null, the array is null, or
		 * no entry is connected.
		 */
		public boolean isConnectingToInternet() {

			ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivity != null) {
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}

			return false;
		}
}

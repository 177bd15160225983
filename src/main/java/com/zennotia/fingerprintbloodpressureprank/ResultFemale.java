/*
 * Shows a result picture chosen from two floats passed in the starting intent as extras "x" and
 * "y". It lets the user capture that picture, preview it in a dialog, save it as a JPEG in
 * external storage and share it. onCreate loads a banner ad and an interstitial ad, picks the
 * drawable and wires up the share button. Its click captures the image view into the field bm,
 * which the popup's buttons then read. Saving and sharing both go through createImageFromBitmap,
 * which names the file by the current date, while the options menu opens store, share and web
 * pages.
 */
package com.zennotia.fingerprintbloodpressureprank;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ResultFemale extends ActionBarActivity {
	
	ImageView image;
	Button share1;
	Boolean button=false;
	float X,Y;
	/**
	 * Last capture of the result image. The share button writes it and the preview dialog's
	 * buttons read it; it is null when capture failed.
	 */
	Bitmap bm;
	Dialog captureScreenPopup;
	ImageView imageViewPreview;
	AdView adView;
	private InterstitialAd interstitial;
	/**
	 * Set once in onCreate from isConnectingToInternet; being static, one value is shared by every
	 * instance of this activity.
	 */
	static Boolean isInternetPresent = false;
	ImageView loveView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultfemale);
		
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#127266")));

		image=(ImageView)findViewById(R.id.image1);
		share1=(Button)findViewById(R.id.share);
		
		isInternetPresent = isConnectingToInternet();
		//--------------adview------------------
				try{
					adView = (AdView)this.findViewById(R.id.adView);
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);

				}catch(Exception e){
					e.printStackTrace();
				}
		////--------------------------------------interstitial------------------------------------------------
				try
				{
					interstitial = new InterstitialAd(this);
					interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
					
				}catch(Exception e)
				{
					
				}
				// Shows the interstitial as soon as it finishes loading, so it appears over the
				// result without any user action.
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						 displayInterstitial();
					}
				});
				
		//----------------------------------------------------------------------------------------
		
		Intent i=this.getIntent();
		 // Missing extras read as 0, so an intent without them lands in the first branch below.
		 X=i.getFloatExtra("x", 0);
		 Y=i.getFloatExtra("y", 0);
		 
		 try{
			 // Branches are tested in order and the first match wins. Sign cases come first: for
			 // example X=0, Y=-3 fails the both-negative test and takes t3. After that, both
			 // bounds of a row must hold, so the coordinate further out decides. For example X=6,
			 // Y=15 reaches t6, while X=3, Y=25 fails the t5 and t6 rows on Y and takes t7.
			 if(X==0 && Y==0)
				{
					image.setBackgroundResource(R.drawable.t1);
				}
			 else if(X<0 &&  Y<0)
				{
					image.setBackgroundResource(R.drawable.t2);
				}
				else if(X>=0 && Y<=0)
				{
					image.setBackgroundResource(R.drawable.t3);
				}
				else if(X<=0 && Y>=0)
				{
					image.setBackgroundResource(R.drawable.t4);
				}
				else if(X<=5 && Y<=10)
				{
					image.setBackgroundResource(R.drawable.t5);
				}
				else if(X<=7 && Y<=20)
				{
					image.setBackgroundResource(R.drawable.t6);
				}
				else if(X<=10 && Y<=30)
				{
					image.setBackgroundResource(R.drawable.t7);
				}
				else if(X<=20 && Y<=40)
				{
					image.setBackgroundResource(R.drawable.t8);
				}
				else if(X<=40 && Y<=50)
				{
					image.setBackgroundResource(R.drawable.t9);
				}
				else if(X<=50 && Y<=65)
				{
					image.setBackgroundResource(R.drawable.t10);
				}
				else if(X<=60 && Y<=80)
				{
					image.setBackgroundResource(R.drawable.t11);
				}
				else if(X<=70 && Y<=105)
				{
					image.setBackgroundResource(R.drawable.t12);
				}
				else if(X<=80 && Y<=130)
				{
					image.setBackgroundResource(R.drawable.t13);
				}
				else if(X<=100 && Y<=140)
				{
					image.setBackgroundResource(R.drawable.t14);
				}
				else if(X<=120 && Y<=160)
				{
					image.setBackgroundResource(R.drawable.t15);
				}
				else if(X<=150 && Y<=180)
				{
					image.setBackgroundResource(R.drawable.t16);
				}
				else if(X<=160 && Y<=200)
				{
					image.setBackgroundResource(R.drawable.t17);
				}
				else
				{
					// Reached only when X exceeds 160 or Y exceeds 200, after every bounded row
					// has failed.
					image.setBackgroundResource(R.drawable.t18);
				}	 
		 }catch(Exception e)
			{}
		
		
		
		
		try{
		share1.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Captures first, because the popup shows bm as soon as it opens.
				bm = getBitmapOfView(image);
				showScreenShotPopup();
			}
		});
		}catch(Exception e){}
	}
	
	/**
	 * Takes a screen shot of the given view
	 */
	public Bitmap getBitmapOfView(View yourView) {
		
		Bitmap bm = null;
		try
		{
			yourView.setDrawingCacheEnabled(true);
			yourView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			try
			{
				yourView.buildDrawingCache();
				// Copied so the bitmap stays valid after the drawing cache is turned off below.
				bm = Bitmap.createBitmap(yourView.getDrawingCache());
			}catch(Throwable e)
			{
				// Turns the cache back off before rethrowing, so a failed build does not leave it
				// enabled. The outer catch then shows a toast and returns null.
				yourView.setDrawingCacheEnabled(false);
				throw e;
			}
		}catch(Exception e)
			{
				Toast.makeText(ResultFemale.this, "External Storage not detected.",Toast.LENGTH_LONG).show();
				return bm;
			}
		try
		{
			yourView.setDrawingCacheEnabled(false);
		}catch(Exception e){
		Toast.makeText(ResultFemale.this, "External Storage not detected.",Toast.LENGTH_LONG).show();
			}
	    return bm;
	}
	 /**
	 * Save bm, returning true only when the JPEG has been written
	 */
	public boolean createImageFromBitmap(Bitmap bmp)
	{
		try{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Quality 40 out of 100 keeps the file small at the cost of detail. The whole JPEG is held
		// in memory before any file is touched.
		bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
		String formattedDate = df.format(c.getTime());
		// The name holds only the date, so every save on the same day maps to one file, and the
		// delete below makes the newest capture replace the earlier one.
		File f = new File(Environment.getExternalStorageDirectory() + "/Blood Pressure_"+formattedDate+".jpeg");
		try {
			if (f.exists()) {
				f.delete();
			}
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			try {
				fo.write(bytes.toByteArray());
			} finally {
				fo.close();
			}
			Toast.makeText(getApplicationContext(), "Screen shot has been saved in sdcard.", Toast.LENGTH_LONG).show();
			return true;
		} catch (Exception e) {
			Toast.makeText(ResultFemale.this, "External Storage not detected.",Toast.LENGTH_LONG).show();
		}
		}catch(Exception e)
		{
			
		}
		// Reached either when writing failed, after a toast, or when an earlier step threw, such
		// as compressing a null bitmap, which fails with no message.
		return false;
	}
	
	
	
	/**
	 * show screen shot pop up
	 */
	public void showScreenShotPopup() {
		try{
			captureScreenPopup = new Dialog(ResultFemale.this);
			captureScreenPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
			captureScreenPopup.setContentView(R.layout.capturescreenpopup);
			// Back presses and outside taps do not close it, so only save and cancel dismiss the
			// dialog; share leaves it open.
			captureScreenPopup.setCancelable(false);
			captureScreenPopup.setCanceledOnTouchOutside(false);
			captureScreenPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			imageViewPreview = (ImageView) captureScreenPopup.findViewById(R.id.ImageViewPreview);
	
			Button save = (Button) captureScreenPopup.findViewById(R.id.save);
			Button share = (Button) captureScreenPopup.findViewById(R.id.share);
			Button cancel = (Button) captureScreenPopup.findViewById(R.id.cancel);
	
			imageViewPreview.setImageBitmap(bm);
	
			captureScreenPopup.show();
	
			share.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
					// Nothing is shared when the file could not be written.
					if (!createImageFromBitmap(bm)) {
						return;
					}
					Calendar c = Calendar.getInstance(); 
					SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
					String formattedDate = df.format(c.getTime());
	
					final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	
					intent.setType("image/*");
	
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: https://play.google.com/store/apps/details?id=com.zennotia.fingerprintbloodpressureprank");
					// Rebuilt from the date the same way createImageFromBitmap names the file, so
					// the stream points at the file just written.
					String extr = Environment.getExternalStorageDirectory() + "/Blood Pressure_"+formattedDate+".jpeg";
	
					File f = new File(extr);
					Uri u = Uri.fromFile(f);
	
					intent.putExtra(Intent.EXTRA_STREAM, u);
	
					startActivity(Intent.createChooser(intent, "Share Image via"));
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
					}
	
				}
			});
	
			save.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The result is not checked; the dialog closes either way, and the toast from
					// createImageFromBitmap reports the outcome.
					createImageFromBitmap(bm);
					captureScreenPopup.dismiss();
				}
			});
	
			cancel.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
					captureScreenPopup.dismiss();
				}
			});
		}catch(Exception e){}
	}
	
	@Override
	public void onBackPressed() {
		// super finishes this activity, and then Home is started as a new screen rather than
		// simply returning to whatever was below.
		super.onBackPressed();
		Intent i1=new Intent(ResultFemale.this,Home.class);
		startActivity(i1);
	}
	
			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
				try
				{
					getMenuInflater().inflate(R.menu.menushare, menu);
				}catch(Exception e)
				{

				}
				// Returns true even if inflation threw, so the menu is still offered, possibly
				// empty.
				return true;
			}

			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				boolean result = true;  
				  // Each known item starts a view or send intent. A failure, such as no app able
				  // to handle it, is swallowed and the item still counts as handled, while unknown
				  // ids fall through to the default handling.
				  switch(item.getItemId()) {       
				    case R.id.menu_like:  
				    {
					    	 try
						    	{
						    		Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("market://details?id=%1$s", "com.zennotia.fingerprintbloodpressureprank")));
									 startActivity(i);
						    	}catch(Exception e){}
					      break;
				    }
				    case R.id.menu_more:  
				    {
					    	 try
						    	{
						    		Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("market://search?q=pub:Demo+Studio")));
						    		startActivity(i);
						    	}catch(Exception e){}
					      break;
				    }
				    case R.id.menu_share:  
				    {
				    	try{ 
				     	   startActivity(getDefaultIntent());
				     	 } catch(Exception e){ }  
				      break;
				    }
				    case R.id.aboutus:  
				    {
				    	try{
	                 		 Intent i6 =new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("http://www.demostudio.example")));
	                 		 startActivity(i6);             		 
                		  }catch(Exception e){}
				      break;
				    }
				    case R.id.likeus:  
				    {
				    	try{
	                 		 Intent i6 =new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("https://www.facebook.com/demostudio")));
	                 		 startActivity(i6);             		 
                		  }catch(Exception e){}
				      break;
				    }
				    default:  
				      result = super.onOptionsItemSelected(item);  
				  }  
				  return result;  

			}

			/**
			 * Text-only share of the download message, used by the menu's share item. Unlike the
			 * dialog's share, it carries no image.
			 */
			private Intent getDefaultIntent() {  
				 Intent intent = new Intent(Intent.ACTION_SEND);  
				    intent.setType("text/plain");  
				    intent.putExtra(Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank App");  
				    intent.putExtra(Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: https://play.google.com/store/apps/details?id=com.zennotia.fingerprintbloodpressureprank");  
				    return intent;  
			}  
			public void displayInterstitial() {
				    // The isLoaded check makes a call before loading completes do nothing.
				    if (interstitial.isLoaded()) {
				    	interstitial.show();
				    }
				}
			
		public boolean isConnectingToInternet() {
			ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				// Returns true as soon as any network reports CONNECTED. It returns false when the
				// service or the list is unavailable, or when none is connected.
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

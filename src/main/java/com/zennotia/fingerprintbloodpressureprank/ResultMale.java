/*
 * Shows a result image picked from two float extras, "x" and "y", and lets the user save or share
 * a capture of that image. onCreate loads a banner and an interstitial ad and picks the image. The
 * share button fills the shared field bm through getBitmapOfView, then opens a dialog whose
 * preview and buttons all read that same bm. createImageFromBitmap writes bm as a JPEG whose name
 * comes from the current date, and the dialog's share handler rebuilds that name to attach the
 * file. The options menu opens store and web pages or shares a plain text message.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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

public class ResultMale extends ActionBarActivity {
    /**
     * Coordinates read from the launching intent in onCreate; they drive the choice of result
     * image and are not used after that.
     */
    float X, Y;
    ImageView image,imageViewPreview;
    Button share1;
    AdView adView;
    static Boolean isInternetPresent = false;
    Dialog captureScreenPopup;
    Boolean button=false;
    private InterstitialAd interstitial;
    /**
     * Set only by the share1 click handler, before showScreenShotPopup runs, so the preview, save
     * and share actions all work on the same capture.
     */
    Bitmap bm;
    ImageView loveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultmale);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#127266")));
        image= (ImageView) findViewById(R.id.image);

        share1 = (Button) findViewById(R.id.share);
        // The result goes into a static field, so every instance of this activity sees the value
        // from the most recent onCreate.
        isInternetPresent = isConnectingToInternet();
        try {
            // Locate the AdView in the layout
            adView = (AdView) findViewById(R.id.adView);
            // A banner failure is caught and printed, so the rest of onCreate still runs.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Load ads into the AdView
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Loading starts here; the listener below shows the ad as soon as it finishes loading,
            // with no action from the user.
            interstitial = new InterstitialAd(ResultMale.this);
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest adRequest1 = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest1);
        } catch (Exception e) {

        }
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                displayInterstitial();

            }
        });
        // Both extras default to 0, so an intent without them falls into the first branch and
        // shows t1.
        Intent intent = getIntent();
        X=intent.getFloatExtra("x",0);
        Y=intent.getFloatExtra("y",0);
        try {

            // The first true branch wins, so order matters. Sign cases come first: both zero gives
            // t1, both negative gives t18, X >= 0 with Y <= 0 gives t17, and X <= 0 with Y >= 0
            // gives t2. Only pairs where both values are positive reach the bands below. Each band
            // needs both values under its limits. For X = 8, Y = 15, the bands 5/10 and 7/20 fail
            // on X, so 10/30 gives t15. For X = 3, Y = 100, the first match is 70/105, which gives
            // t6.
            if (X == 0.0 && Y == 0.0) {
                image.setBackgroundResource(R.drawable.t1);
            } else if (X < 0.0 && Y < 0.0) {
                image.setBackgroundResource(R.drawable.t18);

            } else if (X >= 0.0 && Y <= 0.0) {
                image.setBackgroundResource(R.drawable.t17);

            } else if (X <= 0.0 && Y >= 0.0) {
                image.setBackgroundResource(R.drawable.t2);

            } else if (X <= 5.0 && Y <= 10.0) {
                image.setBackgroundResource(R.drawable.t16);
            } else if (X <= 7.0 && Y <= 20.0) {
                image.setBackgroundResource(R.drawable.t3);
            } else if (X <= 10.0 && Y <= 30.0) {
                image.setBackgroundResource(R.drawable.t15);
            } else if (X <= 20.0 && Y <= 40.0) {
                image.setBackgroundResource(R.drawable.t4);
            } else if (X <= 40.0 && Y <= 50.0) {
                image.setBackgroundResource(R.drawable.t14);
            } else if (X <= 50.0 && Y <= 65.0) {
                image.setBackgroundResource(R.drawable.t5);
            } else if (X <= 60.0 && Y <= 80.0) {
                image.setBackgroundResource(R.drawable.t13);
            } else if (X <= 70.0 && Y <= 105.0) {
                image.setBackgroundResource(R.drawable.t6);
            } else if (X <= 80.0 && Y <= 130.0) {
                image.setBackgroundResource(R.drawable.t12);
            } else if (X <= 100.0 && Y <= 140.0) {
                image.setBackgroundResource(R.drawable.t7);
            } else if (X <= 120.0 && Y <= 160.0) {
                image.setBackgroundResource(R.drawable.t11);
            } else if (X <= 150.0 && Y <= 180.0) {
                image.setBackgroundResource(R.drawable.t8);
            } else if (X <= 160.0 && Y <= 200.0) {
                image.setBackgroundResource(R.drawable.t10);
            } else {
                // Reached when X is above 160 or Y is above 200, with both values positive.
                image.setBackgroundResource(R.drawable.t9);
            }
        }catch (Exception e){

        }
        try {
            share1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The capture is taken at click time, so it holds whatever the image view
                    // draws at that moment.
                    bm = getBitmapOfView(image);
                    showScreenShotPopup();
                }


            });
        }catch (Exception e){

        }
    }

    /**
     * Returns the visible bounds of a View as a Bitmap
     *
     * @param yourView any View object visible on screen
     * @return the visible part of the View as a Bitmap
     */
    public Bitmap getBitmapOfView(View yourView) {
        // Stays null if building the drawing cache throws; the caller then passes null to the
        // preview and to createImageFromBitmap.
        Bitmap returnedBitmap=null;
        try {

           yourView.setDrawingCacheEnabled(true);
            yourView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            try {
                yourView.buildDrawingCache();
                returnedBitmap = Bitmap.createBitmap(yourView.getDrawingCache());
            }
            finally {
                // Runs in a finally block, so the view's drawing cache is switched off again even
                // when building or copying it throws.
                try {
                    yourView.setDrawingCacheEnabled(false);
                }
                catch (Exception e) {
                    Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e) {
            Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
        }
        return returnedBitmap;
    }

    // Returns true only when the JPEG has been written.
    public boolean createImageFromBitmap(Bitmap bmp){

        // The outer catch covers compress failures, such as a null bitmap, and falls through to
        // return false without a toast.
        try {
            //Define bytearrayoutputstream which changes bmp to output stream
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            //compress bmp into bytearrayoutputstream
            //Quality ranges from 0 - 100, 0 being the worst and 100 being the best.
            //Want to keep fairly good quality and still need a smaller size so 40 is used
            bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

            Calendar cal = Calendar.getInstance();
            // The name uses only the day, as "Blood Pressure_MM-dd-yyyy.jpeg", so every save on
            // the same day targets one file.
            SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
            String formattedDate = df.format(cal.getTime());

            File fileScreenShot = new File(Environment.getExternalStorageDirectory() + "/Blood Pressure" + "_" + formattedDate + ".jpeg");

            try {
                // Any earlier capture from the same day is deleted first, so the new bytes replace
                // it rather than append to it.
                if (fileScreenShot.exists()) {
                    fileScreenShot.delete();
                }
                fileScreenShot.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(fileScreenShot);
                try {
                    //write the bytes in file
                    outputStream.write(bytes.toByteArray());
                } finally {
                    // Closing in finally releases the stream even when the write throws; that
                    // exception then reaches the catch below.
                    outputStream.close();
                }
                // Success is reported only after the stream has closed, and this is the only path
                // that returns true.
                Toast.makeText(getApplicationContext(), "Screen shot has been saved in sdcard.", Toast.LENGTH_LONG).show();
                return true;
            }
            catch (Exception e) {
                // Any failure to create, open or write the file lands here, then the method falls
                // through to return false.
                Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e) {

        }

        return false;
    }

    public void showScreenShotPopup() {
        try {
            // A new dialog is built on each call, and imageViewPreview is rebound to that dialog's
            // view.
            captureScreenPopup = new Dialog(ResultMale.this);
            captureScreenPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            captureScreenPopup.setContentView(R.layout.capturescreenpopup);
            // With cancel on back press and on outside touch both off, only the save and cancel
            // buttons close the dialog.
            captureScreenPopup.setCancelable(false);
            captureScreenPopup.setCanceledOnTouchOutside(false);
            captureScreenPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            imageViewPreview=(ImageView)captureScreenPopup.findViewById(R.id.ImageViewPreview);
            Button save=(Button)captureScreenPopup.findViewById(R.id.save);
            Button share=(Button)captureScreenPopup.findViewById(R.id.share);
            Button cancel=(Button)captureScreenPopup.findViewById(R.id.cancel);
            imageViewPreview.setImageBitmap(bm);

            captureScreenPopup.show();
            // Share leaves the dialog open, so the user can still save or cancel after the chooser
            // returns.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // The file is written first, then its path is rebuilt below. The two names
                        // match only when both are built on the same date. Nothing is shared when
                        // the write fails.
                        if (!createImageFromBitmap(bm)) {
                            return;
                        }
                        Calendar cal1 = Calendar.getInstance();
                        SimpleDateFormat df1 = new SimpleDateFormat("MM-dd-yyyy");
                        String formattedDate1 = df1.format(cal1.getTime());
                        Intent shareIntent =
                                new Intent(android.content.Intent.ACTION_SEND);
                        // The wildcard image type lets any app that takes images appear in the
                        // chooser.
                        shareIntent.setType("image/*");

                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank");
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: https://play.google.com/store/apps/details?id=com.zennotia.fingerprintbloodpressureprank");

                        // Same file that createImageFromBitmap has just written
                        String root = Environment.getExternalStorageDirectory().toString();
                        String fname = root + "/Blood Pressure_" + formattedDate1 + ".jpeg";

                        File imageFileToShare = new File(fname);

                        // The URI points straight at the file path on external storage.
                        Uri uri = Uri.fromFile(imageFileToShare);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                        startActivity(Intent.createChooser(shareIntent, "Share Image via"));


                    }
                    catch (Exception e) {

                        // Covers any failure in the block above, including a chooser that cannot
                        // start.
                        Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();



                    }
                }
            });
            // The dialog closes whether or not the write succeeded; createImageFromBitmap shows
            // its own toast either way.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createImageFromBitmap(bm);
                    captureScreenPopup.dismiss();
                }
            });
            // Closes the dialog without writing anything; bm stays in place until the next
            // capture.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    captureScreenPopup.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }




    /**
     * super finishes this activity, and then Home is started as a new activity, so back leads to
     * Home instead of to whatever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i1=new Intent(this,Home.class);
        startActivity(i1);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // A failed inflate is ignored, and the method still returns true.
        try
        {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menushare, menu);

        }
        catch (Exception e)
        {
        }

        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = true;
        // Each external intent sits in its own try block, so a missing handler app is ignored and
        // the menu item does nothing.
        switch (item.getItemId()) {
            case R.id.menu_like:

                try
                {
                    // Opens this app's own listing through the store's market scheme.
                    String appPackageName = "com.zennotia.fingerprintbloodpressureprank";
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("market://details?id=%1$s", appPackageName)));
                    startActivity(i);

                }
                catch (Exception e) {
                }
                break;
            case R.id.menu_more:

                try
                {

                    // Opens a store search for one publisher's apps.
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("market://search?q=pub:Sample+Studio")));
                    startActivity(i);

                }
                catch (Exception e) {
                }
                break;
            case R.id.menu_share:

                try
                {
                    // The text share is started directly, without a chooser.
                    startActivity(getDefaultIntent());

                }
                catch (Exception e) {
                }
                break;
            case R.id.aboutus:
                try {
                    Intent browserIntent6 = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("http://www.sample-studio.example")));
                    startActivity(browserIntent6);
                } catch (Exception e) {


                }
                break;
            case R.id.likeus:
                try {
                    Intent browserIntent6 = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("https://www.facebook.com/samplestudio")));
                    startActivity(browserIntent6);
                } catch (Exception e) {


                }
                break;
            default:
                // Items not handled here go to the superclass, and its result becomes the return
                // value.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Builds a plain text ACTION_SEND intent with a subject and a download message; it is used
     * only by the menu_share item.
     */
    private Intent getDefaultIntent() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank App");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: https://play.google.com/store/apps/details?id=com.zennotia.fingerprintbloodpressureprank");
        return intent;
    }

    /**
     * Called from onAdLoaded, so the isLoaded check normally passes; any other caller that runs
     * before loading finishes shows nothing.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Returns true at the first network whose state is CONNECTED. It returns false when the
     * service is missing, when the network list is null, or when no network is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)getApplicationContext()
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

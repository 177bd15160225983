// Stand-in for the ad service's AdListener (no ad service here): callbacks the app may override.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only onAdLoaded exists here, while the library's AdListener also has onAdClosed and
     * onAdFailedToLoad.
     */
    public void onAdLoaded() {
    }
}

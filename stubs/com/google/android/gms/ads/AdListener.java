// Stand-in for Google Mobile Ads: the ad listener; callers override what they need.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

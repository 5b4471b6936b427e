// Stand-in for a Facebook Audience Network native ad: nothing is fetched. loadAd() answers after
// the caller returns, on the main thread: a non-empty placement id loads (onAdLoaded), an empty or
// null one fails (onError).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener current = listener;
                if (placementId == null || placementId.isEmpty()) {
                    if (current != null) {
                        current.onError(NativeAd.this, new AdError("No fill: empty placement id"));
                    }
                } else {
                    if (current != null) {
                        current.onAdLoaded(NativeAd.this);
                    }
                }
            }
        });
    }
}

// Stand-in for Google Mobile Ads: the common base of AdView and NativeExpressAdView. Nothing is
// fetched. loadAd answers after the caller returns, on the main thread, reading the listener then:
// a non-empty ad unit id shows a plain "Ad" placeholder of the size's height and calls
// onAdLoaded(); an empty or null one calls onAdFailedToLoad(1), invalid request.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                    }
                    return;
                }
                showPlaceholder();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    private void showPlaceholder() {
        AdSize size = adSize != null ? adSize : AdSize.SMART_BANNER;
        float density = getResources().getDisplayMetrics().density;
        int width = size.widthDp < 0 ? LayoutParams.MATCH_PARENT : Math.round(size.widthDp * density);
        int height = Math.round(size.heightDp * density);
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(66, 133, 244));
        placeholder.setMinimumHeight(height);
        removeAllViews();
        addView(placeholder, new LayoutParams(width, height));
    }
}

// Stand-in for the Facebook Audience Network native ad view: a plain placeholder view of the
// template's height.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        public final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    /**
     * The nativeAd argument is ignored and a fixed "Ad" label is returned, unlike the Audience
     * Network SDK, which renders the ad's own content.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        int height = Math.round(type.heightDp * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(59, 89, 152));
        view.setMinimumHeight(height);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}

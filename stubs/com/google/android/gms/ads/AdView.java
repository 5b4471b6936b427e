// Stand-in for Google Mobile Ads: a banner ad view; loading is done by BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}

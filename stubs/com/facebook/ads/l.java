// Stand-in for a Facebook Audience Network native ad: nothing is fetched. c() answers after the
// caller returns, on the main thread: a non-empty placement id loads (listener c), an empty or
// null one fails (listener a).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l implements a_2 {
    private final String placementId;
    private d listener;

    public l(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String a() {
        return placementId;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    public void c() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                d current = listener;
                if (placementId == null || placementId.isEmpty()) {
                    if (current != null) {
                        current.a(l.this, new c_2("No fill: empty placement id"));
                    }
                } else {
                    if (current != null) {
                        current.c(l.this);
                    }
                }
            }
        });
    }
}

// Stand-in for the Facebook app events logger: no events server here; activation does nothing.
package com.facebook.appevents;

import android.app.Activity;

public class g {
    public static void a(Activity activity) {
    }
}

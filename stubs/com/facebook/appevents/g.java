// Stand-in for the Facebook app events logger: no events server here; activations are only
// counted.
package com.facebook.appevents;

import android.app.Activity;

public class g {
    public static int activations;

    public static void a(Activity activity) {
        activations++;
    }
}

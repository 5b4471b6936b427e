// Stand-in for the Facebook SDK core: no Facebook server here; it only keeps the app id and
// whether init ran.
package com.facebook;

import android.content.Context;

public class k {
    public static String appId;
    public static boolean initialized;

    public static void a(String appId) {
        k.appId = appId;
    }

    public static void a(Context context) {
        initialized = true;
    }
}

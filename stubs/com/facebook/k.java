// Stand-in for the Facebook SDK core: no Facebook server here; setting the app id and init do
// nothing.
package com.facebook;

import android.content.Context;

public class k {
    public static void a(String appId) {
    }

    public static void a(Context context) {
    }
}

// Stand-in for the Facebook SDK core: no Facebook server here; setting the app id and init do
// nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void setApplicationId(String appId) {
    }

    public static void sdkInitialize(Context context) {
    }
}

package com.ixriRa.bestselfiephoto.util;

import android.app.Activity;

import com.ixriRa.bestselfiephoto.demo.ConfigHolder;

/**
 * Remembers the screen in front, so that code without an activity of its own (Laura.startFeature)
 * can start the next one from it.
 */
public class ActivityHelper {
    public static Activity activity;

    public ActivityHelper(Activity activity) {
        ActivityHelper.activity = activity;
    }

    /**
     * Copies the ad ids of the remote config into BitmapFilters, where the screens read them.
     */
    public static void init() {
        BitmapFilters.admobBannerId = ConfigHolder.config.getAdmobBannerId();
        BitmapFilters.adUnitId = ConfigHolder.config.getAdmobBannerId();
        BitmapFilters.admobNativeId = ConfigHolder.config.getAdmobBgNativeId();
        BitmapFilters.fbNativeId = ConfigHolder.config.getFbNativeId();
    }
}

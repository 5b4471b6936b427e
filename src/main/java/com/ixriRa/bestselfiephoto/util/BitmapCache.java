package com.ixriRa.bestselfiephoto.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the editor's chosen sticker in the app's preferences, so a rebuilt editor shows it again.
 */
public class BitmapCache {
    private SharedPreferences prefs;

    public BitmapCache(Context context) {
        prefs = context.getSharedPreferences("BitmapCache", Context.MODE_PRIVATE);
    }

    public void savePosition(String position) {
        prefs.edit().putString("position", position).commit();
    }

    public void savePath(String path) {
        prefs.edit().putString("path", path).commit();
    }

    public String getPath() {
        return prefs.getString("path", "");
    }

    /**
     * The header of the overlay assets, which hold a PNG image as a data URI.
     */
    public String getMarker() {
        return "data:image/png;base64,";
    }
}

package com.ixriRa.bestselfiephoto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ixriRa.bestselfiephoto.model.AssetItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The bitmaps the screens hand on to each other, the ad ids, and asset helpers.
 */
public class BitmapFilters {
    /**
     * The photo picked in Laura, made square.
     */
    public static Bitmap originalBitmap;
    public static Bitmap processedBitmap;
    /**
     * The image saved by the editor, shown by Lea.
     */
    public static Bitmap finalBitmap;
    /**
     * Filled from the remote config by ActivityHelper.init().
     */
    public static String admobBannerId, adUnitId, admobNativeId, fbNativeId;
    public static final String testDeviceId = "TEST_DEVICE_ID";
    public static final String fbTestDevice = "TEST_DEVICE_HASH";
    public static final String facebookAdsId = fbTestDevice;

    /**
     * Decodes an image from the assets, or returns null when it cannot be read.
     */
    public static Bitmap loadFromAssets(String path, Context context) {
        try {
            InputStream stream = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The files of one assets folder, in the order AssetManager lists them.
     */
    public static ArrayList<AssetItem> listAssets(Context context, String folder) {
        ArrayList<AssetItem> items = new ArrayList<>();
        try {
            for (String name : context.getAssets().list(folder)) {
                items.add(new AssetItem(folder + "/" + name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Opens this app's page in the store.
     */
    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}

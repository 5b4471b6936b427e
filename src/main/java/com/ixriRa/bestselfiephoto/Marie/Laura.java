/*
 * Runs as a short step between a screen and a feature. startFeature launches it from
 * ActivityHelper.activity, and onCreate asks the system for an image. onActivityResult decodes
 * that image, squares it by featureOption and opens the feature named by selectedFeature. Both
 * statics must be set before startFeature, as EditorHelper.applyBitmap does. The square photo goes
 * to BitmapFilters.originalBitmap and Alicia.sourceBitmap, which the feature screens then show.
 */
package com.ixriRa.bestselfiephoto.Marie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.ixriRa.bestselfiephoto.Anna.Emeline.Lena;
import com.ixriRa.bestselfiephoto.gaelle.Axelle.Andrea;
import com.ixriRa.bestselfiephoto.lola.Cecile.Alicia;
import com.ixriRa.bestselfiephoto.util.ActivityHelper;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;

/**
 * Photo picker. It asks the system for an image, makes it square and opens the chosen feature:
 * 1 Photo Editor and 2 Insta Square in Lena, 4 Photo Filter in Alicia, 5 Bokeh in Andrea.
 */
public class Laura extends Activity {
    public static int selectedFeature;
    /**
     * 4 fits the whole photo into a square; any other value crops the centre square.
     */
    public static int featureOption;

    /**
     * Needs ActivityHelper.activity to hold a live screen; Julie and Lena register themselves
     * there.
     */
    public static void startFeature() {
        ActivityHelper.activity.startActivity(new Intent(ActivityHelper.activity, Laura.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result skips straight to finish.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Uri uri = data.getData();
                Bitmap photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                BitmapFilters.originalBitmap = toSquare(photo);
                Alicia.sourceBitmap = BitmapFilters.originalBitmap;
                openFeature(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs in every case, so this screen does not stay behind the opened feature.
        finish();
    }

    private Bitmap toSquare(Bitmap photo) {
        int width = photo.getWidth(), height = photo.getHeight();
        if (featureOption != 4) {
            // Crop: a 30x20 photo gives size 20 and offsets (5, 0), which is the middle 20x20.
            int size = Math.min(width, height);
            return Bitmap.createBitmap(photo, (width - size) / 2, (height - size) / 2, size, size);
        }
        // Fit: a 30x20 photo is drawn at (0, 5) on a white 30x30 square.
        int size = Math.max(width, height);
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(photo, (size - width) / 2f, (size - height) / 2f, null);
        return square;
    }

    private void openFeature(Uri uri) {
        switch (selectedFeature) {
            case 1:
            case 2:
                startActivity(new Intent(this, Lena.class));
                break;
            case 4:
                Alicia.start(this, uri);
                break;
            case 5:
                Andrea.start(this, uri);
                break;
            // Any other feature number, 3 included, opens nothing.
            default:
                break;
        }
    }
}

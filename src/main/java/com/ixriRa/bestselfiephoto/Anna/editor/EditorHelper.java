package com.ixriRa.bestselfiephoto.Anna.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriRa.bestselfiephoto.Marie.Laura;

/**
 * What the editor's lists change: the text over the photo and the frame or overlay on it.
 */
public class EditorHelper {
    public static TextView fontText;
    /**
     * The frame or overlay last chosen, kept for the next editor that is built.
     */
    public static Bitmap overlay;
    /**
     * Where the showing editor draws the overlay; null while no editor is showing.
     */
    static ImageView overlayView;

    public static void updateText() {
        fontText.invalidate();
    }

    /**
     * Shows the bitmap over the photo. With no editor showing, as from the Photo Frame screen,
     * the photo editor is started with it through Laura.
     */
    public static void applyBitmap(Bitmap bitmap) {
        overlay = bitmap;
        if (overlayView != null) {
            overlayView.setImageBitmap(bitmap);
        } else {
            Laura.selectedFeature = 1;
            Laura.featureOption = 1;
            Laura.startFeature();
        }
    }
}

/*
 * Drives the real screens under Robolectric with native graphics and checks results by pixels and
 * text widths. Each list is tapped through its laid-out row views, and the main looper is idled
 * after every tap so that posted work runs. The first two tests start an editor straight from a
 * preset bitmap. The third goes from the home screen through the picker with a real PNG file,
 * relying on AppRun to start each activity the app asks for.
 */
package com.ixriRa.bestselfiephoto.Anna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.ixriRa.bestselfiephoto.Anna.Emeline.Lena;
import com.ixriRa.bestselfiephoto.Anna.editor.EditorFragment;
import com.ixriRa.bestselfiephoto.Anna.editor.EditorHelper;
import com.ixriRa.bestselfiephoto.AppRun;
import com.ixriRa.bestselfiephoto.Marie.Julie;
import com.ixriRa.bestselfiephoto.Marie.Laura;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.demo.ConfigHolder;
import com.ixriRa.bestselfiephoto.demo.RemoteConfig;
import com.ixriRa.bestselfiephoto.lola.Cecile.Alicia;
import com.ixriRa.bestselfiephoto.lola.fragment.PhotoFragment;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The Photo Editor (Lena), the Photo Filter (Alicia) and Photo Frame into the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Mixes wide and narrow glyphs with digits, so two fonts are unlikely to measure it to the
     * same width.
     */
    private static final String SAMPLE = "Wide Text Mm 123";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row's view (preview image or font label) at pos of a laid-out list. */
    private static void tap(RecyclerView list, int pos) {
        // The holder is null if the list has not laid out that row, and performClick returns false
        // when the row has no click listener, so both failures show here.
        assertTrue(list.findViewHolderForAdapterPosition(pos).itemView.performClick());
        idle();
    }

    private static void tap(Activity a, int listId, int pos) {
        tap((RecyclerView) a.findViewById(listId), pos);
    }

    private static Bitmap shown(Activity a, int id) {
        // Assumes the ImageView holds a BitmapDrawable, as setImageBitmap gives.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    private static void assertShows(Activity a, int id, String asset) {
        // sameAs compares size, config and every pixel.
        assertTrue(asset, BitmapFilters.loadFromAssets(asset, a).sameAs(shown(a, id)));
    }

    /** The previews of list1 are tinted black. */
    private static void assertBlackPreview(Activity a) {
        ImageView preview = (ImageView) ((RecyclerView) a.findViewById(R.id.list1))
                .findViewHolderForAdapterPosition(0).itemView;
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP), preview.getColorFilter());
    }

    /** Taps the second font of list3 and checks the text is then measured in that font. */
    private static void assertFontApplied(Activity a, TextView text) {
        // A copy, so setting its typeface leaves the text view's paint untouched.
        Paint font = new Paint(text.getPaint());
        font.setTypeface(Typeface.createFromAsset(a.getAssets(), BitmapFilters.listAssets(a, "fonts").get(1).getPath()));
        // The widths must differ before the tap, so the check after it cannot pass by chance.
        assertNotEquals(font.measureText(SAMPLE), text.getPaint().measureText(SAMPLE), 0.01);
        tap(a, R.id.list3, 1);
        assertEquals(font.measureText(SAMPLE), text.getPaint().measureText(SAMPLE), 0.01);
    }

    @Test
    public void lenaAppliesFrameOverlayFontAndSticker() {
        // A blank 20x20 photo; Lena's editor reads it from BitmapFilters.
        BitmapFilters.originalBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ActivityController<Lena> c = Robolectric.buildActivity(Lena.class).setup();
        Lena lena = c.get();
        idle();
        assertBlackPreview(lena);
        // Index 1 is the second asset listed, which the checks expect to be the file named 2.
        tap(lena, R.id.list1, 1);
        assertShows(lena, R.id.imgOverlay, "frames/2.png");
        tap(lena, R.id.list2, 1);
        assertShows(lena, R.id.imgOverlay, "overlays/2.png");
        assertFontApplied(lena, EditorHelper.fontText);

        Fragment editor = lena.getSupportFragmentManager().findFragmentById(R.id.Container);
        // Taken before the sticker tap, because the rebuilt editor reassigns the static.
        RelativeLayout area = EditorFragment.container;
        assertNull(((ImageView) lena.findViewById(R.id.imgSticker)).getDrawable());
        tap(lena, R.id.list4, 1);
        // The area is cleared at once, while the rebuild waits for delayed looper tasks.
        assertEquals(0, area.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Fragment rebuilt = lena.getSupportFragmentManager().findFragmentById(R.id.Container);
        assertNotSame(editor, rebuilt);
        assertTrue(rebuilt instanceof EditorFragment);
        // The rebuilt editor reads the sticker path back from BitmapCache.
        assertShows(lena, R.id.imgSticker, "stickers/2.webp");
        // The rebuilt editor keeps the photo and the chosen overlay.
        assertShows(lena, R.id.imgOverlay, "overlays/2.png");
        assertTrue(shown(lena, R.id.imgPhoto).sameAs(BitmapFilters.originalBitmap));
        // Its frame list draws into the rebuilt editor, not the cleared one.
        tap(lena, R.id.list1, 0);
        assertShows(lena, R.id.imgOverlay, "frames/1.png");
        c.pause().stop().destroy();
    }

    @Test
    public void aliciaAppliesFilterPipAndFontThenBackLeaves() {
        // Alicia's editor shows this bitmap through PhotoFragment.
        Alicia.sourceBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Alicia alicia = Robolectric.buildActivity(Alicia.class).setup().get();
        idle();
        assertBlackPreview(alicia);
        tap(alicia, R.id.list1, 1);
        assertShows(alicia, R.id.imgOverlay, "filters/2.png");
        tap(alicia, R.id.list2, 1);
        assertShows(alicia, R.id.imgOverlay, "pip/2.png");
        assertFontApplied(alicia, PhotoFragment.textView);
        alicia.onBackPressed();
        assertTrue(alicia.isFinishing());
    }

    @Test
    public void photoFrameOpensEditorWithFrameAndPickedPhoto() throws Exception {
        // Fills ConfigHolder.config with a RemoteConfig that Gson reads from a JSON file, before
        // the home screen is built.
        ConfigHolder.config = new Gson().fromJson(new FileReader("stubs/standin/config.json"), RemoteConfig.class);
        // An editor opened and closed earlier leaves none showing.
        Robolectric.buildActivity(Lena.class).setup().pause().stop().destroy();
        // Julie's onResume makes it ActivityHelper.activity, so the picker is started from here.
        Julie julie = Robolectric.buildActivity(Julie.class).setup().get();
        julie.findViewById(R.id.ll_PhotoFrame).performClick();
        idle();
        // Tapping the second frame reaches EditorHelper.applyBitmap with no editor view
        // registered, which sets feature 1 with option 1 and starts Laura.
        tap((RecyclerView) julie.getSupportFragmentManager().findFragmentById(R.id.MainContainer).getView(), 1);

        File file = File.createTempFile("pick", ".png");
        // A 30x20 image of one colour, so any centre crop keeps that colour at every pixel.
        Bitmap picked = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.rgb(200, 30, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Laura laura = AppRun.next(julie);
        // Answers Laura's image request as the system picker would, with the temp file's URI.
        shadowOf(laura).receiveResult(shadowOf(laura).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Lena lena = AppRun.next(laura);
        idle();
        assertShows(lena, R.id.imgOverlay, "frames/2.png");
        Bitmap photo = shown(lena, R.id.imgPhoto);
        // Option 1 crops, so 30x20 becomes the middle 20x20, from x 5 to 24.
        assertEquals(20, photo.getWidth());
        assertEquals(20, photo.getHeight());
        assertEquals(Color.rgb(200, 30, 60), photo.getPixel(10, 10));
    }
}

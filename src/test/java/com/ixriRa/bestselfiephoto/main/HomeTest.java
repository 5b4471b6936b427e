/*
 * Checks the home screen (Julie with MainFragment) and the screens its buttons open: options menu,
 * My Work, photo frames, the image pick through Laura, and the native ad slot. home() builds a
 * RemoteConfig from JSON with Gson and resets the static MainFragment.menuOpen before building
 * Julie, since both outlive any one screen. png() writes a 60x40 image whose red and blue edge
 * columns show whether a pick was centre-cropped or fitted whole. pick() clicks a feature button,
 * takes the Laura it starts, and answers Laura's image request with a chosen result. The Facebook
 * NativeAd used here answers on a later main-looper task, loading for a non-empty placement id and
 * failing for an empty one, so ad checks idle the looper first.
 */
package com.ixriRa.bestselfiephoto.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.gson.Gson;
import com.ixriRa.bestselfiephoto.Anna.Emeline.Lena;
import com.ixriRa.bestselfiephoto.AppRun;
import com.ixriRa.bestselfiephoto.Marie.Chloe;
import com.ixriRa.bestselfiephoto.Marie.Julie;
import com.ixriRa.bestselfiephoto.Marie.Laura;
import com.ixriRa.bestselfiephoto.Marie.Lea;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.demo.ConfigHolder;
import com.ixriRa.bestselfiephoto.demo.RemoteConfig;
import com.ixriRa.bestselfiephoto.gaelle.Axelle.Andrea;
import com.ixriRa.bestselfiephoto.lola.Cecile.Alicia;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The home screen (Julie with MainFragment) and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;

    private static Julie home(String fbNativeId, String admobNativeId) {
        // Only these four keys are given. An empty id string stays empty, which makes the Facebook
        // native ad fail.
        ConfigHolder.config = new Gson().fromJson("{\"acc_name\":\"StandInStudio\","
                + "\"admob_banner_id\":\"banner-1\",\"admob_bgnative_id\":\"" + admobNativeId
                + "\",\"fb_native_id\":\"" + fbNativeId + "\"}", RemoteConfig.class);
        // menuOpen is static, so an options menu left open by an earlier screen would change how
        // back behaves.
        MainFragment.menuOpen = 0;
        return Robolectric.buildActivity(Julie.class).setup().get();
    }

    private static Julie home() {
        return home("fb-native-1", "admob-native-1");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        // performClick returns true only when a click listener handled it.
        assertTrue(a.findViewById(id).performClick());
        idle();
    }

    /** A 60x40 PNG: columns 0-9 red, 10-49 green, 50-59 blue. */
    private static File png(File file) throws Exception {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Green base; for each row, x = 0..9 turns red and 59 - x = 59..50 turns blue.
        b.eraseColor(GREEN);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 10; x++) {
                b.setPixel(x, y, RED);
                b.setPixel(59 - x, y, BLUE);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact colours survive for pixel checks.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void optionsMenuBackRateUsAndMoreApps() {
        Julie julie = home();
        View menu = julie.findViewById(R.id.RL_OptionMenu);
        assertEquals(View.GONE, menu.getVisibility());
        click(julie, R.id.imgMore);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(1, MainFragment.menuOpen);

        click(julie, R.id.txtRateUs);
        Intent rate = shadowOf(julie).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate Us opens the store page for this package.
        assertEquals(Uri.parse("market://details?id=" + julie.getPackageName()), rate.getData());
        click(julie, R.id.ll_MoreApp);
        Intent more = shadowOf(julie).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More Apps uses acc_name from the config as the developer id.
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=StandInStudio"),
                more.getData());
        // The first back press closes the options menu and clears menuOpen; only the second
        // finishes Julie.
        julie.onBackPressed();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(0, MainFragment.menuOpen);
        assertFalse(julie.isFinishing());
        julie.onBackPressed();
        assertTrue(julie.isFinishing());
    }

    @Test
    public void myWorkListsSavedImagesAndSharesOne() throws Exception {
        File gallery = new File(Environment.getExternalStorageDirectory(), "BSPE/Gallery");
        Julie julie = home();
        click(julie, R.id.ll_Mywork);
        // Opening My Work finishes Julie. With an empty gallery, Chloe shows txtEmpty.
        assertTrue(julie.isFinishing());
        Chloe empty = AppRun.next(julie);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtEmpty).getVisibility());

        File saved = png(new File(gallery, "saved1.png"));
        julie = home();
        click(julie, R.id.ll_Mywork);
        Chloe chloe = AppRun.next(julie);
        assertEquals(View.GONE, chloe.findViewById(R.id.txtEmpty).getVisibility());
        GridView grid = chloe.findViewById(R.id.gridWork);
        assertEquals(1, grid.getAdapter().getCount());
        // performItemClick runs the grid's item listener as a tap would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Peeked, not consumed, so AppRun.next can still open Lea from the same intent.
        Intent open = shadowOf(chloe).peekNextStartedActivity();
        assertEquals(saved.getPath(), open.getStringExtra("FinalURI"));
        Lea lea = AppRun.next(chloe);
        click(lea, R.id.btnShare);
        // Share wraps an ACTION_SEND of the file's Uri in a chooser.
        Intent chooser = shadowOf(lea).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void photoFrameListsTheFrames() throws Exception {
        Julie julie = home();
        click(julie, R.id.ll_PhotoFrame);
        Object frag = julie.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        assertTrue(frag instanceof PhotoFrameFragment);
        RecyclerView list = (RecyclerView) ((PhotoFrameFragment) frag).getView();
        // One item per asset in the frames folder, and that folder must not be empty.
        assertEquals(julie.getAssets().list("frames").length, list.getAdapter().getItemCount());
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    /** Clicks a feature button and answers Laura's pick; returns Laura. */
    private static Laura pick(Julie julie, int button, int result, Uri image) throws Exception {
        click(julie, button);
        Laura laura = AppRun.next(julie);
        ShadowActivity s = shadowOf(laura);
        // The request is the first start recorded. Consuming it from both queues and getting the
        // same intent shows nothing started before it.
        Intent ask = s.getNextStartedActivityForResult().intent;
        assertSame(ask, s.getNextStartedActivity()); // the pick is Laura's only start so far
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        assertEquals("image/*", ask.getType());
        // A cancelled pick returns no data intent.
        s.receiveResult(ask, result, image == null ? null : new Intent().setData(image));
        // Laura finishes once the pick returns, whether or not an image came back.
        assertTrue(laura.isFinishing());
        return laura;
    }

    @Test
    public void featureButtonsPickSquareAndOpenTheFeature() throws Exception {
        // A file Uri to a temporary copy of the 60x40 image.
        Uri image = Uri.fromFile(png(File.createTempFile("pick", ".png")));
        Julie julie = home();
        // button, screen opened, side of the square (40 = centre crop, 60 = whole photo fitted)
        Object[][] cases = {{R.id.ll_PhotoEditor, Lena.class, 40}, {R.id.ll_InstaSquare, Lena.class, 60},
                {R.id.ll_PhotoFilter, Alicia.class, 40}, {R.id.ll_BokechEffect, Andrea.class, 40}};
        for (Object[] c : cases) {
            // Both statics are cleared, so assertSame proves this pick set them to the same
            // bitmap.
            BitmapFilters.originalBitmap = Alicia.sourceBitmap = null;
            Laura laura = pick(julie, (Integer) c[0], Activity.RESULT_OK, image);
            Intent opened = shadowOf(laura).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), opened.getComponent().getClassName());
            Bitmap sq = BitmapFilters.originalBitmap;
            assertSame(sq, Alicia.sourceBitmap);
            int side = (Integer) c[2];
            assertEquals(side, sq.getWidth());
            assertEquals(side, sq.getHeight());
            // 60x40 centre crop: 40x40 from columns 10..49, all green. Fitted: 60x60, with the 40
            // rows centred, so rows 0..9 and 50..59 are white and row 30 keeps red at x 0 and blue
            // at x 59.
            if (side == 40) { // only the green middle is kept
                assertEquals(GREEN, sq.getPixel(0, 0));
                assertEquals(GREEN, sq.getPixel(39, 39));
            } else { // all columns kept, white bands above and below
                assertEquals(Color.WHITE, sq.getPixel(30, 5));
                assertEquals(Color.WHITE, sq.getPixel(30, 55));
                assertEquals(RED, sq.getPixel(0, 30));
                assertEquals(GREEN, sq.getPixel(30, 30));
                assertEquals(BLUE, sq.getPixel(59, 30));
            }
        }
        // Cancelled: Laura finishes and starts nothing.
        Laura cancelled = pick(julie, R.id.ll_PhotoEditor, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }

    @Test
    public void nativeAdFacebookFirstThenAdMobFallback() {
        Julie julie = home("fb-native-1", "admob-native-1");
        // Idling delivers the ad callbacks that loadAd posted.
        idle();
        ViewGroup box = julie.findViewById(R.id.MainContainer);
        assertEquals(1, box.getChildCount());
        // Facebook loaded: one ad view that is not the AdMob one, and the placeholder hidden.
        assertFalse(box.getChildAt(0) instanceof NativeExpressAdView);
        assertEquals(View.GONE, julie.findViewById(R.id.img_square).getVisibility());

        // An empty Facebook id fails, and AdMob's NativeExpressAdView takes the slot.
        julie = home("", "admob-native-1");
        idle();
        box = julie.findViewById(R.id.MainContainer);
        assertEquals(1, box.getChildCount());
        assertTrue(box.getChildAt(0) instanceof NativeExpressAdView);
        assertEquals(View.GONE, julie.findViewById(R.id.img_square).getVisibility());

        // neither ad fills: the placeholder image stays
        julie = home("", "");
        idle();
        assertEquals(0, ((ViewGroup) julie.findViewById(R.id.MainContainer)).getChildCount());
        assertEquals(View.VISIBLE, julie.findViewById(R.id.img_square).getVisibility());
    }

    @Test
    public void lateNativeAdLeavesPhotoFrameAndClosedHomeAlone() {
        // Each home is built only up to resume, so its ads answer on the next idle.
        home("", "admob-native-1"); // sets the config: Facebook fails, AdMob falls back
        // Built only up to resume, without idling, so the ad's answer is still pending.
        Julie julie = Robolectric.buildActivity(Julie.class).create().start().resume().get();
        // Photo Frame replaces the container's content before the late AdMob ad answers.
        julie.findViewById(R.id.ll_PhotoFrame).performClick();
        idle();
        ViewGroup box = julie.findViewById(R.id.MainContainer);
        // After idle, the container holds only the fragment's view; the late ad was not added.
        assertEquals(1, box.getChildCount());
        assertSame(julie.getSupportFragmentManager().findFragmentById(R.id.MainContainer).getView(),
                box.getChildAt(0));

        home("fb-native-1", "admob-native-1");
        // Destroyed before idle, so the Facebook callback arrives after the screen is gone. This
        // passes if nothing throws.
        Robolectric.buildActivity(Julie.class).create().start().resume().pause().stop().destroy();
        idle(); // the Facebook ad answers after the home screen is gone
    }
}

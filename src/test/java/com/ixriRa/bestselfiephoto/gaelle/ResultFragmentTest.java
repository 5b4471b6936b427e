/*
 * Checks the Bokeh screen: Andrea hosting ResultFragment in R.id.MainContainer, with native
 * graphics so pixel values are real. open() clears the statics shared across tests
 * (ResultFragment.menuState, Andrea.sourceBitmap) and places a 4x4 photo in
 * BitmapFilters.originalBitmap before Andrea is built; the screen then publishes the
 * black-and-white version in BitmapFilters.processedBitmap. Clicks go through click(), which idles
 * the main looper for a second so menu animations end before visibility is checked. The tests read
 * the fragment's fields directly: the filter group, the blend and vignette filters, the three
 * overlay lists, the seek bars and the static mainMenu and seekbarLayout views. The same
 * imgButtonImage control returns to the main menu from a sub-menu, but saves when the main menu is
 * already showing.
 */
package com.ixriRa.bestselfiephoto.gaelle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.ixriRa.bestselfiephoto.AppRun;
import com.ixriRa.bestselfiephoto.Marie.Chloe;
import com.ixriRa.bestselfiephoto.Marie.Laura;
import com.ixriRa.bestselfiephoto.Marie.Lea;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.gaelle.Axelle.Andrea;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;
import it.sephiroth.android.library.widget.HListView;
import java.io.File;
import java.time.Duration;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** Bokeh (Andrea with ResultFragment): black-and-white photo, overlays, vignette, opacity, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultFragmentTest {
    private Andrea andrea;
    private ResultFragment f;

    @Before
    public void open() {
        // menuState is static and would otherwise carry over the sub-menu left open by an earlier
        // test.
        ResultFragment.menuState = 0;
        Andrea.sourceBitmap = null;
        // What Laura leaves for Bokeh: a square photo.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(120, 100, 80));            // luma 103: white
        photo.setPixel(1, 0, Color.rgb(100, 100, 101));       // luma 100: black
        photo.setPixel(2, 0, Color.argb(128, 255, 255, 255)); // white, alpha kept
        photo.setPixel(3, 0, Color.argb(128, 0, 0, 0));       // black, alpha kept
        // Andrea reads this static bitmap while it is built, so it must be set first.
        BitmapFilters.originalBitmap = photo;
        andrea = Robolectric.buildActivity(Andrea.class).setup().get();
        // The fragment is found by its container id once setup() has attached it.
        f = (ResultFragment) andrea.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    private void click(int id) {
        f.getView().findViewById(id).performClick();
        animate();
    }

    private static void animate() {
        // idleFor runs every task and animation frame due within one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tap(HListView list, int position) {
        ((ViewGroup) list.getChildAt(0)).getChildAt(position).performClick();
    }

    @Test
    public void showsBlackAndWhitePhoto() {
        Bitmap bw = BitmapFilters.processedBitmap;
        assertEquals(Color.WHITE, bw.getPixel(0, 0));
        assertEquals(Color.BLACK, bw.getPixel(1, 0));
        assertEquals(Color.argb(128, 255, 255, 255), bw.getPixel(2, 0));
        assertEquals(Color.argb(128, 0, 0, 0), bw.getPixel(3, 0));
        // The view shows the processed bitmap itself, not a copy.
        assertSame(bw, ((BitmapDrawable) f.gpuImageView.getDrawable()).getBitmap());
    }

    @Test
    public void overlaysFromTheThreeLists() throws Exception {
        // The three arrays are parallel: entry i of each belongs to the same sub-menu.
        int[] menus = {R.id.LL_Blend, R.id.LL_Natural, R.id.LL_Texture};
        HListView[] lists = {f.blendList, f.naturalList, f.textureList};
        int[] colours = {0xff1e88e5, 0xff8d6e63, 0xff5e35b1}; // item 1 of each: file "2"
        // Overlays are scaled to a square whose side is the display width, whatever the photo's
        // size.
        int side = andrea.getWindowManager().getDefaultDisplay().getWidth();
        for (int i = 0; i < 3; i++) {
            click(menus[i]);
            // Blend, Natural and Texture set menuState to 2, 3 and 4, which is i + 2.
            assertEquals(i + 2, ResultFragment.menuState);
            assertEquals(View.VISIBLE, ((View) lists[i].getParent()).getVisibility());
            // Picking item 1 loads its image into Andrea.sourceBitmap, makes it the blend filter's
            // second image, and reapplies the filter group.
            tap(lists[i], 1);
            Bitmap overlay = Andrea.sourceBitmap;
            assertSame(overlay, f.blendFilter.secondImage);
            assertTrue(f.filterGroup.filters.contains(f.blendFilter));
            assertSame(f.filterGroup, f.gpuImageView.filter);
            assertEquals(side, overlay.getWidth());
            assertEquals(side, overlay.getHeight());
            assertEquals(colours[i], overlay.getPixel(side / 2, side / 2));
            tap(lists[i], 1); // the selected one again: nothing changes
            assertSame(overlay, Andrea.sourceBitmap);
            assertSame(overlay, f.blendFilter.secondImage);
            // From a sub-menu, imgButtonImage returns to the main menu instead of saving.
            click(R.id.imgButtonImage); // back to the main menu
            assertEquals(0, ResultFragment.menuState);
            assertEquals(View.VISIBLE, ResultFragment.mainMenu.getVisibility());
        }
    }

    @Test
    public void vignetteSeekBarSetsStart() {
        click(R.id.LL_Vignette);
        assertEquals(View.VISIBLE, ResultFragment.seekbarLayout.getVisibility());
        // Progress 40 is stored as intensity 40 and becomes the vignette start 40 / 100 = 0.4.
        f.seekBar.setProgress(40); // the bar calls onProgressChanged
        assertEquals(0.4f, f.vignetteFilter.start, 1e-6f);
        assertEquals(40f, f.intensity, 0f);
    }

    @Test
    public void marginSeekBarSetsOverlayAlpha() throws Exception {
        click(R.id.LL_Blend);
        tap(f.blendList, 1);
        // Each release sets the bar's alpha on the overlay as picked, not on the last result.
        for (int alpha : new int[] {128, 128, 255}) {
            // The overlay is applied asynchronously, so the filter is cleared to let the wait
            // below see it being set again.
            f.gpuImageView.filter = null; // to see it set again
            f.marginSeekBar.setProgress(alpha);
            // setProgress does not end a touch, so the release callback is called directly.
            f.onStopTrackingTouch(f.marginSeekBar);
            AppRun.waitFor(() -> f.gpuImageView.filter != null);
            // Alpha is read with a tolerance of 2. The second 128 proves the rule above: applied
            // to the previous result it would give about 64, and the final 255 would stay near
            // 128.
            assertEquals(alpha, Color.alpha(f.blendFilter.secondImage.getPixel(5, 5)), 2);
        }
        assertSame(f.filterGroup, f.gpuImageView.filter);
        // The progress shown during the apply is closed once it finishes.
        assertFalse(f.progressDialog.isShowing());
    }

    @Test
    public void resetRebuildsFilters() {
        // A non-default vignette first, so the reset has something to undo.
        click(R.id.LL_Vignette);
        f.seekBar.setProgress(40);
        click(R.id.imgButtonImage);
        GPUImageFilterGroup before = f.filterGroup;
        click(R.id.imgReset);
        // Reset asks for confirmation in a SweetAlert dialog; the confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Reset builds a new filter group, shows it, and sets intensity back to 5, while the
        // screen stays open.
        assertNotSame(before, f.filterGroup);
        assertSame(f.filterGroup, f.gpuImageView.filter);
        assertEquals(5f, f.intensity, 0f);
        assertFalse(andrea.isFinishing());
    }

    @Test
    public void backLeavesSubMenuThenScreen() {
        click(R.id.LL_Vignette);
        // The first back press leaves the sub-menu only: main menu shown, seek bar hidden, screen
        // open.
        andrea.onBackPressed();
        animate();
        assertEquals(0, ResultFragment.menuState);
        assertEquals(View.VISIBLE, ResultFragment.mainMenu.getVisibility());
        assertEquals(View.GONE, ResultFragment.seekbarLayout.getVisibility());
        assertFalse(andrea.isFinishing());
        andrea.onBackPressed();
        animate();
        // From the main menu, back asks for confirmation; confirming finishes Andrea and opens
        // Laura.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(andrea.isFinishing());
        Intent next = shadowOf(andrea).getNextStartedActivity();
        assertEquals(Laura.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void saveOpensLeaAndMyWork() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "BSPE/Gallery");
        // A file where the folder should be: the save fails, the progress closes, the screen stays.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        // At the main menu, imgButtonImage saves. On failure the progress closes and the screen
        // stays.
        click(R.id.imgButtonImage);
        assertFalse(f.progressDialog.isShowing());
        assertFalse(andrea.isFinishing());
        // The blocking file is removed so the second save can create the folder.
        assertTrue(dir.delete());

        click(R.id.imgButtonImage);
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // Saved name: "photox_" plus seven digits, then ".jpg".
        assertTrue(saved[0].getName().matches("photox_\\d{7}\\.jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header: type and size, without the pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        // Width 4: the image is saved at the photo's own size, not the display's.
        assertEquals(4, o.outWidth);
        // With no overlay picked, the final bitmap is the processed one itself.
        assertSame(BitmapFilters.processedBitmap, BitmapFilters.finalBitmap);
        assertTrue(andrea.isFinishing());
        Intent next = shadowOf(andrea).getNextStartedActivity();
        assertEquals(Lea.class.getName(), next.getComponent().getClassName());
        // Lea receives the saved file's path in the "FinalURI" extra.
        assertEquals(saved[0].getPath(), new File(next.getStringExtra("FinalURI")).getPath());
        ShadowContentResolver.InsertStatement row =
                shadowOf(andrea.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(saved[0].getAbsolutePath(), row.getContentValues().getAsString("_data"));
        // Chloe lists the gallery folder, so the new file appears there as its only item.
        Chloe chloe = Robolectric.buildActivity(Chloe.class).setup().get();
        GridView grid = chloe.findViewById(R.id.gridWork);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(saved[0], grid.getAdapter().getItem(0));
    }
}

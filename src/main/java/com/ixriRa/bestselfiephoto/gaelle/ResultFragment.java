/*
 * Builds the final editing screen around a GPU preview. onCreateView turns
 * BitmapFilters.originalBitmap into a two-tone black-and-white image, shows it in gpuImageView and
 * runs it through a filter group: brightness, then a two-input blend whose second input is the
 * overlay in Andrea.sourceBitmap, then a vignette. Three horizontal asset lists replace that
 * overlay, the main seek bar drives the vignette, and the margin seek bar sets the overlay's alpha
 * on a background task. The action button either leaves a sub-panel or captures the preview,
 * writes it to external storage, registers it with the media store and opens the next screen.
 * Panel state lives in static fields, which is what lets the static goBack read and change it, and
 * those fields hold usable views only after bindViews has run. setupFilters rebuilds the whole
 * chain, so it runs again after each new overlay pick and on reset.
 */
package com.ixriRa.bestselfiephoto.gaelle;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixriRa.bestselfiephoto.Marie.Laura;
import com.ixriRa.bestselfiephoto.Marie.Lea;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.filter.FilterAdjuster;
import com.ixriRa.bestselfiephoto.model.AssetItem;
import com.ixriRa.bestselfiephoto.util.ActivityHelper;
import com.ixriRa.bestselfiephoto.util.BitmapCache;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;
import com.ixriRa.bestselfiephoto.gaelle.Axelle.Andrea;
import com.ixriRa.bestselfiephoto.gaelle.adapter.SblendFilterAdapter;
import com.ixriRa.bestselfiephoto.gaelle.adapter.SnatureFilterAdapter;
import com.ixriRa.bestselfiephoto.gaelle.adapter.TextureFilterAdapter;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.bk;

/**
 * Acts as its own click and seek-bar listener, so onClick and the seek-bar callbacks tell sources
 * apart by view id and by the current mode rather than by separate listener objects.
 */
public class ResultFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Holder of the margin seek bar; every click and every goBack call hide it.
     */
    public static LinearLayout paddingLayout;
    /**
     * Shared counter bumped by incrementClicks on each click and each new list pick; it starts at
     * 2.
     */
    static int clickCount = 2;
    /**
     * Which panel is open: 0 main menu, 1 vignette seek bar, 2 blend list, 3 natural list, 4
     * texture list. onClick sets it when a panel opens, and goBack and the action button read it
     * to choose which panel to slide away, setting it back to 0 when they do.
     */
    static int menuState = 0;
    /**
     * Static so that goBack can change the icon and the panels; each bindViews call points these
     * at the newest inflated layout.
     */
    static ImageView actionButton;
    static LinearLayout mainMenu, seekbarLayout, toolbarArea, textureArea, naturalArea;
    /**
     * Used by the static goBack, switchView, showView and readAsset; it is assigned in
     * onCreateView after bindViews, so those helpers may only run from later clicks.
     */
    private static Context context;
    public static BitmapCache helper;
    /**
     * One slot shared by switchView and showView: each call overwrites it, and the end callbacks
     * clear the listener of whatever animation the field holds at that moment.
     */
    private static Animation fadeAnimation;
    RelativeLayout drawingContainer;
    HListView blendList, textureList, naturalList;
    LinearLayout blendLayout, vignetteLayout, textureLayout, naturalLayout;
    /**
     * Either empty or "Vignette"; only "Vignette" makes the main seek bar and the clear icon act
     * on the vignette.
     */
    String currentMode = "";
    /**
     * intensity is the vignette level last set through the seek bar; it starts at 5, the clear
     * icon sets it to 0 and reset puts it back to 5.
     */
    float blendOpacity = 50f, textureOpacity = 50f, intensity = 5;
    GPUImageView gpuImageView;
    GPUImageBrightnessFilter brightnessFilter;
    GPUImageTwoInputFilter blendFilter;
    GPUImageVignetteFilter vignetteFilter;
    GPUImageFilterGroup filterGroup;
    ImageView clearMarginIcon, resetButton, clearIcon;
    /**
     * Display width in pixels, set in onCreateView; it is the side of the square preview container
     * and of every overlay bitmap scaled after a list pick.
     */
    int screenWidth;
    private FilterAdjuster brightnessHolder, vignetteHolder;
    SeekBar marginSeekBar, seekBar;
    TextView marginValueText;
    /**
     * Holds only the latest dialog from showProgress, so a dismiss closes that one.
     */
    ProgressDialog progressDialog;

    /**
     * A custom Filter Applying Asynchronous Task to trigger progress dialog
     *
     */
    private class FilterTask extends AsyncTask<Object, Void, String> {
        /**
         * Alpha for the overlay, 0 to 255, as read from the margin seek bar whose max is set to
         * 255.
         */
        int progress;

        public FilterTask(int progress) {
            this.progress = progress;
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                // Each run starts from Andrea.sourceBitmap, which applyAlpha copies, so lowering
                // the bar and raising it again restores the overlay as picked; a failure is
                // printed and onPostExecute still runs.
                blendFilter.setBitmap(applyAlpha(Andrea.sourceBitmap, progress));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Reapplying the group after the dialog closes hands the chain, with its new blend
            // input, back to the view for rendering.
            gpuImageView.setFilter(filterGroup);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is up while the masked
            // copy is built.
            showProgress();
        }
    }

    /**
     * This will randomly create a number in the range specified
     *
     * @param min  the minimum number
     * @param max the maximum number
     * @return the random number in the range
     */
    private int randomInRange(int min, int max) {
        Random r = new Random();
        // nextInt(n) gives 0 to n-1, so both ends are inclusive: for 1000000 and 5000000, n is
        // 4000001 and the result runs from 1000000 to 5000000.
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * This will apply alpha channel to the specified {@link Bitmap}
     *
     * @param originalImage the image on which alpha takes place
     * @param alpha         the alpha value
     * @return the alpha applied masked {@link Bitmap} image
     */
    private Bitmap applyAlpha(Bitmap originalImage, int alpha) {
        // The input is copied, so the overlay as picked keeps its alpha and each call starts from
        // it: two passes at 128 still leave an opaque pixel near alpha 128.
        originalImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(originalImage);
        // DST_IN keeps the bitmap's pixels and scales them by the drawn colour's alpha. The colour
        // is black with the alpha in its top byte, so 255 gives 0xFF000000 and leaves the bitmap
        // unchanged, while 128 roughly halves every pixel's alpha. Masking with 0xFF keeps only
        // the low byte, so 256 would act as 0.
        canvas.drawColor((alpha & 0xFF) << 24, PorterDuff.Mode.DST_IN);
        return originalImage;
    }

    /**
     * Returns to the main menu, or asks to discard all changes when the main menu is already shown.
     *
     */
    public static void goBack() {
        // goBack hides the margin bar holder first, whatever the state.
        paddingLayout.setVisibility(View.GONE);
        // Case 0 means the main menu is showing, so going back asks before leaving the editor;
        // cases 1 to 4 slide their own panel out and the main menu in.
        switch (menuState) {
            case 0:
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Confirming closes the editor activity held in Andrea.instance
                                // and opens Laura with a right-in, left-out slide.
                                Andrea.instance.finish();
                                context.startActivity(new Intent(context, Laura.class));
                                Andrea.instance.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .show();
                break;
            case 1:
                // The icon returns to the next arrow because on the main menu the action button
                // saves instead of closing a panel.
                actionButton.setImageResource(R.drawable.ic_next);
                menuState = 0;
                switchView(seekbarLayout, mainMenu);
                break;
            case 2:
                actionButton.setImageResource(R.drawable.ic_next);
                menuState = 0;
                switchView(toolbarArea, mainMenu);
                break;
            case 3:
                actionButton.setImageResource(R.drawable.ic_next);
                menuState = 0;
                switchView(naturalArea, mainMenu);
                break;
            case 4:
                actionButton.setImageResource(R.drawable.ic_next);
                menuState = 0;
                switchView(textureArea, mainMenu);
                break;
            default:
                break;
        }

    }

    /**
     * This will switch the animation between two {@link View}
     *
     * @param fromView view to slide from.
     * @param toView   view to slide to.
     */
    private static void switchView(final View fromView, final View toView) {

        // Each call loads a fresh exit animation into the shared field before attaching its
        // listener.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_back_fast);
        fromView.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // In order: drop the listener, clear the finished animation, hide the old panel,
                // then start the enter animation on the new one and make it visible, so the new
                // panel only appears after the old one has slid out.
                fadeAnimation.setAnimationListener(null);
                fromView.clearAnimation();
                fromView.setVisibility(View.GONE);
                showView(toView);
                toView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * This will read a asset from assets directory
     *
     * @param assetName name of the asset to read
     * @return the asset data as a string, with the helper's marker removed
     */
    private static String readAsset(String assetName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(assetName);
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The trimmed marker is a regular-expression pattern for replaceAll, not a literal, so any
        // regex characters in it keep their special meaning; the rest goes to Base64.decode in the
        // list callbacks.
        String imageUri = helper.getMarker().trim();
        return json.replaceAll(imageUri, "");
    }

    /**
     * This will bind all views from layout
     *
     * @param view base view to bind
     */
    private void bindViews(View view) {
        mainMenu = (LinearLayout) view.findViewById(R.id.LL_MainMenu);
        blendLayout = (LinearLayout) view.findViewById(R.id.LL_Blend);
        vignetteLayout = (LinearLayout) view.findViewById(R.id.LL_Vignette);
        textureLayout = (LinearLayout) view.findViewById(R.id.LL_Texture);
        naturalLayout = (LinearLayout) view.findViewById(R.id.LL_Natural);
        toolbarArea = (LinearLayout) view.findViewById(R.id.toolbar_area);
        textureArea = (LinearLayout) view.findViewById(R.id.texture_area);
        naturalArea = (LinearLayout) view.findViewById(R.id.natural_area);
        seekbarLayout = (LinearLayout) view.findViewById(R.id.LL_Seekbar);
        blendList = (HListView) view.findViewById(R.id.blend_List);
        textureList = (HListView) view.findViewById(R.id.texture_list);
        naturalList = (HListView) view.findViewById(R.id.natural_list);
        gpuImageView = (GPUImageView) view
                .findViewById(R.id.MainGPUImageView);
        TextView headerName = (TextView) view.findViewById(R.id.txtHeaderName);
        drawingContainer = (RelativeLayout) view.findViewById(R.id.drawing_view_container);
        drawingContainer.setDrawingCacheEnabled(true);
        drawingContainer.buildDrawingCache();
        clearIcon = (ImageView) view.findViewById(R.id.ic_clear);
        actionButton = (ImageView) view.findViewById(R.id.imgButtonImage);
        resetButton = (ImageView) view.findViewById(R.id.imgReset);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        // All clickable views and both seek bars report to this fragment, which tells them apart
        // by id in onClick and in the seek-bar callbacks.
        blendLayout.setOnClickListener(this);
        vignetteLayout.setOnClickListener(this);
        textureLayout.setOnClickListener(this);
        naturalLayout.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        // Set Margin Seekbar effect layout
        paddingLayout = (LinearLayout) view.findViewById(R.id.fragment_padding);
        clearMarginIcon = (ImageView) view.findViewById(R.id.ic_clear_margin);
        marginSeekBar = (SeekBar) view
                .findViewById(R.id.seekBarMargin);
        marginValueText = (TextView) view.findViewById(R.id.txtMarginProgressValue);
        marginSeekBar.setOnSeekBarChangeListener(this);
        // Max 255 with progress 255 maps the bar straight onto an alpha byte, so the overlay
        // starts fully opaque and the label starts at 100%.
        marginSeekBar.setMax(255);
        marginSeekBar.setProgress(255);
        marginValueText.setText("100%");

        // The cache must exist before any list item is tapped, since readAsset asks it for the
        // marker. setupFilters then needs gpuImageView and Andrea.sourceBitmap, and loadThumbnails
        // needs the three lists, all bound above.
        helper = new BitmapCache(getActivity());
        setupFilters();
        loadThumbnails();

    }

    /**
     * This will animate view to show with animation
     *
     * @param view the view to show
     */
    private static void showView(final View view) {
        // Plays the enter animation on the view; the end callback only detaches itself and clears
        // the animation, because switchView sets the visibility.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_fast);
        view.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fadeAnimation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    /**
     * Setup necessary filter with the image source
     */
    private void setupFilters() {
        // Every call builds new filter objects and a new group, so earlier vignette changes are
        // dropped and vignetteHolder points at the new vignette.
        brightnessFilter = new GPUImageBrightnessFilter(1);
        brightnessHolder = new FilterAdjuster(brightnessFilter);
        // The second texture of the two-input filter is the unmodified Andrea.sourceBitmap, so a
        // rebuild also drops any alpha applied with the margin bar.
        blendFilter = new bk();
        blendFilter.setBitmap(Andrea.sourceBitmap);
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;

        // Vignette centred at the middle of the image, in black, with start 0.0 and end 1.0.
        vignetteFilter = new GPUImageVignetteFilter(centerPoint, new float[]{
                0.0f, 0.0f, 0.0f}, 0.0f, 1.0f);
        vignetteHolder = new FilterAdjuster(vignetteFilter);
        // Filters run in the order added: brightness first, then the overlay blend, then the
        // vignette on top of both.
        filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(blendFilter);
        filterGroup.addFilter(vignetteFilter);
        gpuImageView.setFilter(filterGroup);
    }

    /**
     * This will load thumbnails for Hlistviews from Assets
     */
    private void loadThumbnails() {
        /**
         * Load blend overlays
         */
        try {
            final ArrayList<AssetItem> items = new ArrayList<AssetItem>();
            String assetsPath = "sblend/b";
            // Item paths are the folder plus each file name, so a file named one.txt becomes
            // sblend/b/one.txt; a failed listing is printed and this list gets no adapter.
            String[] assets = getActivity().getResources().getAssets().list(assetsPath);
            if (assets != null) {
                for (String asset : assets) {
                    items.add(new AssetItem(assetsPath + "/" + asset));
                }
                final SblendFilterAdapter adapter = new SblendFilterAdapter(getActivity(), items);
                blendList.setAdapter(adapter);
                blendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // Tapping the item already selected does nothing, so the overlay is not
                        // decoded again and the filters are not rebuilt.
                        if (adapter.getSelectedPosition() != position) {
                            incrementClicks();
                            adapter.setSelectedPosition(position);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            // The asset holds the overlay as Base64 text: readAsset strips the
                            // marker, the rest is decoded to bytes and then to an ARGB_8888
                            // bitmap.
                            byte[] input = Base64.decode(readAsset(items.get(position).getPath()), Base64.DEFAULT);
                            // The overlay is scaled without filtering to a screenWidth square to
                            // match the square preview. It replaces Andrea.sourceBitmap, which all
                            // three lists share, so any pick overrides an overlay picked in
                            // another list.
                            Andrea.sourceBitmap = Bitmap.createScaledBitmap(BitmapFactory
                                    .decodeByteArray(input, 0, input.length, options), screenWidth, screenWidth, false);
                            // Rebuilding feeds the new overlay in and also resets brightness and
                            // vignette to their starting values; intensity keeps its value and is
                            // applied again the next time a Blend, Natural or Texture panel opens.
                            setupFilters();
                        }
                    }
                });
            }


        } catch (IOException ex) {
            ex.printStackTrace();
        }

        /**
         * Load Natural Overlays
         */
        try {
            final ArrayList<AssetItem> items = new ArrayList<AssetItem>();
            // Same steps as the blend list, over snature/e with its own adapter and selection.
            String assetsPath = "snature/e";
            String[] assets = getActivity().getResources().getAssets().list(assetsPath);
            if (assets != null) {
                for (String asset : assets) {
                    items.add(new AssetItem(assetsPath + "/" + asset));
                }
                final SnatureFilterAdapter adapter = new SnatureFilterAdapter(getActivity(), items);
                naturalList.setAdapter(adapter);
                naturalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        if (adapter.getSelectedPosition() != position) {
                            incrementClicks();
                            adapter.setSelectedPosition(position);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            byte[] input = Base64.decode(readAsset(items.get(position).getPath()), Base64.DEFAULT);
                            Andrea.sourceBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(input, 0, input.length,
                                    options), screenWidth, screenWidth, false);
                            setupFilters();
                        }
                    }
                });
            }


        } catch (IOException ex) {
            ex.printStackTrace();
        }

        /**
         * Load texture overlays
         */
        try {
            final ArrayList<AssetItem> items = new ArrayList<AssetItem>();
            // Same steps again, over texture/e.
            String assetsPath = "texture/e";
            String[] assets = getActivity().getResources().getAssets().list(assetsPath);
            if (assets != null) {
                for (String asset : assets) {
                    items.add(new AssetItem(assetsPath + "/" + asset));
                }
                final TextureFilterAdapter adapter = new TextureFilterAdapter(getActivity(), items);
                textureList.setAdapter(adapter);
                textureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        if (adapter.getSelectedPosition() != position) {
                            incrementClicks();
                            adapter.setSelectedPosition(position);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            byte[] input = Base64.decode(readAsset(items.get(position).getPath()), Base64.DEFAULT);
                            Andrea.sourceBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(input, 0, input.length, options),
                                    screenWidth, screenWidth, false);
                            setupFilters();
                        }
                    }
                });
            }


        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Convert Original Image to Black and White
     * @return Transform Original Image to Black & White
     */
    public Bitmap toBlackAndWhite(Bitmap bmpOriginal)
    {
        // bfac is the brightness cut-off on a 0 to 255 scale.
        int width, height, iC, oC, bfac=100;
        int red, green, blue, pixel;

        width = bmpOriginal.getWidth();
        height = bmpOriginal.getHeight();
        // The result has the input's size and config; every pixel is read and written one at a
        // time with getPixel and setPixel.
        Bitmap bmpBlackWhite = Bitmap.createBitmap(width, height, bmpOriginal.getConfig());

        for(int x =0; x<width; x++){

            for (int y= 0; y < height; y++) {

                iC = bmpOriginal.getPixel(x, y);
                oC = Color.alpha(iC);

                red = Color.red(iC);
                green = Color.green(iC);
                blue = Color.blue(iC);

                // Weighted luminance: for (200, 100, 50) it is 59.78 + 58.7 + 5.7 = 124.18, cast
                // to 124.
                pixel = (int) (0.2989 * red + 0.587 * green + 0.114 * blue);

                // Above 100 the pixel turns white, otherwise black: 124 becomes white, while a
                // grey of (100, 100, 100) gives 99.99, cast to 99, and turns black.
                if(pixel > bfac){
                    red = green = blue = 255;
                }
                else{
                    red = green = blue = 0;
                }

                // The alpha read from the input is kept, so transparent areas stay transparent.
                bmpBlackWhite.setPixel(x, y, Color.argb(oC, red, green, blue));
            }
        }
        return bmpBlackWhite;
    }

    /**
     * This will save bitmap to disk in specified format
     *
     * @param bmp     the bitmap to save
     * @param fileName the file name to use
     * @param format  the format of the image to save
     * @return the path of saved file
     */
    public String saveBitmap(Bitmap bmp, String fileName, Bitmap.CompressFormat format) {
        try {
            FileOutputStream stream = null;
            // Files go under BSPE/Gallery in the external storage root, and the folder is created
            // with its parents if missing.
            String path = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole image is compressed at quality 100 into memory before any file is touched.
            bmp.compress(format, 100, bytes);
            File directory = new File(path + "/BSPE/Gallery/");
            if (!directory.exists())
                directory.mkdirs();

            File f = new File(directory, fileName);
            try {
                // Errors from createNewFile are printed and the steps go on.
                f.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                stream = new FileOutputStream(f);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
            // Only IOException is caught here; if the stream above failed to open, the write
            // throws NullPointerException, which lands in the outer handler.
            try {
                stream.write(bytes.toByteArray());
                stream.close();
                Log.e("Success", "Final Image Saved - " + fileName);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                // Dismisses the dialog from showProgress only if it is still up.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The saved bitmap is left in BitmapFilters.finalBitmap, then the editor activity
                // is finished and Lea opens with the file path in the FinalURI extra.
                BitmapFilters.finalBitmap = bmp;
                Andrea.instance.finish();
                Intent n = new Intent(getActivity(), Lea.class);
                n.putExtra("FinalURI", path + "/BSPE/Gallery/" + fileName);
                startActivity(n);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

                // The media store row is written after Lea has been started, and it reuses the
                // file name for title, display name and description.
                ContentValues values = new ContentValues();

                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                String dateInString = "04/05/2010";
                Date date = formatter.parse(dateInString);
                SimpleDateFormat newFormat = new SimpleDateFormat("MMMM dd, yyyy");
                String finalString = newFormat.format(date);

                values.put(MediaStore.Images.Media.TITLE, fileName);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                // DATE_ADDED and DATE_MODIFIED are in seconds and DATE_TAKEN in milliseconds, all
                // taken from the same clock.
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);

                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);

                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                File parent1 = f.getParentFile();
                String path1 = parent1.toString().toLowerCase();
                String name = parent1.getName().toLowerCase();
                // The bucket is the parent folder: its id is the hash of the lower-cased folder
                // path and its name is the lower-cased folder name, here gallery.
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID,
                        path1.hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
                // Size and data path come from the file written above.
                values.put("_size", f.length());
                values.put("_data", f.getAbsolutePath());
                getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // Success returns the file's path; every caught failure ends with the empty string
                // below.
                return f.getPath();
            } catch (NullPointerException ex) {
                Log.e("error", "SAve to disk");
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        } catch (NullPointerException ex) {
            Log.e("error", "SAve to disk");
            // Nothing was saved, as when the file cannot be opened: the progress closes.
            progressDialog.dismiss();
        }

        return "";
    }

    /**
     * Captures the filtered image and saves it to disk under a random file name
     */
    public void captureImage() {
        // The blank bitmap sized to the container is kept only if capture is interrupted;
        // otherwise the view's rendered frame replaces it.
        Bitmap b = Bitmap.createBitmap(drawingContainer.getWidth(),
                drawingContainer.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            b = gpuImageView.capture();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        // Names are photox_ plus a number from 1000000 to 5000000 plus .jpg, for example
        // photox_2718281.jpg.
        String imgname = "photox_" + randomInRange(1000000, 5000000) + ".jpg";
        // The returned path is not used; saving also finishes the editor and dismisses the
        // progress dialog that onClick opened.
        saveBitmap(b, imgname, Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");
    }

    /**
     * This will show a progress dialog.
     */
    public void showProgress() {
        // Each call makes a new dialog and stores it, replacing the previous reference.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        // Back and outside touches cannot close it, so it stays until code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * This will increment the button click count
     */
    public void incrementClicks() {
        // The counter is a static field, so every instance of this fragment adds to the same
        // count.
        clickCount++;
    }

    /**
     * A listener that triggers when any view on the screen is clicked
     */
    @Override
    public void onClick(View v) {
        // Every click is counted and hides the margin bar holder before the id is checked.
        incrementClicks();
        paddingLayout.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.LL_Vignette:
                actionButton.setImageResource(R.drawable.ic_true);
                currentMode = "Vignette";
                menuState = 1;
                // currentMode is set before the bar moves, so if setProgress changes the value,
                // onProgressChanged already applies it to the vignette; the max of 75 is set
                // afterwards and clamps a larger value.
                seekBar.setProgress((int) intensity);
                seekBar.setMax(75);
                switchView(mainMenu, seekbarLayout);
                break;
            case R.id.ic_clear:
                switch (currentMode) {
                    case "Vignette":
                        // The bar goes to 0, and onProgressChanged sets the vignette to match.
                        seekBar.setProgress(0);
                        // intensity is zeroed too, so later panel openings, which reapply it, keep
                        // the vignette off.
                        intensity = 0;
                        break;
                }
                break;
            case R.id.LL_Blend:
                paddingLayout.setVisibility(View.GONE);
                actionButton.setImageResource(R.drawable.ic_true);
                // Opening an overlay panel reapplies the stored intensity, which restores the
                // vignette after a rebuild by setupFilters.
                if (vignetteHolder != null) vignetteHolder.adjust((int) intensity);
                menuState = 2;
                switchView(mainMenu, toolbarArea);
                break;
            case R.id.LL_Natural:
                actionButton.setImageResource(R.drawable.ic_true);
                if (vignetteHolder != null) vignetteHolder.adjust((int) intensity);
                menuState = 3;
                switchView(mainMenu, naturalArea);
                break;
            case R.id.LL_Texture:
                actionButton.setImageResource(R.drawable.ic_true);
                if (vignetteHolder != null) vignetteHolder.adjust((int) intensity);
                menuState = 4;
                switchView(mainMenu, textureArea);
                break;
            case R.id.imgButtonImage:
                switch (menuState) {
                    case 0:
                        // On the main menu the action button saves: the dialog opens first and
                        // saveBitmap closes it.
                        showProgress();
                        captureImage();
                        break;
                    case 1:
                        // Cases 1 to 4 close the open panel just as goBack does, without the
                        // confirmation that case 0 asks for there.
                        menuState = 0;
                        switchView(seekbarLayout, mainMenu);
                        actionButton.setImageResource(R.drawable.ic_next);
                        break;
                    case 2:
                        menuState = 0;
                        switchView(toolbarArea, mainMenu);
                        actionButton.setImageResource(R.drawable.ic_next);
                        break;
                    case 3:
                        menuState = 0;
                        switchView(naturalArea, mainMenu);
                        actionButton.setImageResource(R.drawable.ic_next);
                        break;
                    case 4:
                        menuState = 0;
                        switchView(textureArea, mainMenu);
                        actionButton.setImageResource(R.drawable.ic_next);
                        break;
                }
                break;
            case R.id.imgReset:
                // Reset uses the static context rather than getActivity, so it depends on
                // onCreateView having set it.
                new SweetAlertDialog(ResultFragment.context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Confirming puts intensity back to 5 and rebuilds all filters;
                                // the overlay stays the one last picked, since setupFilters reads
                                // Andrea.sourceBitmap, and the progress dialog opens and closes
                                // within this step.
                                showProgress();
                                intensity = 5;
                                setupFilters();
                                sDialog.cancel();
                                progressDialog.dismiss();
                            }
                        })
                        .show();
                break;
            default:
                break;

        }

    }

    /**
     * This will set up the view for the Activity to layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.result_fragment, container, false);

        try {
            // Everything from here shares one try block: an exception is printed, later steps are
            // skipped, and the inflated view is still returned.
            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());
            AdSettings.addTestDevice(BitmapFilters.facebookAdsId);
            ActivityHelper.init();
            // bindViews runs before screenWidth and context are set; both are read only from later
            // clicks and callbacks.
            bindViews(v);

            // Set Drawing View container params
            screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

            // The preview container is made a square of that width.
            drawingContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                    screenWidth, screenWidth));

            // The preview starts from the black-and-white version of BitmapFilters.originalBitmap,
            // also kept in BitmapFilters.processedBitmap; the filter group was already set on the
            // view in bindViews.
            BitmapFilters.processedBitmap = toBlackAndWhite(BitmapFilters.originalBitmap);
            gpuImageView.setImage(BitmapFilters.processedBitmap);

            context = getActivity();

            // AdMob banner
            final RelativeLayout adContainer = (RelativeLayout) v.findViewById(R.id.adViewContainer);
            // The banner uses the smart size and the shared ad unit id, and the request marks the
            // stored test device.
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(BitmapFilters.adUnitId);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice(BitmapFilters.testDeviceId);
            adView.loadAd(adRequestBuilder.build());
            // The banner joins its container only once an ad has loaded, replacing whatever the
            // container held.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return v;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // The margin bar sets the overlay's alpha in onStopTrackingTouch, not the vignette.
        if (seekBar.getId() == R.id.seekBarMargin) return;
        // Only the vignette mode reacts; in any other mode the main bar moves with no effect.
        switch (currentMode) {
            case "Vignette":
                // Stores the value, passes it to the vignette's adjuster and asks the view to draw
                // again, so the change shows while dragging.
                intensity = progress;
                if (vignetteHolder != null) vignetteHolder.adjust((int) intensity);
                gpuImageView.requestRender();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Margin seekbar sets the alpha of the blend overlay
        if (seekBar.getId() == R.id.seekBarMargin) {
            try {
                // Runs only when the user lets go, so one copy-and-mask pass is made per drag
                // rather than per step; with progress 128, every overlay pixel keeps about half
                // its alpha.
                new FilterTask(marginSeekBar.getProgress()).execute();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}

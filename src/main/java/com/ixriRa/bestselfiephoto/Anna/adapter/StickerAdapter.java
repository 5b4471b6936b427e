/*
 * Shows sticker thumbnails and, on tap, records the chosen sticker and rebuilds the editor screen.
 * Thumbnails come from the asset folder prev, which the constructor lists once into previewItems,
 * while items holds the stickers themselves; the two lists are paired only by index. A tap parses
 * the preview file name, saves the position and the matching item path through BitmapCache, and
 * clears EditorFragment.container. Half a second later it replaces the Container fragment with a
 * new EditorFragment, and that last step needs the context to be a Lena activity.
 */
package com.ixriRa.bestselfiephoto.Anna.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixriRa.bestselfiephoto.Anna.Emeline.Lena;
import com.ixriRa.bestselfiephoto.Anna.editor.EditorFragment;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.model.AssetItem;
import com.ixriRa.bestselfiephoto.util.BitmapCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<AssetItem> previewItems;
    ArrayList<AssetItem> items;
    Activity activity;

    BitmapCache cache;

    public StickerAdapter(Context context, FragmentActivity activity, ArrayList<AssetItem> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        cache = new BitmapCache(context);
        // previewItems is created before listing, so if list throws it stays empty rather than
        // null, and every bind then fails inside its own catch.
        try {
            previewItems = new ArrayList<>();
            String files[] = this.context.getResources().getAssets().list("prev");
            if (files != null)
                for (String s : files) {
                    // Paths are relative to the asset root; for example, file 3.webp becomes
                    // prev/3.webp, which loadBitmap opens directly.
                    previewItems.add(new AssetItem("prev/" + s));

                }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * If the asset cannot be opened, the stream stays null and is passed to the decoder as it is.
     * An opened stream is closed once decoded.
     */
    private Bitmap loadBitmap(String selectedImage) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(selectedImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StickerHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StickerHolder extends RecyclerView.ViewHolder {
        ImageView preview;

        public StickerHolder(View itemView) {
            super(itemView);
            preview =  (ImageView) itemView.findViewById(R.id.imgStickerIcon);
        }
    }

    public StickerHolder createHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card, parent, false));
    }

    public void bindHolder(final StickerHolder holder, final int position) {
        try {
            // The row count follows items, but the thumbnail comes from previewItems at the same
            // index; if previewItems is shorter, get throws and the catch below leaves that row
            // without an image or listener.
            holder.preview.setImageBitmap(loadBitmap(previewItems.get(position).getPath()));
            holder.preview.setTag("" + position);

            holder.preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Stripping prev/ and .webp must leave an integer, as prev/3.webp gives 3;
                        // otherwise the parse throws and the outer catch drops the tap before
                        // anything is saved.
                        int pos = Integer.parseInt(previewItems.get(position).getPath().replaceAll(".webp", "").replaceAll("prev/", ""));
                        // Position and path are stored before the editor is torn down and
                        // recreated.
                        cache.savePosition("" + position);
                        cache.savePath(items.get(position).getPath());
                        try {
                            EditorFragment.container.removeAllViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reopen the editor once the old views are cleared
                        Handler handler = new Handler();
                        // The Handler is built on the click's thread, the main thread, so the
                        // fragment replace runs there 500 ms later; a context that is not a Lena
                        // makes the cast throw, which is caught.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ((Lena) context).getSupportFragmentManager().beginTransaction().replace(R.id.Container,  new EditorFragment()).commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

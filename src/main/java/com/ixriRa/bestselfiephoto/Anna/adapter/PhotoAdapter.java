/*
 * Lists photo assets as thumbnails and, on tap, passes the selected asset's bitmap to
 * EditorHelper.applyBitmap. It uses the same create and bind delegation as FrameAdapter but sets
 * no color filter, so previews keep their own colors. Each bind decodes the asset afresh through
 * BitmapFilters.loadFromAssets. getItemCount reads items directly, so the list must not be null.
 */
package com.ixriRa.bestselfiephoto.Anna.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixriRa.bestselfiephoto.Anna.editor.EditorHelper;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.model.AssetItem;
import com.ixriRa.bestselfiephoto.util.BitmapCache;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

    public ArrayList<AssetItem> items;
    private Context context;
    BitmapCache cache;

    public PhotoAdapter(ArrayList<AssetItem> items, Context context) {
        this.items = items;
        this.context = context;
        cache = new BitmapCache(context);
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PhotoHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView preview;

        public PhotoHolder(View itemView) {
            super(itemView);
            preview = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
        }
    }

    public PhotoHolder createHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_editor_abc_card_row, parent, false));
    }

    /**
     * The position is final so the click listener can capture it; a new listener is set on every
     * bind, replacing the one from the holder's previous row.
     */
    public void bindHolder(PhotoHolder holder, final int position) {
        holder.preview.setTag("" + position);
        holder.preview.setImageBitmap(BitmapFilters.loadFromAssets(items.get(position).getPath(), context));

        holder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int pos = Integer.parseInt(view.getTag().toString());
                    // Decodes the asset at the captured position again for the editor; any
                    // exception while decoding or applying is printed and the tap is dropped.
                    EditorHelper.applyBitmap(BitmapFilters.loadFromAssets(items.get(position).getPath(), context));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Lists frame previews loaded from assets and, on tap, hands the full frame bitmap to
 * EditorHelper.applyBitmap. onCreateViewHolder and onBindViewHolder pass straight to createHolder
 * and bindHolder. getItemCount reads the items list directly, so items must not be null. Each bind
 * decodes the asset again with BitmapFilters.loadFromAssets.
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

public class FrameAdapter extends RecyclerView.Adapter {

    public ArrayList<AssetItem> items;
    private Context context;
    BitmapCache cache;

    public FrameAdapter(ArrayList<AssetItem> items, Context context) {
        this.items = items;
        this.context = context;
        cache = new BitmapCache(context);
    }

    @Override
    public FrameAdapter.FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FrameHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class FrameHolder extends RecyclerView.ViewHolder {
        ImageView preview;

        public FrameHolder(View itemView) {
            super(itemView);
            preview = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
        }
    }

    public FrameHolder createHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_editor_abc_card_row, parent, false));
    }

    /**
     * Tags the view with its position and replaces its click listener, so a recycled holder always
     * acts on the row it was last bound to.
     */
    public void bindHolder(FrameHolder holder, int position) {
        holder.preview.setTag("" + position);
        // setColorFilter with a plain color uses SRC_ATOP mode, so every non-transparent pixel
        // draws black and the preview shows only the frame's shape.
        holder.preview.setColorFilter(context.getResources().getColor(R.color.black));
        holder.preview.setImageBitmap(BitmapFilters.loadFromAssets(items.get(position).getPath(), context));

        holder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The bitmap is decoded again from the asset rather than taken from the
                    // preview; a failure to parse the tag or load the asset is printed and the tap
                    // does nothing.
                    EditorHelper.applyBitmap(BitmapFilters.loadFromAssets(items.get(Integer.parseInt(view.getTag().toString())).getPath(), context));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

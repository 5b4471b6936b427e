/*
 * Shows frame previews from asset paths in a RecyclerView, using the same
 * photo_filter_abc_card_row layout as the filter cards. On a tap it passes the frame's bitmap to
 * PhotoFragment.applyBitmap. onCreateViewHolder and onBindViewHolder forward to createHolder and
 * bindHolder. Previews are decoded from assets on each bind with no color filter applied, and the
 * asset is decoded again when tapped.
 */
package com.ixriRa.bestselfiephoto.lola.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.model.AssetItem;
import com.ixriRa.bestselfiephoto.util.BitmapCache;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;
import com.ixriRa.bestselfiephoto.lola.fragment.PhotoFragment;

import java.util.ArrayList;

public class PipFrameAdapter extends RecyclerView.Adapter
{
    private Context context;
    public ArrayList<AssetItem> filters;
    BitmapCache imageCache;

    public PipFrameAdapter(final ArrayList<AssetItem> filters, final Context context) {
        this.filters = filters;
        this.context = context;
        this.imageCache = new BitmapCache(context);
    }

    public void bindHolder(final PipViewHolder pipViewHolder, final int n) {
        pipViewHolder.preview.setTag("" + n);
        pipViewHolder.preview.setImageBitmap(BitmapFilters.loadFromAssets(this.filters.get(n).getPath(), this.context));
        // The listener captures the bound position n, so a tap loads the asset at the position the
        // row was last bound to. Each bind replaces the previous listener.
        pipViewHolder.preview.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    Integer.parseInt(view.getTag().toString());
                    // For example, a row last bound at position 2 loads filters.get(2) when
                    // tapped, even after the list has scrolled.
                    PhotoFragment.applyBitmap(BitmapFilters.loadFromAssets(filters.get(n).getPath(), context));
                }
                catch (Exception ex) {
                    // Failures while loading or applying are printed and the tap is otherwise
                    // ignored.
                    ex.printStackTrace();
                }
            }
        });
    }

    public PipViewHolder createHolder(final ViewGroup viewGroup, final int n) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        return new PipViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_filter_abc_card_row, viewGroup, false));
    }

    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        bindHolder((PipViewHolder) holder, n);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return createHolder(viewGroup, n);
    }

    public class PipViewHolder extends RecyclerView.ViewHolder
    {
        ImageView preview;

        public PipViewHolder(final View view) {
            super(view);
            this.preview = (ImageView)view.findViewById(R.id.imgPIPFramePreview);
        }
    }
}

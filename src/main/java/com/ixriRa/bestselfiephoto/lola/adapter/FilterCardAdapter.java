/*
 * Feeds a RecyclerView with filter previews decoded from asset paths. On a tap it passes that
 * filter's bitmap to PhotoFragment.applyBitmap. onCreateViewHolder and onBindViewHolder forward to
 * createHolder and bindHolder. Each bound ImageView carries its position as a string tag, and the
 * click listener reads that tag back, so a recycled view applies the filter it currently shows.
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

public class FilterCardAdapter extends RecyclerView.Adapter
{
    private Context context;
    public ArrayList<AssetItem> filters;
    BitmapCache imageCache;

    public FilterCardAdapter(final ArrayList<AssetItem> filters, final Context context) {
        this.filters = filters;
        this.context = context;
        this.imageCache = new BitmapCache(context);
    }

    public void bindHolder(final CardViewHolder cardViewHolder, final int n) {
        // For example, position 3 is stored as the tag "3" and parsed back to 3 when the view is
        // tapped.
        cardViewHolder.preview.setTag("" + n);
        // Tints every preview with the black color resource, drawn over the decoded asset bitmap.
        cardViewHolder.preview.setColorFilter(this.context.getResources().getColor(R.color.black));
        // The asset is decoded on each bind and decoded again when the preview is tapped.
        cardViewHolder.preview.setImageBitmap(BitmapFilters.loadFromAssets(this.filters.get(n).getPath(), this.context));
        cardViewHolder.preview.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    // If parsing the tag or applying the bitmap throws, the exception is printed
                    // and the tap has no further effect.
                    PhotoFragment.applyBitmap(BitmapFilters.loadFromAssets(filters.get(Integer.parseInt(view.getTag().toString())).getPath(), context));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public CardViewHolder createHolder(final ViewGroup viewGroup, final int n) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        return new CardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_filter_abc_card_row, viewGroup, false));
    }

    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        bindHolder((CardViewHolder) holder, n);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return createHolder(viewGroup, n);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder
    {
        ImageView preview;

        public CardViewHolder(final View view) {
            super(view);
            this.preview = (ImageView)view.findViewById(R.id.imgPIPFramePreview);
        }
    }
}

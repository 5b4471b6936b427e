/*
 * Supplies rows for a list or grid of nature filters. getCount and getItem come from the filters
 * list passed in, but each row's image is the thumbnail asset under snature/pr at the same
 * position. The constructor reads the asset listing once. getView reuses rows through a
 * FilterHolder tag and decodes the thumbnail again on every call. selectedPosition starts at 0 and
 * is only stored and returned for callers; drawing never reads it.
 */
package com.ixriRa.bestselfiephoto.gaelle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.model.AssetItem;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;

import java.util.ArrayList;

public class SnatureFilterAdapter extends BaseAdapter
{
    Context context;
    ArrayList<AssetItem> filters;
    private int selectedPosition;
    ArrayList<AssetItem> thumbnails;

    public SnatureFilterAdapter(final Context context, final ArrayList<AssetItem> filters) {
        this.selectedPosition = 0;
        this.context = context;
        this.filters = filters;
        this.thumbnails = new ArrayList<AssetItem>();
        try {
            // If the listing throws, the exception is printed and thumbnails stays empty. getView
            // indexes thumbnails by the filters position, so the folder needs at least as many
            // files as there are filters.
            final String[] list = context.getResources().getAssets().list("snature/pr");
            if (list != null) {
                for (final String file : list) {
                    this.thumbnails.add(new AssetItem("snature/pr/" + file));
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getCount() {
        return this.filters.size();
    }

    public Object getItem(final int position) {
        return this.filters.get(position);
    }

    public long getItemId(final int position) {
        return position;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        FilterHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout_ attributes on the row's root element in
            // XML are not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.blend_screen_bottom_filter, null);
            holder = new FilterHolder();
            holder.image = (ImageView)convertView.findViewById(R.id.small_filter);
            convertView.setTag(holder);
        }
        else {
            // A recycled row already holds its ImageView in the tag, which avoids another
            // findViewById.
            holder = (FilterHolder)convertView.getTag();
        }
        holder.image.setImageBitmap(BitmapFilters.loadFromAssets(this.thumbnails.get(position).getPath(), this.context));
        return convertView;
    }

    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class FilterHolder {
        ImageView image;
    }
}

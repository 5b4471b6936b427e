/*
 * Lists font assets in a RecyclerView, drawing the sample text Abcd in each font. On a tap it sets
 * that font on PhotoFragment.textView and then calls PhotoFragment.updateText. The font list and
 * context are static, so every instance and every holder reads whatever the most recently
 * constructed adapter stored. Each label carries its position as a string tag. The listener is
 * attached once per holder and reads the tag at click time, so a recycled holder follows its
 * current binding.
 */
package com.ixriRa.bestselfiephoto.lola.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.model.AssetItem;
import com.ixriRa.bestselfiephoto.lola.fragment.PhotoFragment;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter
{
    /**
     * Static so the static nested holder's listener can reach it without an adapter reference;
     * constructing another adapter replaces both fields for every existing one.
     */
    private static Context context;
    public static ArrayList<AssetItem> fonts;

    public FontAdapter(final ArrayList<AssetItem> fonts, final Context context) {
        FontAdapter.fonts = fonts;
        FontAdapter.context = context;
    }

    public void bindHolder(final FontViewHolder fontViewHolder, final int n) {
        fontViewHolder.label.setTag("" + n);
        // A new Typeface is created from the asset on every bind and again on every click.
        fontViewHolder.label.setTypeface(Typeface.createFromAsset(FontAdapter.context.getAssets(), FontAdapter.fonts.get(n).getPath()));
        fontViewHolder.label.setText("Abcd");
    }

    public FontViewHolder createHolder(final ViewGroup viewGroup, final int n) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xpro_font_adapter, viewGroup, false));
    }

    public int getItemCount() {
        return FontAdapter.fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        bindHolder((FontViewHolder) holder, n);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return createHolder(viewGroup, n);
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder
    {
        TextView label;

        public FontViewHolder(final View view) {
            super(view);
            this.label = (TextView)view.findViewById(R.id.txtfonts);
            this.label.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    try {
                        // If the tag does not parse or the font cannot be loaded, the exception is
                        // printed and the text view keeps its current typeface.
                        PhotoFragment.textView.setTypeface(Typeface.createFromAsset(FontAdapter.context.getAssets(), FontAdapter.fonts.get(Integer.parseInt(view.getTag().toString())).getPath()));
                        // Runs only after the typeface is set, so updateText sees the new font.
                        PhotoFragment.updateText();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}

/*
 * Shows one row per font asset, each label drawn in its own font with the sample text Abcd, and
 * applies the tapped font to the editor's text. The adapter callbacks hand off to createHolder and
 * bindHolder. bindHolder stores the row position as the label's tag, and the click listener, set
 * once per holder, parses that tag back to find the font. Because FontHolder is static, the list
 * and context it reads are static fields shared with the adapter.
 */
package com.ixriRa.bestselfiephoto.Anna.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixriRa.bestselfiephoto.Anna.editor.EditorHelper;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.model.AssetItem;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {

    /**
     * Static so the static FontHolder's listener can read them; each new FontAdapter replaces both
     * for every existing holder.
     */
    public static ArrayList<AssetItem> fonts;
    private static Context context;

    public FontAdapter(ArrayList<AssetItem> fonts, Context context) {

        this.fonts = fonts;
        this.context = context;
    }

    @Override
    public FontAdapter.FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FontHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        TextView label;

        public FontHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.txtfonts);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag is rewritten on every bind, so a recycled holder resolves the
                        // font of the row it now shows; a bad tag or missing asset is caught
                        // below.
                        Typeface tf = Typeface.createFromAsset(context.getAssets(), fonts.get(Integer.parseInt(v.getTag().toString())).getPath());
                        EditorHelper.fontText.setTypeface(tf);
                        EditorHelper.updateText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }

    }

    public FontHolder createHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_font_adapter, parent, false));
    }

    public void bindHolder(FontHolder holder, int position) {
        holder.label.setTag("" + position);
        holder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts.get(position).getPath()));
        holder.label.setText("Abcd");
    }
}

/*
 * Builds the Photo Filter view from Alicia.sourceBitmap, using the same photo_editor layout as the
 * photo editor. It exposes its overlay and text views through statics, so the filter card, PIP
 * frame and font adapters can change them. The statics point at the view of the last fragment
 * built, so applyBitmap and updateText need onCreateView to have run first.
 */
package com.ixriRa.bestselfiephoto.lola.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.lola.Cecile.Alicia;
import com.ixriRa.bestselfiephoto.lola.adapter.FilterCardAdapter;
import com.ixriRa.bestselfiephoto.lola.adapter.FontAdapter;
import com.ixriRa.bestselfiephoto.lola.adapter.PipFrameAdapter;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;

/**
 * Photo Filter: the picked photo with the chosen filter card or PIP frame over it and a text,
 * and the lists of filter cards, PIP frames and fonts.
 */
public class PhotoFragment extends Fragment {
    public static TextView textView;
    /**
     * Set by each onCreateView; filter cards and PIP frames both draw into this one view, so the
     * latest choice replaces the earlier one.
     */
    static ImageView overlay;

    public static void applyBitmap(Bitmap bitmap) {
        overlay.setImageBitmap(bitmap);
    }

    public static void updateText() {
        textView.invalidate();
    }

    /**
     * Leaves the editor.
     */
    public static void goBack() {
        // Relies on Alicia.instance being the open Photo Filter screen.
        Alicia.instance.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View v = inflater.inflate(R.layout.photo_editor, group, false);
        ((ImageView) v.findViewById(R.id.imgPhoto)).setImageBitmap(Alicia.sourceBitmap);
        overlay = (ImageView) v.findViewById(R.id.imgOverlay);
        textView = (TextView) v.findViewById(R.id.edtText);
        ((RecyclerView) v.findViewById(R.id.list1)).setAdapter(new FilterCardAdapter(BitmapFilters.listAssets(getActivity(), "filters"), getActivity()));
        ((RecyclerView) v.findViewById(R.id.list2)).setAdapter(new PipFrameAdapter(BitmapFilters.listAssets(getActivity(), "pip"), getActivity()));
        ((RecyclerView) v.findViewById(R.id.list3)).setAdapter(new FontAdapter(BitmapFilters.listAssets(getActivity(), "fonts"), getActivity()));
        return v;
    }
}

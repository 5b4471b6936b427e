/*
 * Builds the photo editor's view and wires it to the static state the other screens share.
 * onCreateView reads the square photo from BitmapFilters, the last overlay from EditorHelper and
 * the sticker path from BitmapCache. It then registers its overlay and text views in EditorHelper,
 * so the list adapters draw into this editor. onDestroyView undoes the overlay registration only
 * while it still points at this instance's view.
 */
package com.ixriRa.bestselfiephoto.Anna.editor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixriRa.bestselfiephoto.Anna.adapter.FontAdapter;
import com.ixriRa.bestselfiephoto.Anna.adapter.FrameAdapter;
import com.ixriRa.bestselfiephoto.Anna.adapter.PhotoAdapter;
import com.ixriRa.bestselfiephoto.Anna.adapter.StickerAdapter;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.util.BitmapCache;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;

/**
 * The photo editor: the picked photo with its overlay, text and sticker, and the lists of
 * frames, overlays, fonts and stickers.
 */
public class EditorFragment extends Fragment {
    /**
     * The editing area; StickerAdapter clears it before the editor is rebuilt.
     */
    public static RelativeLayout container;
    /**
     * This instance's overlay view, kept so onDestroyView can tell whether EditorHelper still
     * points at it.
     */
    ImageView overlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View v = inflater.inflate(R.layout.photo_editor, group, false);
        container = (RelativeLayout) v.findViewById(R.id.photo_area);
        ((ImageView) v.findViewById(R.id.imgPhoto)).setImageBitmap(BitmapFilters.originalBitmap);
        overlay = (ImageView) v.findViewById(R.id.imgOverlay);
        overlay.setImageBitmap(EditorHelper.overlay);
        // Registering the view here makes EditorHelper.applyBitmap draw into it instead of
        // starting the photo picker.
        EditorHelper.overlayView = overlay;
        EditorHelper.fontText = (TextView) v.findViewById(R.id.edtText);
        String sticker = new BitmapCache(getActivity()).getPath();
        // An empty path, which Lena stores for a new photo, leaves the sticker view without an
        // image.
        if (!sticker.isEmpty()) {
            ((ImageView) v.findViewById(R.id.imgSticker)).setImageBitmap(BitmapFilters.loadFromAssets(sticker, getActivity()));
        }
        ((RecyclerView) v.findViewById(R.id.list1)).setAdapter(new FrameAdapter(BitmapFilters.listAssets(getActivity(), "frames"), getActivity()));
        ((RecyclerView) v.findViewById(R.id.list2)).setAdapter(new PhotoAdapter(BitmapFilters.listAssets(getActivity(), "overlays"), getActivity()));
        ((RecyclerView) v.findViewById(R.id.list3)).setAdapter(new FontAdapter(BitmapFilters.listAssets(getActivity(), "fonts"), getActivity()));
        ((RecyclerView) v.findViewById(R.id.list4)).setAdapter(new StickerAdapter(getActivity(), getActivity(), BitmapFilters.listAssets(getActivity(), "stickers")));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt editor may already have put its own view there.
        if (EditorHelper.overlayView == overlay) {
            // Clearing it unconditionally would drop the rebuilt editor's view, and the next
            // applyBitmap would start the picker instead of drawing.
            EditorHelper.overlayView = null;
        }
    }
}

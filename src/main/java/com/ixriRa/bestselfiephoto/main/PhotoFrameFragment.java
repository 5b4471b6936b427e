package com.ixriRa.bestselfiephoto.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixriRa.bestselfiephoto.Anna.adapter.PhotoAdapter;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;

/**
 * Photo Frame: the list of frames. A tap goes through EditorHelper.applyBitmap, which opens the
 * photo editor with that frame.
 */
public class PhotoFrameFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.photo_frame_fragment, container, false);
        list.setAdapter(new PhotoAdapter(BitmapFilters.listAssets(getActivity(), "frames"), getActivity()));
        return list;
    }
}

/*
 * Lists the files of BSPE/Gallery on external storage in a grid and opens the tapped one in Lea
 * through the FinalURI extra. The files array read in onCreate backs both the grid adapter and the
 * click handler, so grid positions index it directly.
 */
package com.ixriRa.bestselfiephoto.Marie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixriRa.bestselfiephoto.R;

import java.io.File;

/**
 * My Work: the images saved under BSPE/Gallery. A tap opens one in Lea.
 */
public class Chloe extends Activity implements AdapterView.OnItemClickListener {
    File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chloe);
        // listFiles gives null when the folder is missing or cannot be read, and the order of its
        // result is not sorted.
        files = new File(Environment.getExternalStorageDirectory(), "BSPE/Gallery").listFiles();
        if (files == null || files.length == 0) {
            findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
            return;
        }
        GridView grid = (GridView) findViewById(R.id.gridWork);
        // Resource id 0 is never inflated because getView builds each cell itself.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled cell is reused and only its bitmap is replaced.
                ImageView image = view == null ? new ImageView(getContext()) : (ImageView) view;
                // Cells fill the column width and are a fixed 300 pixels tall.
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return image;
            }
        });
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, Lea.class).putExtra("FinalURI", files[position].getPath()));
    }
}

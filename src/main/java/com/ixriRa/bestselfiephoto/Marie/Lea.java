/*
 * Shows one finished image and offers to share it. The path read in onCreate comes from the extra
 * that Chloe sends. onClick builds the file URI from that same field, so sharing depends on the
 * extra having been set.
 */
package com.ixriRa.bestselfiephoto.Marie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.util.BitmapFilters;

import java.io.File;

/**
 * Final screen: shows the saved image, the file in the "FinalURI" extra or else
 * BitmapFilters.finalBitmap, and shares that file.
 */
public class Lea extends Activity implements View.OnClickListener {
    /**
     * The FinalURI extra, or null when the screen was opened without it.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lea);
        path = getIntent().getStringExtra("FinalURI");
        ((ImageView) findViewById(R.id.imgFinal)).setImageBitmap(
                path != null ? BitmapFactory.decodeFile(path) : BitmapFilters.finalBitmap);
        findViewById(R.id.btnShare).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }
}

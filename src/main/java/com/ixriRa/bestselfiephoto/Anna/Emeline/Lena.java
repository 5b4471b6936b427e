package com.ixriRa.bestselfiephoto.Anna.Emeline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixriRa.bestselfiephoto.Anna.editor.EditorFragment;
import com.ixriRa.bestselfiephoto.Anna.editor.EditorHelper;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.util.ActivityHelper;
import com.ixriRa.bestselfiephoto.util.BitmapCache;

/**
 * Photo editor screen: shows EditorFragment in Container.
 */
public class Lena extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_photoeditor);
        new ActivityHelper(this);
        // A new photo starts without the sticker of an earlier one.
        if (savedInstanceState == null) {
            new BitmapCache(this).savePath("");
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.Container, new EditorFragment()).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nor the frame of an earlier one.
        if (isFinishing()) {
            EditorHelper.overlay = null;
        }
    }
}

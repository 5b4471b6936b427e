/*
 * Hosts a ResultFragment in the MainContainer view of the crop_result_activity layout and exposes
 * itself through a static field. start launches it with the given Uri as the Intent data. onCreate
 * sets the layout, records the instance and puts a new ResultFragment in the container.
 * onBackPressed passes the back key to ResultFragment.goBack while that fragment is showing.
 */
package com.ixriRa.bestselfiephoto.gaelle.Axelle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.util.ActivityHelper;
import com.ixriRa.bestselfiephoto.gaelle.ResultFragment;

public class Andrea extends FragmentActivity
{
    /**
     * Set to this activity in onCreate, so it points to the most recently created instance.
     */
    public static FragmentActivity instance;
    public static Bitmap sourceBitmap;

    public static void start(Context context, final Uri uri) {
        final Intent intent = new Intent(context, Andrea.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        final Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        // Returning early skips the default back handling, so ResultFragment.goBack alone decides
        // what back does on that screen.
        if (fragment instanceof ResultFragment) {
            ResultFragment.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.crop_result_activity);
        Andrea.instance = this;
        new ActivityHelper(this);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new ResultFragment()).commit();
    }
}

/*
 * Hosts a PhotoFragment in the Container view of the activity_main_photoeditor layout and exposes
 * itself through a static field. start launches it with the given Uri as the Intent data. onCreate
 * sets the layout, records the instance and puts a new PhotoFragment in the container.
 * onBackPressed passes the back key to PhotoFragment.goBack while that fragment is showing.
 */
package com.ixriRa.bestselfiephoto.lola.Cecile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.util.ActivityHelper;
import com.ixriRa.bestselfiephoto.lola.fragment.PhotoFragment;

public class Alicia extends AppCompatActivity
{
    /**
     * Set to this activity in onCreate, so it points to the most recently created instance.
     */
    public static AppCompatActivity instance;
    public static Bitmap sourceBitmap;

    public static void start(Context context, final Uri uri) {
        final Intent intent = new Intent(context, Alicia.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        final Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.Container);
        // Returning early skips the default back handling, so PhotoFragment.goBack alone decides
        // what back does on that screen.
        if (fragment instanceof PhotoFragment) {
            PhotoFragment.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main_photoeditor);
        Alicia.instance = this;
        new ActivityHelper(this);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.Container, new PhotoFragment()).commit();
    }
}

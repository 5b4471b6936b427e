package com.ixriRa.bestselfiephoto.Marie;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixriRa.bestselfiephoto.Clemence.Melissa.Celia;
import com.ixriRa.bestselfiephoto.R;
import com.ixriRa.bestselfiephoto.main.MainFragment;
import com.ixriRa.bestselfiephoto.util.ActivityHelper;

/**
 * Home screen: shows MainFragment and starts the service that loads the app lists.
 */
public class Julie extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_photoeditor);
        getSupportFragmentManager().beginTransaction().replace(R.id.Container, new MainFragment()).commit();
        startService(new Intent(this, Celia.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also on coming back from another screen, so startFeature starts from this one.
        new ActivityHelper(this);
    }

    @Override
    public void onBackPressed() {
        // An open options menu is closed first.
        if (MainFragment.menuOpen == 1) {
            MainFragment.menuOpen = 0;
            MainFragment.optionsMenu.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
}

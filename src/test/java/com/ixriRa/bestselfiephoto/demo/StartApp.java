/*
 * Runs the app's start under Robolectric against the server from StandInServer. The splash screen
 * loads its config from that server and hands over to the home screen, and the started service
 * fills the app lists. The test then draws the home screen into a PNG.
 */
package com.ixriRa.bestselfiephoto.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.ixriRa.bestselfiephoto.AppRun;
import com.ixriRa.bestselfiephoto.Clemence.Melissa.AppData;
import com.ixriRa.bestselfiephoto.Clemence.Melissa.Celia;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInServer;

/** The README's start: the app from AppController and the splash to the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // Set before the splash and the service are built, so both read the server's address.
            AppData.baseUrl = server.url() + "/appAdmin";
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
            // Set before setup(), because setup() runs onCreate, the first point at which the
            // splash can use it.
            splash.get().configUrl = server.url() + "/app/config.json";
            splash.setup();
            // The splash works in the background, so the looper is idled until the splash has
            // asked for the next screen.
            AppRun.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
            Activity home = AppRun.next(splash.get());
            // Robolectric only records started services, so the recorded intent is used here to
            // create Celia by hand.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildService(Celia.class, service).create();
            // Done once the service has filled the list of apps without banners.
            AppRun.waitFor(() -> !AppData.withoutBannerApps.isEmpty());
            View root = home.getWindow().getDecorView();
            // Uses the decor view's laid-out size, so the image covers the whole window.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Reached " + home.getClass().getSimpleName() + " with "
                    + AppData.allApps.size() + " apps listed; wrote target/home.png");
        } finally {
            // Stops the server even when a wait times out.
            server.stop();
        }
    }
}

/*
 * Splash screen that requests a JSON config once per onCreate, parses it with Gson into
 * ConfigHolder.config and caches the raw text in PreferenceStore under "jsondata". On success it
 * sets up the Facebook SDK, AdMob and OneSignal from the config, runs the version check, and
 * starts Julie unless the update dialog shows. On a network error it parses the cached text and
 * starts Julie, or finishes when nothing is cached. ConfigHolder.config must be set before
 * checkVersion or showUpdateDialog read it.
 */
package com.ixriRa.bestselfiephoto.demo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixriRa.bestselfiephoto.Marie.Julie;
import com.ixriRa.bestselfiephoto.R;
import com.facebook.FacebookSdk;
import com.github.ybq.android.spinkit.c.d;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    ProgressBar spinner;
    public static String deviceModel;
    String configUrl = "https://config.example/app/config.json";
    private String jsonRequestTag = "jobj_req", arrayRequestTag = "jarray_req";

    private void fetchConfig(){

        d indeterminatecircular = new d();
        spinner.setIndeterminateDrawable(indeterminatecircular);
        JsonObjectRequest jsonObjetRequest = new JsonObjectRequest(Request.Method.GET, configUrl,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Gson gson = new Gson();
                ConfigHolder.config = gson.fromJson(response.toString(), RemoteConfig.class);
                // The raw response text is cached rather than the parsed object, so the error path
                // can parse it the same way when offline.
                AppController.preferences.putString("jsondata", response.toString());
                FacebookSdk.setApplicationId(ConfigHolder.config.getFbAppId());
                // The app id is set first because sdkInitialize reads it during initialization.
                FacebookSdk.sdkInitialize(getApplicationContext());
                MobileAds.initialize(getApplicationContext(), ConfigHolder.config.getAdmobAppId());
                // While the update dialog shows, Julie is not started.
                boolean updateShown = checkVersion();
                // OneSignal starts whether or not the update dialog is showing; only the start of
                // Julie depends on it.
                OneSignal.init(getApplicationContext(),
                        ConfigHolder.config.getProjectNumber(), ConfigHolder.config.getOneSignalId());

                if (updateShown) return;
                Intent intent = new Intent(SplashActivity.this, Julie.class);
                startActivity(intent);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // PreferenceStore returns an empty string for a key never stored, and the check
                // below treats that as no cache.
                String cacheData = AppController.preferences.getString("jsondata");

                // Fall back to the last cached config, if any
                if (cacheData != null && !cacheData.isEmpty()) {
                    Gson gson = new Gson();
                    // Unlike the success path, this path skips the Facebook SDK, AdMob and the
                    // version check, so no update dialog appears when the request fails.
                    ConfigHolder.config = gson.fromJson(cacheData, RemoteConfig.class);
                    // As on the success path, the app goes on to Julie.
                    OneSignal.init(getApplicationContext(),
                            ConfigHolder.config.getProjectNumber(), ConfigHolder.config.getOneSignalId());
                    startActivity(new Intent(SplashActivity.this, Julie.class));
                }
                else{
                    finish();
                }
            }
        });

        // Volley delivers both callbacks on the main thread, so the dialog and activity starts
        // above run there.
        AppController.getInstance().addToRequestQueue(jsonObjetRequest,
                jsonRequestTag);
    }
    public void showUpdateDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please Update App");
        builder.setMessage("Must Update Version Please Update it");
        // Back and outside taps cannot dismiss it; only the Update button closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigHolder.config.getUpdateAppUrl()));
                // NEW_TASK is needed because the start goes through the application context, not
                // the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
                dialog.cancel();
            }
        });
        builder.show();

    }
    /**
     * Any difference shows the dialog, whether the installed version is lower or higher. "1.0"
     * equals "1", and "1.10" differs from "1.2" (1.1 vs 1.2). A name like "1.2.3" is compared as
     * text, and a config without a version shows nothing. Returns whether the dialog shows.
     */
    public boolean checkVersion() {
        PackageInfo packinfo = null;
        PackageManager packageManager = this.getPackageManager();
        try {
            packinfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String v1 = packinfo.versionName;
        String remote = ConfigHolder.config.getVersion();
        boolean differs;
        try {
            // Both names are read as floats when they can be; e.g. installed "1.5" and remote
            // "1.50" both give 1.5, so no dialog shows.
            float v11 = Float.parseFloat(v1);
            float v2 = Float.parseFloat(remote);
            differs = v11 != v2;
        } catch (NumberFormatException | NullPointerException e) {
            // Reached when either name is null or is not a float; a null remote counts as no
            // difference, otherwise the exact strings decide, so "1.2.3" against "1.2.4" differs.
            differs = remote != null && !remote.equals(v1);
        }
        if (differs) {
            showUpdateDialog();
        }
        return differs;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        spinner = (ProgressBar) findViewById(R.id.spin_kit);
        deviceModel = Build.MODEL;
        fetchConfig();
    }
}

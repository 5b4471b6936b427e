package com.ixriRa.bestselfiephoto.demo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.a.a.a.h;
import com.a.a.n;
import com.a.a.s;
import com.ixriRa.bestselfiephoto.Marie.Julie;
import com.ixriRa.bestselfiephoto.R;
import com.facebook.k;
import com.github.ybq.android.spinkit.c.d;
import com.google.android.gms.ads.MobileAds;
import com.google.b.e;
import com.onesignal.ae;

import org.json.JSONObject;

/**
 * First screen. It loads the remote config, then opens Julie.
 */
public class SplashActivity extends android.support.v7.app.c_2 {

    ProgressBar spinner;
    public static String deviceModel;
    String configUrl = "https://config.example/app/config.json";
    private String jsonRequestTag = "jobj_req", arrayRequestTag = "jarray_req";

    /**
     * On success the config is parsed, cached and applied. On failure the cached copy is used, or
     * the activity finishes when none is stored.
     */
    private void fetchConfig(){

        d indeterminatecircular = new d();
        spinner.setIndeterminateDrawable(indeterminatecircular);
        // 0 = GET
        h jsonObjetRequest = new h(0, configUrl,
                null, new n.b_2<JSONObject>() {
            @Override
            public void a(JSONObject response) {

                e gson = new e();
                // Replaces the shared config that other screens read.
                ConfigHolder.config = gson.a(response.toString(), RemoteConfig.class);
                // The raw JSON is cached under "jsondata" for the error path below.
                AppController.preferences.putString("jsondata", response.toString());
                k.a(ConfigHolder.config.getFbAppId());
                k.a(getApplicationContext());
                // The SDKs take ids from the config, so these calls must follow the parse.
                MobileAds.initialize(getApplicationContext(), ConfigHolder.config.getAdmobAppId());
                // Any update dialog appears while Julie is being started right after.
                checkVersion();
                ae.a(getApplicationContext(),
                        ConfigHolder.config.getProjectNumber(), ConfigHolder.config.getOneSignalId());

                Intent intent = new Intent(SplashActivity.this, Julie.class);
                startActivity(intent);

            }
        }, new n.a_2() {
            @Override
            public void a(s error) {
                // PreferenceStore returns "" for a missing key, so a first run without network
                // ends in finish().
                String cacheData = AppController.preferences.getString("jsondata");

                // Fall back to the last cached config, if any
                if (cacheData != null && !cacheData.isEmpty()) {
                    e gson = new e();
                    ConfigHolder.config = gson.a(cacheData, RemoteConfig.class);
                    // Unlike the success path, no activity is started here and the splash stays on
                    // screen.
                    ae.a(getApplicationContext(),
                            ConfigHolder.config.getProjectNumber(), ConfigHolder.config.getOneSignalId());
                }
                else{
                    finish();
                }
            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjetRequest,
                jsonRequestTag);
    }
    public void showUpdateDialog(){
        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(this);
        builder.a("Please Update App");
        builder.b("Must Update Version Please Update it");
        builder.a(false);
        builder.a("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigHolder.config.getUpdateAppUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
                dialog.cancel();
            }
        });
        builder.c();

    }
    /**
     * Any difference shows the dialog, whether the installed version is lower or higher. "1.0"
     * equals "1", and "1.10" differs from "1.2" (1.1 vs 1.2). A name like "1.2.3" throws
     * NumberFormatException.
     */
    public void checkVersion() {
        PackageInfo packinfo = null;
        PackageManager packageManager = this.getPackageManager();
        try {
            packinfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String v1 = packinfo.versionName;
        float v11 = Float.parseFloat(v1);
        float v2 = Float.parseFloat(ConfigHolder.config.getVersion());
        if (v11 != v2) {
            showUpdateDialog();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        spinner = (ProgressBar) findViewById(R.id.spin_kit);
        deviceModel = Build.MODEL;
        // Needs spinner assigned first, since fetchConfig sets its drawable.
        fetchConfig();
    }
}

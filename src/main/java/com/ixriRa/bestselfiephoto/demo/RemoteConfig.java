/*
 * Gson target for the remote JSON config: each field takes the value of the JSON key named in its
 * SerializedName and is read through a plain getter. Keys missing from the JSON leave their field
 * null. Every field of the default instance in ConfigHolder is null until a config is parsed.
 */
package com.ixriRa.bestselfiephoto.demo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoteConfig {

    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("acc_name")
    private String accName;
    @Expose
    @SerializedName("projnum")
    private String projectNumber;
    @Expose
    @SerializedName("onesignalid")
    private String oneSignalId;
    @Expose
    @SerializedName("update_app_url")
    private String updateAppUrl;

    @Expose
    @SerializedName("admob_app_id")
    private String admobAppId;
    @Expose
    @SerializedName("admob_banner_id")
    private String admobBannerId;
    @Expose
    @SerializedName("admob_bgnative_id")
    private String admobBgNativeId;
    @Expose
    @SerializedName("admob_full_id")
    private String admobFullId;
    @Expose
    @SerializedName("fb_app_id")
    private String fbAppId;
    @Expose
    @SerializedName("fb_full_id")
    private String fbFullId;
    @Expose
    @SerializedName("fb_native_id")
    private String fbNativeId;

    /**
     * Compared with the installed versionName in SplashActivity.checkVersion, where null means no
     * update dialog.
     */
    public String getVersion() {
        return version;
    }

    public String getAccName() {
        return accName;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public String getOneSignalId() {
        return oneSignalId;
    }

    public String getUpdateAppUrl() {
        return updateAppUrl;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public String getAdmobBgNativeId() {
        return admobBgNativeId;
    }

    public String getAdmobFullId() {
        return admobFullId;
    }

    public String getFbAppId() {
        return fbAppId;
    }

    public String getFbFullId() {
        return fbFullId;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }
}

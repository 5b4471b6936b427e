package com.ixriRa.bestselfiephoto.demo;

/**
 * Gson model of the remote config. Each field is filled from the JSON key named in its annotation;
 * keys absent from the JSON leave the field null.
 */
public class RemoteConfig {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("version")
    private String version;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("acc_name")
    private String accName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("projnum")
    private String projectNumber;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("onesignalid")
    private String oneSignalId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("update_app_url")
    private String updateAppUrl;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("admob_app_id")
    private String admobAppId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("admob_banner_id")
    private String admobBannerId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("admob_bgnative_id")
    private String admobBgNativeId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("admob_full_id")
    private String admobFullId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("fb_app_id")
    private String fbAppId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("fb_full_id")
    private String fbFullId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("fb_native_id")
    private String fbNativeId;

    /**
     * checkVersion parses this with Float.parseFloat, so a non-numeric value throws there.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Appended to the store link in MainFragment.
     */
    public String getAccName() {
        return accName;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public String getOneSignalId() {
        return oneSignalId;
    }

    /**
     * Opened by the update dialog; a null value leaves Uri.parse with nothing to open.
     */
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

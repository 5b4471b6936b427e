/*
 * Holds one entry of the combined list that Celia.parseApps builds from two arrays: AllApp entries
 * arrive with an empty acName and WithoutBanner entries with an empty promoBanner. Fields are
 * package-private with no getters.
 */
package com.ixriRa.bestselfiephoto.Clemence.Melissa;

public class AppListItem {
    String id;
    String appName;
    String packageName;
    String shortDescription;
    String logo;
    String icon;
    String promoBanner;
    String views;
    String downloads;
    String acName;

    public AppListItem(String id, String appName, String packageName, String shortDescription, String logo, String icon, String promoBanner, String views, String downloads, String acName) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.shortDescription = shortDescription;
        this.logo = logo;
        this.icon = icon;
        this.promoBanner = promoBanner;
        this.views = views;
        this.downloads = downloads;
        this.acName = acName;
    }
}

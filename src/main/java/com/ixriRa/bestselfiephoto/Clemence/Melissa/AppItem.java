/*
 * Holds one entry of the server's AllApp array as nine strings, filled in by Celia.parseApps; the
 * fields are package-private with no getters, so only code in this package can read them.
 */
package com.ixriRa.bestselfiephoto.Clemence.Melissa;

public class AppItem{
    String id;
    String appName;
    String packageName;
    String shortDescription;
    String logo;
    String icon;
    String promoBanner;
    String views;
    String downloads;

    public AppItem(String id, String appName, String packageName, String shortDescription, String logo, String icon, String promoBanner, String views, String downloads) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.shortDescription = shortDescription;
        this.logo = logo;
        this.icon = icon;
        this.promoBanner = promoBanner;
        this.views = views;
        this.downloads = downloads;
    }
}

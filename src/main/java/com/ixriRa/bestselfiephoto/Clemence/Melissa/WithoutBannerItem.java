/*
 * Holds one entry of the server's WithoutBanner array; unlike WithBannerItem it has no promoBanner
 * field. acName is the second constructor argument, after id, as Celia.parseApps passes it.
 */
package com.ixriRa.bestselfiephoto.Clemence.Melissa;

public class WithoutBannerItem {

    String id;
    String acName;
    String appName;
    String packageName;
    String shortDescription;
    String logo;
    String icon;
    String views;
    String downloads;

    public WithoutBannerItem(String id, String acName, String appName, String packageName, String shortDescription, String logo, String icon, String views, String downloads) {
        this.id = id;
        this.acName = acName;
        this.appName = appName;
        this.packageName = packageName;
        this.shortDescription = shortDescription;
        this.logo = logo;
        this.icon = icon;
        this.views = views;
        this.downloads = downloads;
    }
}

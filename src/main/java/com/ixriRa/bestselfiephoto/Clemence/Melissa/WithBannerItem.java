/*
 * Holds one entry of the server's WithBanner array, filled by Celia.parseApps. The constructor
 * takes acName second, right after id, unlike AppListItem where it comes last, so argument order
 * must be matched for each class.
 */
package com.ixriRa.bestselfiephoto.Clemence.Melissa;

public class WithBannerItem {

    String id;
    String acName;
    String appName;
    String packageName;
    String shortDescription;
    String logo;
    String icon;
    String promoBanner;
    String views;
    String downloads;

    public WithBannerItem(String id, String acName, String appName, String packageName, String shortDescription, String logo, String icon, String promoBanner, String views, String downloads) {
        this.id = id;
        this.acName = acName;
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

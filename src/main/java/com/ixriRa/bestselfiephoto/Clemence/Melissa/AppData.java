/*
 * Holds shared static state for the app lists: Celia reads baseUrl and deviceId to build its
 * request and appends parsed entries to the four lists.
 */
package com.ixriRa.bestselfiephoto.Clemence.Melissa;

import java.util.ArrayList;

public class AppData {
    public  static  String baseUrl ="http://appserver.example/appAdmin";
    public static ArrayList<AppItem> allApps = new ArrayList<>();
    public static ArrayList<WithBannerItem> withBannerApps = new ArrayList<>();
    public static ArrayList<WithoutBannerItem> withoutBannerApps = new ArrayList<>();
    public static ArrayList<AppListItem> allAppList  = new ArrayList<>();
    public static String deviceId = "19";
}

/*
 * Shares one RemoteConfig app-wide; SplashActivity replaces it after parsing.
 */
package com.ixriRa.bestselfiephoto.demo;

public class ConfigHolder {
    public static RemoteConfig config = new RemoteConfig();
}

// Stand-in for Facebook Audience Network settings: no ads are fetched, so test devices change
// nothing.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}

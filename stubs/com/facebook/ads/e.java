// Stand-in for Facebook Audience Network settings: keeps the test device ids it is given.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class e {
    public static final List<String> testDevices = new ArrayList<String>();

    public static void a(String deviceHash) {
        testDevices.add(deviceHash);
    }
}

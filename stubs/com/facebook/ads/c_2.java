// Stand-in for Facebook Audience Network: the error handed to a listener when an ad fails.
package com.facebook.ads;

public class c_2 {
    public final String message;

    public c_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

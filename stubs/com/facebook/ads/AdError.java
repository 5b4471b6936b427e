// Stand-in for Facebook Audience Network: the error handed to a listener when an ad fails.
package com.facebook.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

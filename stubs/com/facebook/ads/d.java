// Stand-in for Facebook Audience Network: the ad listener.
package com.facebook.ads;

public interface d {
    /** The ad failed to load. */
    void a(a_2 ad, c_2 error);

    /** The ad loaded. */
    void c(a_2 ad);

    /** The ad was clicked. */
    void d(a_2 ad);

    /** The ad was shown. */
    void e(a_2 ad);
}

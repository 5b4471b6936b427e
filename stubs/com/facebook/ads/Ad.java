// Stand-in for Facebook Audience Network: an ad, known by its placement id.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}

// Stand-in for the Audience Network (com.facebook.ads) Ad type: the ad handed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}

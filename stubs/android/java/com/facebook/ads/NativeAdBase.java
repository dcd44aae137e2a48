// Stand-in for the Audience Network NativeAdBase: the common type of native ads.
package com.facebook.ads;

public abstract class NativeAdBase extends BaseAd<NativeAdListener> {
}

/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt): ads load at once and carry no
 * content, so that the app's ad code runs.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

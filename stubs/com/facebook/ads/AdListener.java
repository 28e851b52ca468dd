/*
 * Stand-in for the Facebook Audience Network's AdListener (the served 5.8.0 cannot load its
 * implementation on the JVM).
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

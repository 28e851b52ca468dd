/*
 * Stand-in for the Facebook Audience Network's InterstitialAdListener (the served 5.8.0 cannot
 * load its implementation on the JVM).
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

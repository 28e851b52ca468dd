/*
 * Stand-in for Google Mobile Ads' LoadAdError (absent from the served play-services-ads 19.0.1).
 * It carries nothing: the stand-in's failed loads have no code or message to give.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}

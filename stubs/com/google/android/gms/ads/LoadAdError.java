/*
 * Stand-in for Google Mobile Ads' LoadAdError (absent from the served play-services-ads 19.0.1).
 * The stand-in's loads never fail, so this is only the type of the callback's argument.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}

/*
 * Stand-in for Google Mobile Ads' MobileAds (play-services-ads 19.0.1, the only 19.x served, has
 * no LoadAdError). Ads are not rebuilt here: initialising does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}

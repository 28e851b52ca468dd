/*
 * Stand-in for the Facebook Audience Network's AudienceNetworkAds (the served 5.8.0 cannot load
 * its implementation on the JVM). Initialising does nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

/*
 * Stand-in for the Facebook Audience Network's Ad (the served audience-network-sdk 5.8.0 loads its
 * implementation as a dex at run time, which the JVM cannot do). Ads are not rebuilt here.
 */
package com.facebook.ads;

public interface Ad {
}

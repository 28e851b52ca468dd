/*
 * Stand-in for the Facebook Audience Network's AdSettings (the served 5.8.0 cannot load its
 * implementation on the JVM). There is no ad service to tell of test devices, so it keeps none.
 */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}

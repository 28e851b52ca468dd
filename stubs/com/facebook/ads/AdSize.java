/*
 * Stand-in for the Facebook Audience Network's AdSize (the served 5.8.0 cannot load its
 * implementation on the JVM): the banner height in dp.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}

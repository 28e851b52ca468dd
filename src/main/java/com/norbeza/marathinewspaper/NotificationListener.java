package com.norbeza.marathinewspaper;

/**
 * A screen that clears the app's notifications.
 */
public interface NotificationListener {
    void stopNotification();
}

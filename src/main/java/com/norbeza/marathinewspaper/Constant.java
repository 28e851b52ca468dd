package com.norbeza.marathinewspaper;

import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * State shared by the screens: remote flags and ids, ad counters, the channel list and the
 * channel being played.
 */
public class Constant {
    /** Remote flags: adMob picks AdMob over Facebook for interstitials; showAd shows ads at all. */
    public static boolean adMob, showAd;
    /** fbAdShown: the Facebook interstitial was shown; isFromSamePageLoad: an ad shown in place. */
    public static boolean fbAdShown, isFromSamePageLoad;
    /** Every interstitial_freq-th channel tap tries an ad. A divisor, so never 0. */
    public static int interstitial_freq = 3;
    public static int interstitialAdCount, interstitialClickCount;
    /** LiveArray is the size of newsChannelsList; position the channel played. */
    public static int LiveArray, position, Position;
    public static String Stream_url = "";
    public static String developer_key = "", userAgent = "", remote_adMob_interstitial = "";
    public static String facebook_banner = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String facebook_interstitial = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    /** The Remote Config key of the app's alert: its value names the package to move to. */
    public static String appPackageName = "com_norbeza_marathinewspaper";
    /** Where to go when the interstitial shown in front of it closes. */
    public static Intent intent;
    public static SharedPreferences notification_pref;
    public static SharedPreferences.Editor set_notification_permission;
    /** The channels of the list on screen, each with "name", "image", "url" and "type". */
    public static List<HashMap<String, String>> newsChannelsList = new ArrayList<>();
}

/*
 * Mutable static ad settings: which ad network the app uses and the interstitial identifier for
 * each.
 */
package com.brademex.randyortonwallpapers4k2020.config;

public class Pengaturan {
    // "1" AdMob, "2" Facebook Audience Network
    public static String PENGATURAN_IKLAN = "1";
    public static String INTERSTITIAL_ADMOB = "ca-app-pub-3940256099942544/1033173712";
    public static String FAN_INTER = "YOUR_PLACEMENT_ID";
}

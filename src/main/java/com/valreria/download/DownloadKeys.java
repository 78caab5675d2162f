/*
 * Holds two key names shared by the purchase code and its tests.
 */
package com.valreria.download;

/** Keys of the purchase info JSON: each holds 0 when that way to buy is not offered. */
public class DownloadKeys {

    public static final String KEY_VIP = "vip";
    public static final String KEY_SINGLE = "single";
}

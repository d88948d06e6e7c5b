/*
 * Holds a versioned set of per-placement settings, one Setting each, plus an ad type; every
 * Setting starts enabled with a timeout of -1.
 */
package com.sdk.impl;

public class AdSettings {
    public int version = 2;
    public Setting interstitialSetting = new Setting();
    public Setting rewardSetting = new Setting();
    public Setting splashSetting = new Setting();
    public Setting nativeSetting = new Setting();
    public Setting feedSetting = new Setting();
    public Setting drawSetting = new Setting();
    public Setting bannerSetting = new Setting();
    public Setting game = new Setting();
    public Setting notice = new Setting();
    public Setting home = new Setting();
    public Setting closable = new Setting();
    /**
     * No initializer, so adType is 0 until assigned.
     */
    public int adType;

    public static class Setting {
        public boolean enabled = true;
        public long timeout = -1;
    }
}

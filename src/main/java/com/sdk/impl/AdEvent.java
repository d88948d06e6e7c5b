/*
 * Fifteen ad event constants covering playback changes, video quartiles, display mode, volume,
 * click-through and error recording.
 */
package com.sdk.impl;

public enum AdEvent {

    AD_PAUSED, AD_RESUMED, AD_SKIPPED, AD_IMPRESSED, AD_BUFFER_START, AD_BUFFER_END, AD_VIDEO_FIRST_QUARTILE, AD_VIDEO_MIDPOINT, AD_VIDEO_THIRD_QUARTILE, AD_COMPLETE, AD_FULLSCREEN, AD_NORMAL, AD_VOLUME_CHANGE, AD_CLICK_THRU, RECORD_AD_ERROR;

}

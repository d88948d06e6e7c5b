package com.sdk.utils;

/**
 * Set by AdSdk.enableLogging.
 */
public class InitFlags {

    public static volatile boolean initialized = false;
}

/*
 * Build constants fixed at build time: release build, not debug, with its application id, flavor
 * and version identifiers.
 */
package com.tortenia.brivalor.android;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tortenia.brivalor.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "play";
  public static final int VERSION_CODE = 60934;
  public static final String VERSION_NAME = "6.15.70";
}

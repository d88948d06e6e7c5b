package com.sdk.api;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.sdk.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "world_all";
  public static final boolean ENABLE_LOG = false;
  public static final String VERSION_NAME = "2.0.0";
}

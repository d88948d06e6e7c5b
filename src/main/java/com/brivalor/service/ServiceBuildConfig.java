/*
 * Compile-time constants for the service package in a release build, with debugging turned off.
 */
package com.brivalor.service;

public final class ServiceBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivalor.service";
  public static final String BUILD_TYPE = "release";
}

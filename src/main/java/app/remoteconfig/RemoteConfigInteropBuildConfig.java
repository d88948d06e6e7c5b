/*
 * Compile-time constants that describe a release, non-debug build of the remote config interop
 * library.
 */
package app.remoteconfig;

/**
 * The Build Configuration.
 */
public final class RemoteConfigInteropBuildConfig {


  public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.remoteconfiginterop";
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "16.0.0";
}

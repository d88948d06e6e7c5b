/*
 * Compile-time build constants: a false debug flag, the build type, the library package name and
 * the version name.
 */
package buildinfo;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.installations.interop";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "17.1.1";
}

/*
 * Holds the result type, server version and command count of a version check.
 */
package com.brivalor.library.object;

public class VersionCheckInfo {
	public static class VersionCheckResultType{
		public static final int OVERRIDE = -2, PULL_DIFF=-1, NONE=1, PUSH=-3;
	}
	
	public int versionCheckResult;
	public int serverVersion;
	public int commandCount;
}

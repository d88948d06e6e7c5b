package com.lanretix.android.ast.ASTaCore;

/**
 * One stored authentication token; the native library fills a list of these.
 */
public class aSTAuthTokenInfo {
}

/*
 * Holds one precompiled kotlin Regex that matches a single whitespace or newline character, shared
 * through a static getter.
 */
package com.brivalor.service.util;

import org.jetbrains.annotations.NotNull;

public final class PackageValidatorPatterns {
    @NotNull
    private static final kotlin.text.Regex WHITESPACE_PATTERN = new kotlin.text.Regex("\\s|\\n");

    @NotNull
    private static final String TAG = "PackageValidator";
    @NotNull
    private static final String PLATFORM_PACKAGE = "android";

    /**
     * Returns the same instance on every call.
     */
    public static kotlin.text.Regex getWhitespacePattern() {
        return WHITESPACE_PATTERN;
    }
}

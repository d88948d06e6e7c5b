package com.brivalor.service.util;

import app.annotation3.NonNull2;

public final class PackageValidatorPatterns {
    @NonNull2
    private static final kotlin.text.Regex WHITESPACE_PATTERN = new kotlin.text.Regex("\\s|\\n");

    @NonNull2
    private static final String TAG = "PackageValidator";
    @NonNull2
    private static final String PLATFORM_PACKAGE = "android";

    public static kotlin.text.Regex getWhitespacePattern() {
        return WHITESPACE_PATTERN;
    }
}

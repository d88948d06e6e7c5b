/*
 * Shared numeric constant; holds only zero.
 */
package com.tortenia.brivalor.android;

public class AppConstants {
    public static final int ZERO = 0;
}

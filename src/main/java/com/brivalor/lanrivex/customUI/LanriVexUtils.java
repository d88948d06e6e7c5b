/*
 * Declares an empty final class with no members or behavior.
 */
package com.brivalor.lanrivex.customUI;

public final class LanriVexUtils {
}

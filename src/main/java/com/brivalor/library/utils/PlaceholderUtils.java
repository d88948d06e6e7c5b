/*
 * Declares an empty final class with no members or behaviour.
 */
package com.brivalor.library.utils;

public final class PlaceholderUtils {
}

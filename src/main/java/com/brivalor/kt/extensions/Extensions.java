/*
 * Declares a final class with no members or behavior.
 */
package com.brivalor.kt.extensions;

public final class Extensions {
}

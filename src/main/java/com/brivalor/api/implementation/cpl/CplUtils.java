/*
 * Declares a final class with no fields or methods of its own.
 */
package com.brivalor.api.implementation.cpl;

public final class CplUtils {
}

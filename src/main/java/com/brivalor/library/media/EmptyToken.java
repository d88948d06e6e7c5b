/*
 * Declares a final class with no fields, methods or state.
 */
package com.brivalor.library.media;

public final class EmptyToken {
}

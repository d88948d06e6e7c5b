/*
 * Declares a final class that has no fields, methods or constructors of its own.
 */
package com.skydoves.balloon;

public final class i {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.skydoves.balloon;

public final class g_2 {
}

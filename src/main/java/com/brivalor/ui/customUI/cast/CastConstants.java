/*
 * A final class with no members, so it holds no constants.
 */
package com.brivalor.ui.customUI.cast;

public final class CastConstants {
}

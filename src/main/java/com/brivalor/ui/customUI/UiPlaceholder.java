/*
 * Declares an empty final class with no fields or methods.
 */
package com.brivalor.ui.customUI;

public final class UiPlaceholder {
}

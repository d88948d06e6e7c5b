/*
 * Declares an empty final class with no members.
 */
package com.brivalor.ui.customUI;

public final class CustomUiUtils2 {
}

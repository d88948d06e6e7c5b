/*
 * Declares a final class in this package with no members of its own.
 */
package com.brivalor.mylibrary.view;

public final class MyLibraryConstants {
}

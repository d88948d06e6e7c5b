/*
 * Declares an empty final class with no members.
 */
package com.brivalor.ui.activity;

public final class Placeholder {
}

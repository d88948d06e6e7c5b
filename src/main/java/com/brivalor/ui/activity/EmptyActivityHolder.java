/*
 * An empty final class with no fields or methods.
 */
package com.brivalor.ui.activity;

public final class EmptyActivityHolder {
}

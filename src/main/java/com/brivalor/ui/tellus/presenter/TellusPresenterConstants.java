/*
 * Declares an empty final class with no fields or methods.
 */
package com.brivalor.ui.tellus.presenter;

public final class TellusPresenterConstants {}

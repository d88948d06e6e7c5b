/*
 * Declares an empty final class that has no fields or methods.
 */
package com.brivalor.discover.v4.fragment;

public final class DynamicEventPlaceholder {}

/*
 * Declares an empty final class in the controller package with no members.
 */
package com.brivalor.ui.controller;

public final class DiscoverPlaceholder {}

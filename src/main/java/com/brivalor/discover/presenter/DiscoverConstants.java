package com.brivalor.discover.presenter;

/**
 * Declares an empty final class with no members.
 */
public final class DiscoverConstants {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.brivalor.nowplaying.fragment;

public final class NowPlayingFragmentUtils {
}

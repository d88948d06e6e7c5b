/*
 * Declares an empty final class with no members.
 */
package com.brivalor.library.network;

public final class NetworkUtil {
}

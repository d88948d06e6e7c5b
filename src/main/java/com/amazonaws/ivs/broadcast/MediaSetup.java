/*
 * Offers a static prepare method whose body is empty, so calling it does nothing.
 */
package com.amazonaws.ivs.broadcast;

public final class MediaSetup {
    public static void prepare() {
    }
}

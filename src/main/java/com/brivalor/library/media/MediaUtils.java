/*
 * Holds a static setup hook whose body does nothing.
 */
package com.brivalor.library.media;

public final class MediaUtils { 
	public static void setup() {
	}
}

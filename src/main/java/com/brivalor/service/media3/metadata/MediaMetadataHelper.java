/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.brivalor.service.media3.metadata;

public final class MediaMetadataHelper {}

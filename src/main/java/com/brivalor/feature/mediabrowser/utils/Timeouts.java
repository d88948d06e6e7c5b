/*
 * Holds a shared default timeout of 30 as a long; the unit is set by whatever code passes it on.
 */
package com.brivalor.feature.mediabrowser.utils;

public final class Timeouts {

    /**
     * Default timeout value.
     */
    public static final long DEFAULT_TIMEOUT = 30L;

}

/*
 * Read-only view of a named value, implemented by BasicNameValuePair2.
 */
package com.brivalor.service.util;

public interface NameValuePair2 {
    String getName();

    String getValue();
}

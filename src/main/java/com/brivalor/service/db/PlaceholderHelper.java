/*
 * Holds a single public method with an empty body that does nothing.
 */
package com.brivalor.service.db;

public class PlaceholderHelper {

    public void doNothing() {
    }

}

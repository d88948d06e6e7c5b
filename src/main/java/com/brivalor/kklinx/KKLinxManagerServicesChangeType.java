/*
 * Tells whether a found-services change added or removed a service.
 */
package com.brivalor.kklinx;

public enum KKLinxManagerServicesChangeType {
    Added,
    Removed,
}

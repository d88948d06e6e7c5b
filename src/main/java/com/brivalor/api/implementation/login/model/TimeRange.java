/*
 * Holds the start and end of a time span as two long values.
 */
package com.brivalor.api.implementation.login.model;

public class TimeRange {
    public long start;
    public long end;
}

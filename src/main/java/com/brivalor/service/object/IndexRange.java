/*
 * Offset and limit pair; both start at -1 until a caller assigns them.
 */
package com.brivalor.service.object;

public class IndexRange {
    public int offset = -1;
    public int limit = -1;
}

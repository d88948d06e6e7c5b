// Stands in for the adapter side of brandongogetap's StickyHeaders (served by no registry here):
// the adapter tells which of its positions are section headers.
package com.brandongogetap.stickyheaders;

public interface StickyHeaderHandler {
    boolean isStickyHeader(int position);
}

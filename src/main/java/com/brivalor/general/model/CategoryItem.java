/*
 * Common type for category cards. getItemType returns an ItemType value, ALBUM 0 or ARTIST 1, so
 * callers can branch on the card kind.
 */
package com.brivalor.general.model;

public interface CategoryItem {

    class ItemType {
        public static final int ALBUM = 0;
        public static final int ARTIST = 1;
    }

    int getItemType();
}

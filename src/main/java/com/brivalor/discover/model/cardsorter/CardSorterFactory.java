/*
 * Picks the filtered sorter only for TYPE_FILTERED on a tablet, and otherwise the sorter that
 * changes nothing.
 */
package com.brivalor.discover.model.cardsorter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CardSorterFactory {

    /**
     * Kept only in source; it lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SorterType {}

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FILTERED = 1;

    /**
     * Any type other than TYPE_FILTERED takes the default branch.
     */
    public static CardSorter createSorter(@SorterType int type, boolean isTablet) {
        switch (type) {
            case TYPE_FILTERED:
                return isTablet ? new FilteredCardSorter() : new EmptyCardSorter();
            default:
                return new EmptyCardSorter();
        }
    }
}

package com.brivalor;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

/**
 * View ids for list items by position, so that the item at a position keeps one id.
 */
public final class ItemViewIds {

    private static final SparseIntArray viewIds = new SparseIntArray();

    private ItemViewIds() {
    }

    /**
     * Starts an empty table; each position gets its id when it is first asked for.
     */
    public static void initialize(Context context) {
        viewIds.clear();
    }

    public static int getViewId(int index) {
        int id = viewIds.get(index);
        if (id == 0) {
            id = View.generateViewId();
            viewIds.put(index, id);
        }
        return id;
    }
}

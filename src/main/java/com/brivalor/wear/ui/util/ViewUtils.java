package com.brivalor.wear.ui.util;

import android.support.wearable.view.WearableListView;

public class ViewUtils {

    /** Lays the list out again so that rows added to its data show. */
    public static void refreshList(WearableListView listView) {
        listView.requestLayout();
    }
}

package com.brivalor.wear.ui.sync;

import android.support.wearable.view.WearableListView;

public class WearableListViewScrollHelper {

    /** Brings the list back to its first row, for rows that have just been replaced. */
    public static void restoreScroll(WearableListView listView) {
        listView.scrollToPosition(0);
    }
}

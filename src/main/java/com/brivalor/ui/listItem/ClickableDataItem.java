/*
 * Pairs an Artist with its row's click listener; both public fields start null.
 */
package com.brivalor.ui.listItem;

import android.view.View;

import com.brivalor.service.object.Artist;

public class ClickableDataItem extends ListItem {
    public Artist item;
    public View.OnClickListener clickListener;

    public ClickableDataItem() {
    }
}

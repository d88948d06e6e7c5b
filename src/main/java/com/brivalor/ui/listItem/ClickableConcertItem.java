/*
 * Pairs a Concert with its row's click listener; both public fields start null.
 */
package com.brivalor.ui.listItem;

import android.view.View;

import com.brivalor.service.object.Concert;

public class ClickableConcertItem extends ListItem {
    public Concert item;
    public View.OnClickListener clickListener;

    public ClickableConcertItem() {
    }
}

/*
 * Pairs an Album with its row's click listener; both public fields start null.
 */
package com.brivalor.ui.listItem;

import android.view.View;

import com.brivalor.service.object.Album;

public class ClickableObjectItem extends ListItem {
    public Album item;
    public View.OnClickListener clickListener;

    public ClickableObjectItem() {
    }
}

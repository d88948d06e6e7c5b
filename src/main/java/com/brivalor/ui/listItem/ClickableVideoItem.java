/*
 * Pairs a VideoItem with its row's click listener; both public fields start null.
 */
package com.brivalor.ui.listItem;

import android.view.View;

import com.brivalor.service.object.VideoItem;

public class ClickableVideoItem extends ListItem {
    public VideoItem item;
    public View.OnClickListener clickListener;

    public ClickableVideoItem() {
    }
}

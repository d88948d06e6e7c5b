/*
 * Row holding a nullable podcast channel and an optional click listener, on top of ListItem's view
 * type, extras and subtitle. Both fields start null and are read and written only through the
 * final accessors.
 */
package com.brivalor.ui.listItem;

import android.view.View;

import app.annotation3.Nullable2;
import app.card.PodcastChannelInfo;

public final class ActionListItem extends ListItem {
    @Nullable2
    private PodcastChannelInfo data;
    @Nullable2
    private View.OnClickListener clickListener;

    public ActionListItem() {
        super();
    }

    @Nullable2
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Nullable2
    public final PodcastChannelInfo getData() {
        return this.data;
    }

    public final void setClickListener(@Nullable2 View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setData(@Nullable2 PodcastChannelInfo data) {
        this.data = data;
    }
}

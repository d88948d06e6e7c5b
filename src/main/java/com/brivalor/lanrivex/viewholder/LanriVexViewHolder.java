/*
 * Base holder shared by the lanrivex rows. It carries the logger, page state and invite listener
 * that subclasses use, plus a bound position that resolvePosition prefers over the adapter
 * position.
 */
package com.brivalor.lanrivex.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.ui.behavior.LanriVexLogger;

public abstract class LanriVexViewHolder extends RecyclerView.ViewHolder {

    protected LanriVexLogger behavior;

    protected PageState page;

    protected InviteListener listener;

    /**
     * -1 means bind has not recorded a position yet.
     */
    protected int position = -1;

    /**
     * This constructor leaves behavior, page and listener null.
     */
    LanriVexViewHolder(View itemView) {
        super(itemView);
    }

    LanriVexViewHolder(View itemView, LanriVexLogger behavior, PageState page, InviteListener listener) {
        super(itemView);
        this.behavior = behavior;
        this.page = page;
        this.listener = listener;
    }

    /**
     * After bind(items, 3) this returns 3. Before any bind it falls back to getAdapterPosition,
     * which can itself be RecyclerView.NO_POSITION.
     */
    public int resolvePosition() {
        return position == -1 ? getAdapterPosition() : position;
    }

}

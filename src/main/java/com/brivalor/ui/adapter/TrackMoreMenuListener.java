/*
 * Opens the track action dialog from a row's more button. On click it lets moreActionProvider see
 * the selected track and takes its title as sourceName when one is given. It then reads the
 * tracking source type and id, picks the action listener, and shows the dialog over the whole
 * track list at the row's source position.
 */
package com.brivalor.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.ui.customUI.HeaderFooterAdapter;
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory;
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener;

import kotlin.Pair;

class TrackMoreMenuListener extends HeaderFooterAdapter.ItemClickListener {
    final TrackAdapter2 adapter;

    /**
     * adapter.super(holder) constructs the inner ItemClickListener with adapter as its enclosing
     * instance.
     */
    TrackMoreMenuListener(TrackAdapter2 adapter, RecyclerView.ViewHolder holder) {
        adapter.super(holder);
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int itemIndex, View rowView) {
        if (TrackAdapter2.getMoreActionProvider(adapter) != null) {
            TrackAdapter2.getMoreActionProvider(adapter).onItemUpdated(adapter.toSourcePosition(itemIndex), adapter.getItem(itemIndex));
            String title = TrackAdapter2.getMoreActionProvider(adapter).getTitle(adapter.toSourcePosition(itemIndex));
            if (title != null) {
                adapter.sourceName = title;
            }
        }

        String sourceType = "";
        String sourceId = "";
        // Without a tracking sender, both values stay empty and an error is logged.
        if (TrackAdapter2.getUbEventSender(adapter) != null) {
            sourceType = TrackAdapter2.getUbEventSender(adapter).getSourceType();
            sourceId = TrackAdapter2.getUbEventSender(adapter).getSourceId();
        } else {
            KKDebug.error("ubEvent is null");
        }

        // A provider, when set, supplies the listener for this source position; otherwise a
        // TrackMenuListener is built from the tracking values.
        ActionDialogFactory.TrackActionListener actionListener = TrackAdapter2.getActionDialogProvider(adapter) == null ?
                new TrackMenuListener(sourceType, sourceId) : TrackAdapter2.getActionDialogProvider(adapter).get(adapter.toSourcePosition(itemIndex));

        ActionDialogFactory.createTrackActionDialog(adapter.activity, adapter.getTracks(),
                adapter.toSourcePosition(itemIndex), TrackAdapter2.getSourceType(adapter), adapter.sourceName,
                null, new Pair<>(sourceType, sourceId), actionListener).show(
                adapter.activity.getSupportFragmentManager(), "");
    }
}

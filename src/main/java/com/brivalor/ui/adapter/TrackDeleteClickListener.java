/*
 * Handles the swipe delete button of a track row. It takes the row's data index from the holder
 * and stops with a dialog when CPLController reports blocked. Otherwise it applies the removal
 * that the adapter's action type calls for, then removes the row. For collected songs, when the
 * player's play params type is 4 and its current track is this one, removal waits for a confirm
 * dialog whose RemoveConfirmListener calls back through callDelete.
 */
package com.brivalor.ui.adapter;

import android.view.View;

import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.R;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Track;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.CacheUtils;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.fragment.dialog.ToastDialog2;

class TrackDeleteClickListener implements View.OnClickListener {
    final TrackAdapter2.TrackViewHolder holder;
    final TrackAdapter2 adapter;
    final View rowView;

    TrackDeleteClickListener(TrackAdapter2.TrackViewHolder holder, TrackAdapter2 adapter, View rowView) {
        this.holder = holder;
        this.adapter = adapter;
        this.rowView = rowView;
    }

    private void onDeleteFinished() {
        if (TrackAdapter2.getSwipeListener(adapter) != null) {
            TrackAdapter2.getSwipeListener(adapter).onSwipeClosed();
        }
    }

    /**
     * Closes the row's swipe and removes it. The delayed swipe-closed callback is posted only when
     * a swipe listener exists, and it checks for one again when it fires.
     */
    private void deleteAt(int position) {
        adapter.closeItem(position);
        adapter.removeItem(position);
        if (TrackAdapter2.getSwipeListener(adapter) != null) {
            rowView.postDelayed(() -> onDeleteFinished(), 500);
        }
    }

    /**
     * Lets RemoveConfirmListener reach the private deleteAt.
     */
    static void callDelete(TrackDeleteClickListener listener, int position) {
        listener.deleteAt(position);
    }

    @Override
    public void onClick(View view) {
        // Data index: the adapter position minus the header rows.
        int position = holder.getAdapterPosition() - adapter.getHeaderCount();
        if (CPLController.INSTANCE.isBlocked()) {
            KKApp.dialogQueue.addDialog(DialogFactory.INSTANCE.createCplAvoidFeatureDialog());
            return;
        }
        Track track = adapter.getItem(position);
        // Action types without a case here go straight to deleteAt, so the row is removed with no
        // other change.
        switch (TrackAdapter2.getActionType(adapter)) {
            case 4:
            case 5:
                KKApp.getDownloader().removeFromQueue(track);
                CacheUtils.deleteTrackCache(track, true);
                break;
            case 6:
                ToastDialog2 dialog2 = (new ToastDialog2(adapter.activity, R.string.collection_removed)).setIcon(R.drawable.ic_collect_32_white);
                // If this track is the player's current track under play params type 4, removal
                // must be confirmed; the row is removed later, by the confirm button.
                if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlayParams().type == 4 &&
                        BRIVALORService.getCurrentPlayer().getCurrentTrack() != null && BRIVALORService.getCurrentPlayer().getCurrentTrack().id == track.id) {
                    KKApp.dialogQueue.addDialog(
                            (new DialogBuilder.AlertBuilder(R.id.notification_remove_track_from_nowplaying_favorite))
                                    .setTitle(KKApp.getAppContext().getString(R.string.remove_from_collected_songs))
                                    .setMessage(KKApp.getAppContext().getString(R.string.alert_remove_track_from_nowplaying_favorite))
                                    .setPositiveButton(KKApp.getAppContext().getString(R.string.remove),
                                            new RemoveConfirmListener(this, track, position, dialog2))
                                    .setNegativeButton(KKApp.getAppContext().getString(R.string.cancel), null)
                                    .build()
                    );
                    return;
                }
                // Otherwise the favorite flag is cleared at once and the toast is shown before the
                // row goes.
                track.setFavorite(false);
                dialog2.show();
                break;
            case 7:
                if (KKApp.getUserController() != null) {
                    KKApp.getUserController().removeHistoryTrackAtIndex(position);
                }
                break;
            case 8:
                try {
                    if (KKApp.getUserController() != null) {
                        // A non-numeric source id throws NumberFormatException and skips the
                        // playlist update, but the row is still removed.
                        CplPlaylist playlist = KKApp.getUserController().getPlaylist(Integer.parseInt(TrackAdapter2.getSourceId(adapter)));
                        int orderMode = PreferenceManager2.getUserScopedStoreR().getPlaylistOrder(playlist);
                        // The playlist is changed only when the adapter shows as many tracks as it
                        // holds. Order mode 3 removes by the row's index; other modes remove by
                        // track id through removeTrackByOccurrence.
                        if (playlist.size() == adapter.getTracks().size()) {
                            if (orderMode == 3) {
                                playlist.remove(position);
                            } else {
                                playlist.removeTrackByOccurrence(track.id, 1);
                            }
                            KKApp.getUserController().updatePlaylist(playlist);
                        }
                    }
                } catch (NumberFormatException e) {
                    // Non-numeric playlist id: nothing to update.
                }
                break;
            case 1:
            case 9:
            case 10:
                if (KKApp.getUserController() != null) {
                    KKApp.getUserController().removeTrackFromLibrary(track);
                }
                break;
        }
        deleteAt(position);
    }
}

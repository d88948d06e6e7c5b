/*
 * Confirm action for removing the now-playing track from collected songs. On click it clears the
 * track's favorite flag, removes the row at the stored position through the delete listener's
 * callDelete, and then shows the prepared toast. All four values are fixed when the dialog is
 * built.
 */
package com.brivalor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;

import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.object.Track;
import com.brivalor.ui.fragment.dialog.ToastDialog2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class RemoveConfirmListener extends DialogManager.ClickCallback {
    final TrackDeleteClickListener deleteListener;
    final Track track;
    final int position;
    final ToastDialog2 toast;

    RemoveConfirmListener(TrackDeleteClickListener listener, Track track, int position, ToastDialog2 toast) {
        this.deleteListener = listener;
        this.track = track;
        this.position = position;
        this.toast = toast;
    }

    @Override
    public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
        track.setFavorite(false);
        TrackDeleteClickListener.callDelete(deleteListener, position);
        toast.show();
    }
}

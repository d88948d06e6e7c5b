/*
 * Handles the confirm button of the delete-error dialog by leaving the screen: if the fragment is
 * still added, it sends a back press to the fragment's activity.
 */
package com.brivalor.mylibrary.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import com.brivalor.library.dialog.DialogManager;

class DeleteErrorConfirmListener extends DialogManager.ClickCallback {
    final DeleteSharedPlaylistFragment fragment;

    DeleteErrorConfirmListener(DeleteSharedPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
        // getActivity() returns null once the fragment is detached, hence the isAdded check.
        if (this.fragment.isAdded()) {
            fragment.getActivity().onBackPressed();
        }

    }
}

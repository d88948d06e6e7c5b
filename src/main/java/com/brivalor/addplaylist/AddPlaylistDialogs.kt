/*
 * Queues two alert dialogs through the injected DialogManager. The first asks how to add selected
 * tracks that already appear in a playlist, and passes the user's choice back to a
 * DuplicateSongsController. The second reports a playlist size limit. Every title, message and
 * button label is read through KKApp.get() while the dialog is built.
 */
package com.brivalor.addplaylist

import android.content.Context
import android.content.DialogInterface
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.dialog.DialogObjectBase
import com.brivalor.service.ResourceIds.StringIds
import com.brivalor.service.ResourceIds.ViewIds
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp

class AddPlaylistDialogs(private val dialogManager: DialogManager<DialogObjectBase<*>>) {
    fun showDuplicateSongsDialog(
        controller: DuplicateSongsController,
        playlist: MutableList<Track>,
        selectedTracks: List<Track>
    ) {
        dialogManager.addDialog(
            DialogBuilder
                .AlertBuilder(ViewIds.notification_duplicate_songs)
                .setTitle(KKApp.get().getString(StringIds.brivalor_reminder))
                .setMessage(KKApp.get().getString(StringIds.alert_duplicate_songs))
                .setPositiveButton(KKApp.get().getString(StringIds.duplicate_songs_add_all), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, button: Int) {
                        // The lambda captures the caller's mutable playlist by reference, so the
                        // controller changes that same list when the button is tapped, not when
                        // the dialog is created.
                        controller.addTracks(playlist, selectedTracks)
                    }
                })
                .setNegativeButton(KKApp.get().getString(StringIds.skip_duplicate), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, button: Int) {
                        // This takes the same playlist and selection as the positive button and
                        // routes them to the non-duplicate path.
                        controller.addNonDuplicateTracks(playlist, selectedTracks)
                    }
                })
                .build()
        )
    }

    fun showPlaylistLimitDialog(maxSize: Int) {
        dialogManager.addDialog(
            DialogBuilder
                .AlertBuilder(ViewIds.notification_number_over_limit)
                .setTitle(KKApp.get().getString(StringIds.brivalor_reminder))
                .setMessage(String.format(KKApp.get().getString(StringIds.alert_playlist_content_limit), maxSize))
                .setPositiveButton(KKApp.get().getString(StringIds.confirm), null)
                .build()
        )
    }
}

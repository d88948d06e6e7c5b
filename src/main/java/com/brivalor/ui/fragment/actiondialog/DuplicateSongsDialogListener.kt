package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.R
import com.brivalor.service.controller.CPLController
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.ui.KKApp

class DuplicateSongsDialogListener(private val playlist: CplPlaylist, private val dialog: ActionDialogFragment) : DialogManager.ClickCallback() {
	override fun onClicked(context: Context, dialogInterface: DialogInterface?, which: Int) {
		// removeDuplicates returns how many songs it removed; only a nonzero count triggers
		// the library update, a playlist sync and a dialog refresh.
		val deletedCount = playlist.removeDuplicates()

		if (deletedCount > 0) {
			KKApp.libraryManager?.updatePlaylist(playlist)
			CPLController.markUpdate()
			ActionDialogUtils.refreshDialog(dialog)
			Toast.makeText(context, context.getString(R.string.duplicate_songs_result, deletedCount), Toast.LENGTH_SHORT).show()
		} else {
			Toast.makeText(context, context.getString(R.string.duplicate_songs_none), Toast.LENGTH_SHORT).show()
		}

		// Runs on both branches, so the dialog closes whether or not anything was removed.
		dialog.dismiss()
	}
}

/*
 * Inflates the sharing-image layout with no parent and fills the title and subtitle with the track
 * name and artist. It loads the album art at size 500 with rounded corners and returns the root
 * view for capture.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivalor.service.`object`.Track
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.SharingImageBinding

internal suspend fun socialMediaShareViewLoader(context: Context, track: Track): ConstraintLayout {
    // No parent is passed, so the returned root belongs to no view hierarchy.
    val shareBinding = SharingImageBinding.inflate(LayoutInflater.from(context), null, false)
    shareBinding.labelTitle.text = track.name
    shareBinding.labelSubTitle.text = track.artistName
    val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.card_corner_radius)
    // The image corners are rounded with the card corner radius.
    val bitmap = ActionDialogFactory.loadAlbumBitmap(context, track, 500, cornerRadius = cornerRadius)
    shareBinding.viewCover.setImageBitmap(bitmap)
    return shareBinding.root
}

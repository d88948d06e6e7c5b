package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivalor.service.`object`.Track
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.SharingImageBinding

internal suspend fun socialMediaShareViewLoader(context: Context, track: Track): ConstraintLayout {
    // Inflated with no parent and not attached, so the root is returned detached for the caller to
    // place.
    val shareBinding = SharingImageBinding.inflate(LayoutInflater.from(context), null, false)
    shareBinding.labelTitle.text = track.title
    shareBinding.labelSubTitle.text = track.artistName
    val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.card_corner_radius)
    // The card corner radius is passed as the image margin.
    val bitmap = ActionDialogFactory.loadTrackImage(context, track, 500, margin = cornerRadius)
    shareBinding.viewCover.setImageBitmap(bitmap)
    return shareBinding.root
}

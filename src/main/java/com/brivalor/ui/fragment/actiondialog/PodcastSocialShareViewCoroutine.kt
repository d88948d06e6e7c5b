/*
 * Builds a detached share card view: the title and subtitle labels are filled, an optional start
 * position label is shown, and the cover image comes from ActionDialogFactory.loadBitmap.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivalor.kt.extensions.formatDuration
import com.brivalor.service.R
import com.tortenia.brivalor.android.databinding.SharingImageBinding

internal class PodcastSocialShareViewCoroutine(
    private val context: Context,
    private val title: String,
    private val subtitle: String,
    private val position: String,
    private val url: String
) {
    suspend fun run(): ConstraintLayout {
        // Inflated without a parent, so the root comes back unattached.
        val view = SharingImageBinding.inflate(LayoutInflater.from(context), null, false)
        view.labelTitle.text = title
        view.labelSubTitle.text = subtitle
        // A non-empty position must parse as a Long, or toLong throws; an empty one leaves the
        // label as inflated.
        if (position.isNotEmpty()) {
            val formattedPosition = context.getString(R.string.share_podcast_specific_position)
                .format(position.toLong().formatDuration())
            view.labelStartPosition.text = formattedPosition
            view.labelStartPosition.visibility = View.VISIBLE
        }
        view.viewCover.setImageBitmap(ActionDialogFactory.loadBitmap(context, url))

        return view.root
    }
}

/*
 * Builds a share card for a user playlist showing its name, the owner's nickname, up to two track
 * rows and a large background image. Each track icon and the background are loaded in sequence
 * through ActionDialogFactory's bitmap loaders. The card is inflated without a parent, so the
 * caller must attach or render the returned view itself.
 */
package com.brivalor.ui.fragment.actiondialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.library.utils.BitmapUtils
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.MihPlaylistCardBinding

suspend fun shareUserPlaylistViewCoroutine(context: Context, item: UserPlaylist): CardView {
    val binding = MihPlaylistCardBinding.inflate(LayoutInflater.from(context), null, false)
    binding.labelTitle.text = item.name
    binding.labelSubTitle.visibility = View.VISIBLE
    binding.labelSubTitle.text = item.user.nickname
    // Clears any rows in the inflated layout so that only the generated track rows remain.
    binding.layoutSongInfo.removeAllViews()
    // A playlist with five tracks gets two rows, and an empty playlist gets none.
    item.tracks.take(2).forEach { track ->
        val trackView = LayoutInflater.from(context).inflate(
            AppResources.Layout.layout_mih_playlist_song_info,
            binding.layoutSongInfo,
            false
        )
        val iconView = trackView.findViewById<ImageView>(AppResources.Id.view_track_icon)
        val cornerRadius = context.resources.getDimensionPixelSize(AppResources.DimenIds.mih_album_corner_radius)
        // Icons load at size 160 with the dimension-based corner radius.
        iconView.setImageBitmap(
            ActionDialogFactory.loadAlbumBitmap(
                context,
                track,
                size = 160,
                cornerRadius = cornerRadius
            )
        )
        trackView.findViewById<TextView>(AppResources.Id.label_track_title).text = track.name
        trackView.findViewById<TextView>(AppResources.Id.label_track_subtitle).text = track.artistRole
        binding.layoutSongInfo.addView(trackView)
    }
    // Without a cover photo, the first track's artwork is used as a blurred background
    if (item.coverPhoto.url.isEmpty()) {
        // With no cover and no tracks, viewImage keeps whatever the layout set.
        if (item.tracks.isNotEmpty()) binding.viewImage.setImageBitmap(
            BitmapUtils.createShareImage(
                ActionDialogFactory.loadAlbumBitmap(
                    context,
                    item.tracks[0],
                    size = 1000
                )
            )
        )
    } else {
        // A cover photo is requested at size 1000 and loaded as a rounded image.
        binding.viewImage.setImageBitmap(
            ActionDialogFactory.loadRoundedImage(context, item.coverPhoto.getUrl(1000))
        )
    }
    return binding.root
}

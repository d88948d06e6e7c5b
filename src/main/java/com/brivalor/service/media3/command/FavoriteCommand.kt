/*
 * Toggles the favorite flag of the currently playing track and reports a title and drawable that
 * match its present state. When no track is playing, the title and icon take the not-favorite form
 * and apply() changes nothing.
 */
package com.brivalor.service.media3.command

import android.content.Context
import android.os.Bundle
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.service.R
import com.brivalor.service.media.KKPlayerMiddle

internal class FavoriteCommand(
    private val context: Context,
    private val player: KKPlayerMiddle,
) : MediaCommand, CommandExecutor {

    override fun id(): CharSequence {
        return "brivalor.media3.favorite"
    }

    override fun getTitle(): CharSequence {
        return when (player.getPlayingTrack()?.isFavorite) {
            true -> context.getString(R.string.remove_from_collected_songs) // 不收藏
            false, null -> context.getString(R.string.favorite) // 收藏
        }
    }

    override fun apply(): ListenableFuture<*> {
        // Each call negates the track's current isFavorite, so two calls restore it.
        player.getPlayingTrack()?.let { track ->
            track.setFavorite(!track.isFavorite)
        }
        return Futures.immediateVoidFuture()
    }

    override fun getCode(): Int {
        return when (player.getPlayingTrack()?.isFavorite) {
            true -> R.drawable.ic_collected_32_gray
            false, null -> R.drawable.ic_collect_32_gray
        }
    }

    override fun buildExtras(extras: Bundle): Bundle {
        return extras
    }
}

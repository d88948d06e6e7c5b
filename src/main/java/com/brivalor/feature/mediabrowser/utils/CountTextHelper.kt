/*
 * Turns counts into localized plural strings for albums, playlists and songs, and maps error codes
 * to the negative codes used elsewhere.
 */
package com.brivalor.feature.mediabrowser.utils

import android.content.Context
import com.brivalor.service.R

object CountTextHelper {
    /**
     * Only -101 maps to -9; any other input, including 0, maps to -1.
     */
    fun errorCodeFor(errorCode: Int): Int = if (errorCode == -101) -9 else -1

    fun getPlaybackErrorCode() = -2

    /**
     * The count is passed twice: once to pick the plural form and once as the format argument.
     */
    fun albumCountText(context: Context, size: Int): String {
        return context.resources.getQuantityString(R.plurals.album_count, size, size)
    }

    fun playlistCountText(context: Context, size: Int): String {
        return context.resources.getQuantityString(R.plurals.playlist_count, size, size)
    }

    fun songCountText(context: Context, size: Int): String {
        return context.resources.getQuantityString(R.plurals.song, size, size)
    }
}

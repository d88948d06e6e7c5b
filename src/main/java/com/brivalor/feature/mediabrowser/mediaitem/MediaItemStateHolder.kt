/*
 * Tracks a three-step load state for a browse node and forwards results or errors to the
 * MediaBrowseCallback. Prepare calls set PREPARE, each delivery sets READY and reset returns to
 * INIT. As a result, isPreparing is true only between a prepare call and the next delivery or
 * reset.
 */
package com.brivalor.feature.mediabrowser.mediaitem

import android.support.v4.media.MediaBrowserCompat
import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils

abstract class MediaItemStateHolder(
    private val callback: MediaBrowseCallback
) {
    enum class LoadState {
        INIT,
        PREPARE,
        READY,
    }
    private var state: LoadState = LoadState.INIT

    open fun markPreparing() {
        state = LoadState.PREPARE
    }

    open fun loadEmptyItems(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        state = LoadState.PREPARE
        return MediaItemUtils.getItemsAsync(emptyList())
    }

    /**
     * The state becomes READY before the callback runs, so code reached from the callback already
     * sees isPreparing as false.
     */
    fun notifyChildren(mediaId: String, mediaItems: List<MediaBrowserCompat.MediaItem>) {
        state = LoadState.READY
        callback.onChildrenLoaded(mediaId, mediaItems)
    }

    fun onItemLoaded(mediaId: String, errorCode: Int) {
        state = LoadState.READY
        callback.onError(mediaId, errorCode)
    }

    open fun reset() {
        state = LoadState.INIT
    }

    val isPreparing: Boolean
        get() = state == LoadState.PREPARE
}

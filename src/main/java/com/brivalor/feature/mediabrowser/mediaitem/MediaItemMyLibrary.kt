package com.brivalor.feature.mediabrowser.mediaitem

import android.content.Context

/**
 * The library node of the media browser; it only keeps the shared load state.
 */
class MediaItemMyLibrary(
    private val context: Context,
    callback: MediaBrowseCallback
) : MediaItemStateHolder(callback)

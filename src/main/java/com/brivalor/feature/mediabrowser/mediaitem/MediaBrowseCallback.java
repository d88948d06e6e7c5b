/*
 * Receives the result of loading one browse node: either the child MediaItems of parentId, or an
 * int error code for that same parentId.
 */
package com.brivalor.feature.mediabrowser.mediaitem;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MediaBrowseCallback {
    void onChildrenLoaded(@NotNull String parentId, @NotNull List<MediaBrowserCompat.MediaItem> mediaItems);
    void onError(@NotNull String parentId, int errorCode);
}

package com.brivalor.feature.mediabrowser.mediaitem;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

import app.annotation3.NonNull2;

/**
 * Receives either the children loaded for a parent id or an error code.
 */
public interface MediaBrowseCallback {
    void onChildrenLoaded(@NonNull2 String parentId, @NonNull2 List<MediaBrowserCompat.MediaItem> mediaItems);
    void onError(@NonNull2 String parentId, int errorCode);
}

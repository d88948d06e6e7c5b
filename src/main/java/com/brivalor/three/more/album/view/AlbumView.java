/*
 * Declares the callbacks an album screen receives: load start and finish, loaded tracks, empty and
 * error states, album add, remove, favourite and download changes, progress, messages, title and
 * dialog selections. Implementations decide how each is shown. EmptyAlbumView implements every one
 * of them as a no-op.
 */
package com.brivalor.three.more.album.view;

import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Track;

import java.util.ArrayList;

public interface AlbumView {
    void onAlbumAdded(Album album);
    void onRefresh();
    void onTracksLoaded(Album album, ArrayList<Track> trackList);
    void onLoadStart();
    void onLoadFinish();
    void onEmpty();
    void onPlayAll();
    void onAlbumRemoved(Album album);
    void onShare();
    void onError();
    void onDialogItemSelected(DialogManager.ClickCallback clickCallback);
    void onAlbumIdLoaded(long albumId);
    void onTrackActionSelected(int position, DialogManager.ClickCallback callback);
    void onTracksChanged(ArrayList<Track> playlist, int originalIndex);
    void onMessage(String message);
    void onAlbumFavorited(Album album);
    void onTitle(String title);
    void onProgress(long albumId, int progress);
    void onAlbumDownloaded(Album album);
    void onDismiss();
}

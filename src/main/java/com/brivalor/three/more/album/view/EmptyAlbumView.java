/*
 * Gives AlbumView an implementation in which every callback does nothing. A caller can hold it in
 * place of a real view and call any method with no null check and no visible effect. Nullable2
 * marks the object parameters as allowed to be null, and since no body reads them, null is
 * accepted everywhere.
 */
package com.brivalor.three.more.album.view;

import app.annotation3.Nullable2;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Track;

import java.util.ArrayList;

/**
 * Final and without fields, so it holds no state between calls.
 */
public final class EmptyAlbumView implements AlbumView {
    @Override
    public void onAlbumAdded(@Nullable2 Album album) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onTracksLoaded(@Nullable2 Album album, @Nullable2 ArrayList<Track> trackList) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onPlayAll() {

    }

    @Override
    public void onAlbumRemoved(@Nullable2 Album album) {

    }

    @Override
    public void onShare() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onDialogItemSelected(@Nullable2 DialogManager.ClickCallback clickCallback) {

    }

    /**
     * The album id is ignored, so any long, including zero or a negative value, is accepted.
     */
    @Override
    public void onAlbumIdLoaded(long albumId) {

    }

    @Override
    public void onTrackActionSelected(int position, @Nullable2 DialogManager.ClickCallback clickCallback) {

    }

    /**
     * The parameters are named differently from the interface's playlist and originalIndex but
     * receive the same values, and both are ignored.
     */
    @Override
    public void onTracksChanged(@Nullable2 ArrayList<Track> trackList, int position) {

    }

    @Override
    public void onMessage(@Nullable2 String message) {

    }

    @Override
    public void onAlbumFavorited(@Nullable2 Album album) {

    }

    @Override
    public void onTitle(@Nullable2 String title) {

    }

    /**
     * Progress is ignored, so no range is enforced here.
     */
    @Override
    public void onProgress(long albumId, int progress) {

    }

    @Override
    public void onAlbumDownloaded(@Nullable2 Album album) {

    }

    @Override
    public void onDismiss() {

    }
}

/*
 * Song list playlist identified by an encrypted id. fetchFromSource calls the virtual playlist api
 * and copies the title, content, owner, photo, background, source id, tracks and per-track names
 * into the inherited fields. The setters let a caller fill the same fields without a fetch, and
 * whichever way the source id arrives, it is what buildRequest reports.
 */
package com.brivalor.general.model.onlineplaylist;

import app.behavior.UserBehaviorData;
import app.behavior.UserBehaviorDataFactory;
import app.api.ApiCallbacks;
import com.brivalor.api.implementation.discover.VirtualPlaylistApi;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.Track;
import com.brivalor.service.preferences.PreferenceManager2;

import java.util.List;

public class SongListPlaylist extends OnlinePlaylist {
    private String encryptedId;
    /**
     * Null until a fetch or setSourceId supplies it; buildRequest passes it on as it is.
     */
    private String sourceId;

    public SongListPlaylist(String encryptedId) {
        this.encryptedId = encryptedId;
    }

    static void assignSourceId(final SongListPlaylist stp, final String encryptedSourceId) {
        stp.sourceId = encryptedSourceId;
    }

    @Override
    void fetchFromSource(final LoadCallback callback) {
        new VirtualPlaylistApi(PreferenceManager2.getAppPreferences().getDiscoverAlgorithm())
                .setEncryptedId(encryptedId)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<VirtualPlaylistApi.VirtualPlaylistResult>() {
                    @Override
                    public void onSuccess(VirtualPlaylistApi.VirtualPlaylistResult data) {
                        name = data.getTitle();
                        description = data.getContent();
                        owner = data.getTracking();
                        // Appends rather than replaces, unlike setCover, so an earlier first cover
                        // stays the one enqueueAndPlay uses for the history item.
                        covers.add(data.getPhoto());
                        background = data.getBackground();
                        assignSourceId(SongListPlaylist.this, data.getSource().toString());
                        addTracks(data.getTracks());
                        // Copies each key and value pair from the api's tracking array into
                        // trackNames, overwriting any name already stored for the same track id.
                        for (int index = 0; index < data.getTrackings().size(); index++) {
                            trackNames.put(data.getTrackings().keyAt(index), data.getTrackings().valueAt(index));
                        }
                        if (callback != null) {
                            callback.onSuccess(SongListPlaylist.this);
                        }
                    }
                }).setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int error, String message) {
                        if (callback != null) {
                            callback.onFailure(error, "");
                        }
                    }
                }).start();
    }

    /**
     * With the tracks empty, the next load or play fetches from the api again, and that fetch
     * appends one more cover.
     */
    public void clearTracks() {
        tracks.clear();
    }

    /**
     * Same text as the base class's song-list uri part used by songListUri.
     */
    public String getUriPrefix() {
        return "song-list";
    }

    public void setBackground(String imgUrl) {
        this.background = imgUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(PhotoUrl cover) {
        this.covers.clear();
        this.covers.add(cover);
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks.clear();
        this.tracks.addAll(tracks);
    }

    @Override
    public int getRequestType() {
        return 26;
    }

    @Override
    public String getPlaylistId() {
        // Also used as the history item id when this list is played.
        return encryptedId;
    }

    @Override
    @PlaylistMarker int getTypeCode() {
        return TYPE_SONG_LIST;
    }

    @Override
    public UserBehaviorData buildRequest() {
        return UserBehaviorDataFactory.createOnlinePlaylist("song-list", sourceId);
    }
}

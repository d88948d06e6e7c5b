/*
 * Base model for playlists fetched from the server: subclasses do the fetching and say who they
 * are, while this class holds the shared fields and drives playback. dispatchUri sorts a uri into
 * a type, reports the parsed ids to a UriListener and returns the type code. play and load reuse
 * tracks that are already loaded and otherwise call fetchFromSource, whose subclass callback fills
 * the fields before it signals success. Playback then builds behaviour data and PlayParams and
 * hands the tracks to the player.
 */
package com.brivalor.general.model.onlineplaylist;

import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import app.behavior.BehaviorCriteria;
import app.behavior.UserBehaviorData;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.history.VirtualPlaylistHistoryItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public abstract class OnlinePlaylist {
    public static class UnknownUriException extends Exception {
        UnknownUriException(String playUri) {
            super("unknown uri: " + playUri);
        }
    }

    /**
     * Receives the ids parsed by dispatchUri; one method is called for each recognised uri, and
     * none when the uri is rejected.
     */
    public interface UriListener {
        void onMyDaily(boolean enableFallback);
        void onTopicArticle(String topicId, String articleId);
        void onSongList(String encryptedId);
        void onSongBasedPlaylist(String sourceId);
    }

    /**
     * The subclasses here fill the shared fields before calling onSuccess and pass an empty
     * message to onFailure.
     */
    public interface LoadCallback {
        void onSuccess(OnlinePlaylist playlist);
        void onFailure(int errorCode, String errorMessage);
    }

    public interface ErrorCallback {
        void onError(int errorCode);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PlaylistMarker { }

    public static final int TYPE_NONE = -1;
    public static final int TYPE_DAILY_PLAYLIST = 1;
    public static final int TYPE_TOPIC_ARTICLE = 2;
    public static final int TYPE_SONG_LIST = 3;
    public static final int TYPE_SONG_BASED = 4;

    private static final String PLAY_SPECIAL_URI_PART = "playspecial";
    private static final String SPECIAL_URI_PART = "special";
    private static final String SONG_LIST_URI_PART = "song-list";
    private static final String MY_DAILY_URI_PART = "my-daily-playlist";
    private static final String SONG_BASED_URI_PART = "song-based-playlist";
    private static final String PLAY_SUFFIX = "#play";
    private static final String VIEWLIST_URI_PART = "viewlist";

    String name;
    String description;
    String owner = "";
    ArrayList<Track> tracks = new ArrayList<>();
    ArrayList<PhotoUrl> covers = new ArrayList<>();
    String background = "";
    /**
     * Maps a track id to a display name and is copied into PlayParams.trackings at play time;
     * getTrackName returns an empty string for ids that are not present.
     */
    LongSparseArray<String> trackNames = new LongSparseArray<>();

    protected OnlinePlaylist() {

    }

    static void startPlayback(OnlinePlaylist playlist, KKPlayerMiddle player, BehaviorCriteria criteria) {
        playlist.enqueueAndPlay(player, criteria);
    }

    /**
     * Builds a uri that dispatchUri can parse back: for 42 it gives "song-based-playlist/42", and
     * the text after the last '/' is "42".
     */
    public static String songBasedPlaylistUri(long seedSongId) {
        return SONG_BASED_URI_PART + "/" + seedSongId;
    }

    // The topic id and article id are the last two "_"-separated parts of the uri.
    private static String [] splitViewlistUri(String viewlistUri) {
        String [] result = new String[2];
        String [] parts = viewlistUri.split("_");
        // If the uri has no "_", split returns one element and this index throws
        // ArrayIndexOutOfBoundsException.
        result[0] = parts[parts.length - 2];
        result[1] = parts[parts.length - 1];
        return result;
    }

    public static String topicArticleUri(String topicId, String articleId) {
        return "brivalor://viewlist_" + topicId + "_" + articleId;
    }

    public static String songListUri(String encryptedId) {
        return SONG_LIST_URI_PART + "/" + encryptedId;
    }

    private boolean hasTracks() {
        return tracks.size() > 0;
    }

    abstract void fetchFromSource(LoadCallback callback);

    public abstract int getRequestType();
    public abstract String getPlaylistId();
    abstract @PlaylistMarker int getTypeCode();
    public abstract UserBehaviorData buildRequest();

    /**
     * The checks run in a fixed order and the first match wins, so a uri that contains both
     * "my-daily-playlist" and "song-list" is treated as daily. With a null listener the method
     * only classifies the uri.
     */
    public static int dispatchUri(final String uri, @Nullable UriListener listener) throws UnknownUriException {
        if (uri.contains(SONG_BASED_URI_PART)) {
            // "song-based-playlist/42#play" yields "42": the text after the last '/' with "#play"
            // removed.
            String sourceId = uri.substring(uri.lastIndexOf('/') + 1).replace(PLAY_SUFFIX, "");
            if (listener != null) {
                listener.onSongBasedPlaylist(sourceId);
            }
            return TYPE_SONG_BASED;
        }

        if (uri.contains(MY_DAILY_URI_PART)) {
            if (listener != null) {
                // Fallback is enabled only when the uri ends exactly in "#view"; "#play" or no
                // suffix gives false.
                listener.onMyDaily(uri.endsWith("#view"));
            }
            return TYPE_DAILY_PLAYLIST;
        }

        // Any uri containing "special", including "playspecial", is parsed as a topic article from
        // its last two "_"-separated parts.
        if (uri.contains(VIEWLIST_URI_PART) || uri.contains(PLAY_SPECIAL_URI_PART) || uri.contains(SPECIAL_URI_PART)) {
            String [] idParts = splitViewlistUri(uri);
            if (listener != null) {
                listener.onTopicArticle(idParts[0], idParts[1]);
            }
            return TYPE_TOPIC_ARTICLE;
        }

        if (uri.contains(SONG_LIST_URI_PART)) {
            // The encrypted id is everything after the last '/'; unlike the song-based branch, no
            // "#play" suffix is removed.
            String encryptedId = uri.substring(uri.lastIndexOf('/') + 1);
            if (listener != null) {
                listener.onSongList(encryptedId);
            }
            return TYPE_SONG_LIST;
        }

        throw new UnknownUriException(uri);
    }

    private void enqueueAndPlay(KKPlayerMiddle player, BehaviorCriteria criteria) {
        final UserBehaviorData userBehaviorData = buildRequest();
        userBehaviorData.setCriteria(criteria);
        final PlayParams params = new PlayParams(getRequestType(), getPlaylistId(), name).setBehaviorData(userBehaviorData);
        params.trackings = getTrackNames();
        VirtualPlaylistHistoryItem item = null;
        // Only song lists get a history item, and it reads the first cover, so such a list needs
        // at least one cover before it is played.
        if (this instanceof SongListPlaylist) {
            item = new VirtualPlaylistHistoryItem(getPlaylistId(), name, covers.get(0).url);
        }
        player.playTracks(tracks, params, item);
    }

    public void play(final KKPlayerMiddle player, final BehaviorCriteria criteria) {
        playWithListener(player, criteria, null);
    }

    /**
     * Plays at once when tracks are already loaded; otherwise it loads first and plays on success,
     * passing only the error code to the optional errorCallback.
     */
    public void playWithListener(final KKPlayerMiddle player, final BehaviorCriteria criteria, @Nullable final OnlinePlaylist.ErrorCallback errorCallback) {
        if (hasTracks()) {
            enqueueAndPlay(player, criteria);
        } else {
            load(new LoadCallback() {
                @Override
                public void onSuccess(OnlinePlaylist op) {
                    OnlinePlaylist.startPlayback(OnlinePlaylist.this, player, criteria);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    if (errorCallback != null) {
                        errorCallback.onError(errorCode);
                    }
                }
            });
        }
    }

    public void addCovers(List<PhotoUrl> coverPhotos) {
        this.covers.addAll(coverPhotos);
    }

    void addTracks(List<Track> track) {
        this.tracks.addAll(track);
    }

    public boolean isType(@PlaylistMarker int type) {
        return type == getTypeCode();
    }

    public String getBackground() {
        return background;
    }

    public ArrayList<PhotoUrl> getCovers() {
        return covers;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getTrackName(long trackId) {
        return trackNames.indexOfKey(trackId) > -1 ? trackNames.get(trackId) : "";
    }

    public LongSparseArray<String> getTrackNames() {
        return trackNames;
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    /**
     * A non-empty track list counts as loaded and is answered synchronously with no request, so
     * clearing the tracks makes the next load fetch again.
     */
    public void load(LoadCallback callback) {
        if (hasTracks()) {
            callback.onSuccess(this);
        } else {
            fetchFromSource(callback);
        }
    }
}

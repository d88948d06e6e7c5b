package com.brivalor.wear.ui.util;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.brivalor.wear.ui.callback.DataCallback;
import com.brivalor.wear.ui.model.GenreItem;
import com.brivalor.wear.ui.model.PlaylistCollection;
import com.brivalor.wear.ui.model.PlaylistItem;
import com.brivalor.wear.ui.model.StationItem;
import com.brivalor.wear.ui.model.TrackItem;
import com.brivalor.wear.ui.sync.WearDataClient;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads a page's data from the phone over the Wearable message API. Requests go to every connected
 * node as "/request-" + name with a DataMap holding "page" and "key" (playlist id, server id or
 * album id). The phone answers each with one page as a DataMap sent in blocks the way
 * WearMessageSender sends them: path "/response-" + name + "|blockIndex|totalLength". A page holds
 * "key", "page" (from 0), "has_more", "items" (a DataMap list), and may hold "name" and "status".
 * The pages of each list are kept, and the data callback is told when a page for the target
 * arrives.
 */
public class PageLoader implements WearDataClient, GoogleApiClient.ConnectionCallbacks, MessageApi.MessageListener {
    private final GoogleApiClient apiClient;
    private ChannelType target;
    private DataCallback dataCallback;
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks;

    /** Blocks received so far, by response. */
    private final HashMap<String, ByteArrayOutputStream> blocks = new HashMap<>();
    /** Items, page count, more pages and name of each list, by response and key. */
    private final HashMap<String, ArrayList<DataMap>> items = new HashMap<>();
    private final HashMap<String, Integer> pageCounts = new HashMap<>();
    private final HashMap<String, Boolean> more = new HashMap<>();
    private final HashMap<String, String> names = new HashMap<>();

    public PageLoader(Context context) {
        apiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .build();
    }

    public void setTarget(ChannelType target) {
        this.target = target;
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setConnectionCallbacks(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    public void start() {
        apiClient.connect();
    }

    public void stop() {
        if (apiClient.isConnected()) {
            Wearable.MessageApi.removeListener(apiClient, this);
        }
        apiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The listener is added before the page asks for anything, so no answer is missed.
        Wearable.MessageApi.addListener(apiClient, this);
        if (connectionCallbacks != null) {
            connectionCallbacks.onConnected(bundle);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        if (connectionCallbacks != null) {
            connectionCallbacks.onConnectionSuspended(i);
        }
        if (dataCallback != null) {
            dataCallback.onReset();
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Other messages, such as "/response-login", are not pages.
        String[] path = messageEvent.getPath().split("\\|");
        if (path.length != 3) {
            return;
        }
        // Block 0 starts the page again.
        ByteArrayOutputStream buffer = blocks.get(path[0]);
        if (buffer == null || "0".equals(path[1])) {
            buffer = new ByteArrayOutputStream();
            blocks.put(path[0], buffer);
        }
        buffer.write(messageEvent.getData(), 0, messageEvent.getData().length);
        if (buffer.size() < Integer.parseInt(path[2])) {
            return;
        }
        blocks.remove(path[0]);
        onPage(path[0], DataMap.fromByteArray(buffer.toByteArray()));
    }

    private void onPage(String response, DataMap page) {
        String key = response + "/" + page.getString("key", "");
        // Page 0 starts the list again; later pages are added to it.
        if (page.getInt("page") == 0 || !items.containsKey(key)) {
            items.put(key, new ArrayList<DataMap>());
        }
        items.get(key).addAll(page.getDataMapArrayList("items"));
        pageCounts.put(key, page.getInt("page") + 1);
        more.put(key, page.getBoolean("has_more"));
        names.put(key, page.getString("name"));

        if (dataCallback != null && target != null && response.startsWith("/response-" + target.response)) {
            if (target == ChannelType.SESSION_PLAYLISTS) {
                dataCallback.onPlaylistGroup(getSessionPlaylists());
            } else {
                dataCallback.showMessage(page.getString("status"));
            }
        }
    }

    public ArrayList<PlaylistItem> getPlaylists() {
        return playlists(key("playlists", ""));
    }

    public int getPlaylistPageCount() {
        return pageCounts.getOrDefault(key("playlists", ""), 0);
    }

    public boolean hasMorePlaylists() {
        return more.getOrDefault(key("playlists", ""), false);
    }

    public PlaylistCollection getSessionPlaylists() {
        PlaylistCollection collection = new PlaylistCollection();
        collection.collectionName = names.get(key("session-playlists", ""));
        collection.playlists = playlists(key("session-playlists", ""));
        return collection;
    }

    public PlaylistItem getPlaylistTracks(int playlistId) {
        return tracks(key("songs-playlist", playlistId));
    }

    public int getPlaylistTracksPageCount(int playlistId) {
        return pageCounts.getOrDefault(key("songs-playlist", playlistId), 0);
    }

    public boolean hasMorePlaylistTracks(int playlistId) {
        return more.getOrDefault(key("songs-playlist", playlistId), false);
    }

    public PlaylistItem getOfflineTracks() {
        return tracks(key("songs-offline", ""));
    }

    public int getOfflineTracksPageCount() {
        return pageCounts.getOrDefault(key("songs-offline", ""), 0);
    }

    public boolean hasMoreOfflineTracks() {
        return more.getOrDefault(key("songs-offline", ""), false);
    }

    public PlaylistItem getFavoriteTracks() {
        return tracks(key("songs-favorite", ""));
    }

    public int getFavoriteTracksPageCount() {
        return pageCounts.getOrDefault(key("songs-favorite", ""), 0);
    }

    public boolean hasMoreFavoriteTracks() {
        return more.getOrDefault(key("songs-favorite", ""), false);
    }

    public PlaylistItem getServerPlaylistTracks(String serverId) {
        return tracks(key("songs-server", serverId));
    }

    public int getServerPlaylistTracksPageCount(String serverId) {
        return pageCounts.getOrDefault(key("songs-server", serverId), 0);
    }

    public boolean hasMoreServerPlaylistTracks(String serverId) {
        return more.getOrDefault(key("songs-server", serverId), false);
    }

    public ArrayList<StationItem> getMoodStations() {
        return stations(items.getOrDefault(key("mood-stations", ""), new ArrayList<DataMap>()));
    }

    /** Each genre item holds its name and a DataMap list "stations". */
    public ArrayList<GenreItem> getGenres() {
        ArrayList<GenreItem> genres = new ArrayList<>();
        for (DataMap map : items.getOrDefault(key("genre-stations", ""), new ArrayList<DataMap>())) {
            GenreItem genre = new GenreItem();
            genre.name = map.getString("name");
            genre.stations = stations(map.getDataMapArrayList("stations"));
            genres.add(genre);
        }
        return genres;
    }

    public void requestPlaylists(int page) {
        request("playlists", page, "");
    }

    public void requestSessionPlaylists(int page) {
        request("session-playlists", page, "");
    }

    public void requestSongsInPlaylist(int playlistId, int page) {
        request("songs-playlist", page, String.valueOf(playlistId));
    }

    public void requestOfflineSongs(int page) {
        request("songs-offline", page, "");
    }

    public void requestMyFavoriteSongs(int page) {
        request("songs-favorite", page, "");
    }

    public void requestServerSongsInPlaylist(String serverId, int page) {
        request("songs-server", page, serverId);
    }

    public void requestMoodStations() {
        request("mood-stations", 0, "");
    }

    public void requestGenreStations() {
        request("genre-stations", 0, "");
    }

    @Override
    public void requestAlbumPic(int index) {
        request("album-pic", 0, String.valueOf(index));
    }

    /** The phone answers "/response-login" when logged in, and otherwise opens its home screen. */
    public void requestLogin() {
        send("/request-login", new DataMap());
    }

    /** Asks the phone to play the playlist from the track at position. */
    public void requestPlayPlaylist(PlaylistItem playlist, int position) {
        DataMap data = new DataMap();
        data.putInt("type", playlist.type);
        data.putInt("id", playlist.id);
        data.putString("server_id", playlist.serverId);
        data.putInt("position", position);
        send("/request-play-playlist", data);
    }

    public void requestPlayStation(StationItem station) {
        DataMap data = new DataMap();
        data.putInt("id", station.id);
        send("/request-play-station", data);
    }

    private void request(String name, int page, String key) {
        DataMap data = new DataMap();
        data.putInt("page", page);
        data.putString("key", key);
        send("/request-" + name, data);
    }

    private void send(final String path, final DataMap data) {
        Wearable.NodeApi.getConnectedNodes(apiClient).setResultCallback(
                new ResultCallback<NodeApi.GetConnectedNodesResult>() {
                    @Override
                    public void onResult(NodeApi.GetConnectedNodesResult result) {
                        for (Node node : result.getNodes()) {
                            Wearable.MessageApi.sendMessage(apiClient, node.getId(), path, data.toByteArray());
                        }
                    }
                });
    }

    private static String key(String name, Object key) {
        return "/response-" + name + "/" + key;
    }

    private ArrayList<PlaylistItem> playlists(String key) {
        ArrayList<PlaylistItem> playlists = new ArrayList<>();
        for (DataMap map : items.getOrDefault(key, new ArrayList<DataMap>())) {
            PlaylistItem playlist = new PlaylistItem();
            playlist.type = map.getInt("type");
            playlist.id = map.getInt("id");
            playlist.serverId = map.getString("server_id");
            playlist.name = map.getString("name");
            playlists.add(playlist);
        }
        return playlists;
    }

    private PlaylistItem tracks(String key) {
        PlaylistItem playlist = new PlaylistItem();
        for (DataMap map : items.getOrDefault(key, new ArrayList<DataMap>())) {
            TrackItem track = new TrackItem();
            track.title = map.getString("name");
            track.artist = map.getString("artist");
            track.albumName = map.getString("album_name");
            track.index = map.getInt("album_id");
            playlist.addTrack(track);
        }
        return playlist;
    }

    private static ArrayList<StationItem> stations(ArrayList<DataMap> maps) {
        ArrayList<StationItem> stations = new ArrayList<>();
        for (DataMap map : maps) {
            StationItem station = new StationItem();
            station.id = map.getInt("id");
            station.name = map.getString("name");
            stations.add(station);
        }
        return stations;
    }
}

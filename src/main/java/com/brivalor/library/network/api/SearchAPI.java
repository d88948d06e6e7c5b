/*
 * Runs a music search against the encrypted search endpoint and collects the matching albums,
 * artists and tracks from the JSON reply. start and startIncremental build the request URL and
 * pass it to startSearch, which adds the shared parameters, the encoded query and the search
 * field, then sends the request through executeIfLogined. The overridden parse rebuilds all three
 * lists from the reply, and callers read them through the getters afterwards; before any parse the
 * getters return null.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.Artist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAPI extends BrivaLorAPIBase {

    /**
     * startSearch maps 0 to song_name and 1 to album_name; every other value, including ARTIST,
     * falls through to artist_name.
     */
    public static class SearchType {
        public static final int TRACK = 0;
        public static final int ALBUM = 1;
        public static final int ARTIST = 2;
    }

    /**
     * String.format fills in the host and port stored under "ds".
     */
    private static final String APIUrl = "http://%s:%s/search_music.php";

    private ArrayList<Album> albums;
    private ArrayList<Artist> artists;
    private ArrayList<Track> tracks;

    public SearchAPI(Context context) {
        super(context);
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

    public ArrayList<Artist> getArtists() {
        return artists;
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    public void start(int searchType, String query) {
        KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
        startSearch(apiRequest, searchType, query);
    }

    /**
     * Builds the same request as start, but first adds st=is and a limit of 10.
     */
    public void startIncremental(int searchType, String query) {
        KKAPIRequest apiRequest = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
        apiRequest.addGetParam("st", "is");
        apiRequest.addGetParam("limit", "10");
        startSearch(apiRequest, searchType, query);
    }

    @Override
    protected int parse(String data) {
        int result;
        try {
            JSONObject dataJsonObject = new JSONObject(data);
            JSONObject tempJsonObject;
            JSONArray tempJsonArray;
            int i;

            // The lists are replaced only after the reply parses as a JSON object, so unparsable
            // data leaves the previous results in place. A missing section yields an empty list,
            // not null.
            albums = new ArrayList<Album>();
            artists = new ArrayList<Artist>();
            tracks = new ArrayList<Track>();

            tempJsonObject = dataJsonObject.optJSONObject("album_list");
            if (tempJsonObject != null) {
                tempJsonArray = tempJsonObject.optJSONArray("album");
                if (tempJsonArray != null) {
                    for (i = 0; i < tempJsonArray.length(); i++) {
                        // If any entry is not a JSON object, getJSONObject throws and parse
                        // returns -103 with the lists only partly filled.
                        Album album = new Album(tempJsonArray.getJSONObject(i));
                        albums.add(album);
                    }
                }
            }

            tempJsonObject = dataJsonObject.optJSONObject("artist_list");
            if (tempJsonObject != null) {
                tempJsonArray = tempJsonObject.optJSONArray("artist");
                if (tempJsonArray != null) {
                    for (i = 0; i < tempJsonArray.length(); i++) {
                        Artist artist = new Artist(tempJsonArray.getJSONObject(i));
                        artists.add(artist);
                    }
                }
            }

            tempJsonObject = dataJsonObject.optJSONObject("song_list");
            if (tempJsonObject != null) {
                tempJsonArray = tempJsonObject.optJSONArray("song");
                if (tempJsonArray != null) {
                    for (i = 0; i < tempJsonArray.length(); i++) {
                        Track track = new Track(tempJsonArray.getJSONObject(i));
                        tracks.add(track);
                    }
                }
            }

            result = 0;
        } catch (JSONException e) {
            result = -103;
        }
        return result;
    }

    private void startSearch(KKAPIRequest request, int searchType, String query) {
        try {
            addCommonHttpGetParam(request);
            request.addGetParam("oenc", "kkt");
            request.addGetParam("sid", sid);
            request.addGetParam("of", "j");
            // The query is URL-encoded as UTF-8 before it is added. If that encoding is rejected,
            // the exception is only logged and no request is executed.
            request.addGetParam("query", URLEncoder.encode(query, "UTF-8"));

            if (searchType == SearchType.TRACK) {
                request.addGetParam("sf", "song_name");
            } else if (searchType == SearchType.ALBUM) {
                request.addGetParam("sf", "album_name");
            } else {
                request.addGetParam("sf", "artist_name");
            }
            executeIfLogined(request);
        } catch (UnsupportedEncodingException e) {
            BrivaLorDebug.e(e.getMessage());
        }
    }
}

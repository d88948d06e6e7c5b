/*
 * Parses a profile's "assets" JSON object into four pageable collections: shared playlists,
 * collected playlists, collected albums and gallery photos. Each section is an object with a
 * "has_more" flag and an "items" array. The JSON constructor handles the sections in that fixed
 * order, turning each item into a UserPlaylist, Album or Photo. Profile builds one per parsed
 * profile and otherwise keeps an empty default instance.
 */
package com.brivalor.service.object;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Profile$AssetsInfo implements Serializable {
    /**
     * Each hasMore flag stays false when its section is missing, since optBoolean falls back to
     * false.
     */
    public boolean hasMoreSharedPlaylists;
    public ArrayList<UserPlaylist> sharedPlaylists = new ArrayList();
    public boolean hasMoreCollectedPlaylists;
    public ArrayList<UserPlaylist> collectedPlaylists = new ArrayList();
    public boolean hasMoreCollectedAlbums;
    public ArrayList<Album> collectedAlbums = new ArrayList();
    public boolean hasMoreGallery;
    public ArrayList<Photo> gallery = new ArrayList();

    public Profile$AssetsInfo() {}

    /**
     * originalUrl is only passed on to UserPlaylist items; albums and photos are built from their
     * JSON alone.
     */
    public Profile$AssetsInfo(JSONObject info, String originalUrl) {
        try {
            JSONObject sharedPlaylistsInfo = info.optJSONObject("shared_playlists");
            if (sharedPlaylistsInfo != null) {
                this.hasMoreSharedPlaylists = sharedPlaylistsInfo.optBoolean("has_more");
                JSONArray lists = sharedPlaylistsInfo.optJSONArray("items");
                // The null check in the loop condition turns a missing or non-array "items" into
                // an empty list instead of a NullPointerException.
                for (int i = 0; lists != null && i < lists.length(); i++) {
                    this.sharedPlaylists.add(new UserPlaylist(lists.getJSONObject(i), originalUrl));
                }
            }
            JSONObject collectedPlaylistsInfo = info.optJSONObject("collected_playlists");
            if (collectedPlaylistsInfo != null) {
                this.hasMoreCollectedPlaylists = collectedPlaylistsInfo.optBoolean("has_more");
                JSONArray collectedPlaylists = collectedPlaylistsInfo.optJSONArray("items");
                for (int i = 0; collectedPlaylists != null && i < collectedPlaylists.length(); i++) {
                    this.collectedPlaylists.add(new UserPlaylist(collectedPlaylists.getJSONObject(i), originalUrl));
                }
            }
            JSONObject collectedAlbumsInfo = info.optJSONObject("collected_albums");
            if (collectedAlbumsInfo != null) {
                this.hasMoreCollectedAlbums = collectedAlbumsInfo.optBoolean("has_more");
                JSONArray collectedAlbums = collectedAlbumsInfo.optJSONArray("items");
                for (int i = 0; collectedAlbums != null && i < collectedAlbums.length(); i++) {
                    this.collectedAlbums.add(new Album(collectedAlbums.getJSONObject(i)));
                }
            }
            JSONObject galleryInfo = info.optJSONObject("gallery");
            if (galleryInfo != null) {
                this.hasMoreGallery = galleryInfo.optBoolean("has_more");
                JSONArray gallery = galleryInfo.optJSONArray("items");
                for (int i = 0; gallery != null && i < gallery.length(); i++) {
                    this.gallery.add(new Photo(gallery.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            // A JSONException, for example from a non-object entry in an items array, ends parsing
            // at that point: later sections keep empty lists and false flags, while items already
            // added stay.
            KKDebug.error("AssetsInfo exception " + Log.getStackTraceString(e));
        }
    }
}

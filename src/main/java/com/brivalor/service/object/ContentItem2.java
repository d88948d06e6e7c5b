/*
 * Wraps one content entry parsed from JSON. The kind string chooses which single typed field is
 * built from the nested object, and the rest stay null. Artist and album parse that object alone,
 * while playlist and song also take the web service URL.
 */
package com.brivalor.service.object;

import org.json.JSONException;
import org.json.JSONObject;

import app.card.PodcastChannelInfo;
import app.card.PodcastEpisode;

public class ContentItem2 {
    public String kind;
    public Artist artist;
    public Album album;
    public Playlist playlist;
    public Track song;
    public ContentItem mediaRef;
    public PodcastChannelInfo podcastChannel;
    public PodcastEpisode podcastEpisode;

    public static class ContentKinds {
        public static final String KIND_ARTIST = "artist";
        public static final String KIND_SONG = "song";
        public static final String KIND_ALBUM = "album";
        public static final String KIND_PLAYLIST = "playlist";
        public static final String KIND_CATEGORY = "category";
        public static final String KIND_PODCAST_CHANNEL = "podcast_channel";
        public static final String KIND_PODCAST_EPISODE = "podcast_episode";
    }

    /**
     * Leaves every field null, kind included.
     */
    public ContentItem2() {

    }

    /**
     * Example: {"kind":"album","object":{...}} sets only album. An unknown kind or a missing
     * object stores kind and leaves every typed field null. A missing kind becomes an empty string
     * that matches nothing. Podcast kinds use no-argument constructors.
     */
    public ContentItem2(JSONObject jsonObject, String wsUrl) throws JSONException {
        kind = jsonObject.optString("kind");
        JSONObject contentObject = jsonObject.optJSONObject("object");
        if (contentObject != null) {
            if (ContentKinds.KIND_ARTIST.equals(kind)) {
                artist = new Artist(contentObject);
            } else if (ContentKinds.KIND_ALBUM.equals(kind)) {
                album = new Album(contentObject);
            } else if (ContentKinds.KIND_PLAYLIST.equals(kind)){
                playlist = new Playlist(contentObject, wsUrl);
            } else if (ContentKinds.KIND_SONG.equals(kind)) {
                song = new Track(contentObject, wsUrl);
            } else if (ContentKinds.KIND_PODCAST_CHANNEL.equals(kind)) {
                podcastChannel = new PodcastChannelInfo();
            } else if (ContentKinds.KIND_PODCAST_EPISODE.equals(kind)) {
                podcastEpisode = new PodcastEpisode();
            }
        }
    }
}

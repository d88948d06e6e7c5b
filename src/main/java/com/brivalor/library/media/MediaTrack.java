package com.brivalor.library.media;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Base of every playable item (Track, PlayableEpisode). playBackType holds the audio codec, one of
 * PlaybackEngine.AudioCodec, MP3_LOW (2) by default.
 */
public abstract class MediaTrack implements Serializable, Cloneable {

    public long id = -1;
    public String encryptedId = "";
    public String name = "";
    public long duration;
    public long length;
    public int playBackType = 2;
    public float normalizedVolume = 1;

    public JSONObject toJson() {
        return new JSONObject();
    }

    /**
     * Fills this track in place from the shape toJson writes.
     */
    public void parseJson(JSONObject jsonObject) {
        parseFull(jsonObject);
    }

    public void parseFull(JSONObject jsonObject) {
    }

    public String getAlbumName() {
        return "";
    }

    public String getArtistName() {
        return "";
    }

    public boolean isFavorite() {
        return false;
    }

    public boolean isCollected() {
        return isFavorite();
    }
}

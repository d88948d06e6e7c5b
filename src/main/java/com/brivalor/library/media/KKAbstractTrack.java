/*
 * Serializable, cloneable base for a playable track that holds id, name, flags, a volume factor,
 * playback type and bitrate, with defaults of id -1 and MP3_128K at 128000.
 */
package com.brivalor.library.media;

import java.io.Serializable;

public abstract class KKAbstractTrack implements Serializable, Cloneable {

    public int id = -1;
    public String name = "";
    public int flags = 0;
    public float normalizedVolume = 1;
    public int playBackType = PlayBackType.MP3_128K;
    public int bitrate = 128000;
    public long length;

    /**
     * The same values as PlaybackEngine.AudioCodec.
     */
    public static class PlayBackType {
        public static final int AAC_320K = 0, MP3_192K = 1, MP3_128K = 2;
    }
}

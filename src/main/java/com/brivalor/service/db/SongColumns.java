/*
 * Collects the column names of song rows as string constants, so SQL text and ContentValues keys
 * share one spelling. The private constructor and static INSTANCE give the class the shape of a
 * singleton object, and its only use is these constants.
 */
package com.brivalor.service.db;

import org.jetbrains.annotations.NotNull;

public final class SongColumns {
    /**
     * Each value is the literal column name in the database: renaming a constant changes no stored
     * data, but changing a string breaks reads of existing rows unless the schema changes with it.
     */
    @NotNull
    public static final String SONG_ID = "song_id";
    @NotNull
    public static final String ENCRYPTED_SONG_ID = "encrypted_song_id";
    @NotNull
    public static final String SONG_NAME = "song_name";
    @NotNull
    public static final String SONG_REGULAR_URL = "song_regular_url";
    @NotNull
    public static final String ALBUM_DATE = "album_date";
    @NotNull
    public static final String ALBUM_ID = "album_id";
    @NotNull
    public static final String ENCRYPTED_ALBUM_ID = "encrypted_album_id";
    @NotNull
    public static final String ALBUM_NAME = "album_name";
    @NotNull
    public static final String ALBUM_COVER_VERSION = "album_cover_version";
    @NotNull
    public static final String ALBUM_URL = "album_url";
    @NotNull
    public static final String ARTIST_ID = "artist_id";
    @NotNull
    public static final String ENCRYPTED_ARTIST_ID = "encrypted_artist_id";
    @NotNull
    public static final String ARTIST_NAME = "artist_name";
    @NotNull
    public static final String ARTIST_ROLE = "artist_role";
    @NotNull
    public static final String ARTIST_PHOTO_URL = "artist_photo_url";
    @NotNull
    public static final String GENRE_ID = "genre_id";
    @NotNull
    public static final String SONG_LENGTH = "song_length";
    @NotNull
    public static final String SONG_STATUS = "song_status";
    @NotNull
    public static final String LAST_PLAY_TIME = "last_play_time";
    @NotNull
    public static final String PLAY_TIMES = "play_times";
    @NotNull
    public static final String SONG_IDX = "song_idx";
    @NotNull
    public static final String PREFERENCE = "preference";
    @NotNull
    public static final String SONG_IS_EXPLICIT = "song_is_explicit";
    @NotNull
    public static final String ALBUM_IS_EXPLICIT = "album_is_explicit";
    @NotNull
    public static final String NO_ARTIST_MORE = "no_artist_more";
    @NotNull
    public static final String AUDIO_FILE_TYPE = "audio_file_type";
    @NotNull
    public static final String AUDIO_QUALITY_SUPPORT = "audio_quality_support";
    @NotNull
    public static final String AUDIO_LOUDNESS_INFO = "audio_loudness_info";
    /**
     * The one instance, created when the class loads; the private constructor below blocks any
     * other.
     */
    @NotNull
    public static final SongColumns INSTANCE = new SongColumns();
    private SongColumns() {
    }
}

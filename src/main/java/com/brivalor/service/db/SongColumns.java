package com.brivalor.service.db;

import app.annotation3.NonNull2;

/**
 * Each value is the literal SQL column name. Changing a string breaks reads of rows stored under
 * the old name unless a migration renames the column.
 */
public final class SongColumns {
    @NonNull2
    public static final String SONG_ID = "song_id";
    @NonNull2
    public static final String ENCRYPTED_SONG_ID = "encrypted_song_id";
    @NonNull2
    public static final String SONG_NAME = "song_name";
    @NonNull2
    public static final String SONG_REGULAR_URL = "song_regular_url";
    @NonNull2
    public static final String ALBUM_DATE = "album_date";
    @NonNull2
    public static final String ALBUM_ID = "album_id";
    @NonNull2
    public static final String ENCRYPTED_ALBUM_ID = "encrypted_album_id";
    @NonNull2
    public static final String ALBUM_NAME = "album_name";
    @NonNull2
    public static final String ALBUM_COVER_VERSION = "album_cover_version";
    @NonNull2
    public static final String ALBUM_URL = "album_url";
    @NonNull2
    public static final String ARTIST_ID = "artist_id";
    @NonNull2
    public static final String ENCRYPTED_ARTIST_ID = "encrypted_artist_id";
    @NonNull2
    public static final String ARTIST_NAME = "artist_name";
    @NonNull2
    public static final String ARTIST_ROLE = "artist_role";
    @NonNull2
    public static final String ARTIST_PHOTO_URL = "artist_photo_url";
    @NonNull2
    public static final String GENRE_ID = "genre_id";
    @NonNull2
    public static final String SONG_LENGTH = "song_length";
    @NonNull2
    public static final String SONG_STATUS = "song_status";
    @NonNull2
    public static final String LAST_PLAY_TIME = "last_play_time";
    @NonNull2
    public static final String PLAY_TIMES = "play_times";
    /**
     * SONG_IDX and SONG_ID are separate columns, so do not swap one for the other.
     */
    @NonNull2
    public static final String SONG_IDX = "song_idx";
    @NonNull2
    public static final String PREFERENCE = "preference";
    @NonNull2
    public static final String SONG_IS_EXPLICIT = "song_is_explicit";
    @NonNull2
    public static final String ALBUM_IS_EXPLICIT = "album_is_explicit";
    @NonNull2
    public static final String NO_ARTIST_MORE = "no_artist_more";
    @NonNull2
    public static final String AUDIO_FILE_TYPE = "audio_file_type";
    @NonNull2
    public static final String AUDIO_QUALITY_SUPPORT = "audio_quality_support";
    @NonNull2
    public static final String AUDIO_LOUDNESS_INFO = "audio_loudness_info";
    /**
     * This is the only instance, since the constructor is private. The constants are static and
     * need no instance to read.
     */
    @NonNull2
    public static final SongColumns INSTANCE = new SongColumns();
    private SongColumns() {
    }
}

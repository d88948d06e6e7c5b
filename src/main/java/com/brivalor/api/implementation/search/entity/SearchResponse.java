/*
 * Gson target for a whole search reply. Each result category sits under its own *_list key, and
 * its wrapper class holds the item array under a singular key, so {"artist_list":{"artist":[...]}}
 * ends up in artistList.artists. A category the reply leaves out keeps its wrapper field null, and
 * a wrapper without its array keeps the list null, so readers check both levels. SearchInfo
 * carries a separate count for each category beside the item lists. Top and preview entries keep
 * their payload as a raw JsonElement, so code reading them must pick a target class from kind and
 * bind object itself.
 */
package com.brivalor.api.implementation.search.entity;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.commonentity.SongEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse {

    /**
     * Items use the standalone SearchArtist class instead of a nested type like the other
     * categories.
     */
    public static class ArtistList {
        @SerializedName("artist")
        public List<SearchArtist> artists;
    }

    public static class AlbumList {
        @SerializedName("album")
        public List<AlbumItem> albums;

        /**
         * One album hit. Int ids and booleans default to 0 and false when their keys are absent,
         * and albumAudioQuality keeps each quality value as a plain string without interpreting
         * it.
         */
        public class AlbumItem {
            @SerializedName("album_name")
            public String albumName;
            @SerializedName("album_id")
            public int albumId;
            @SerializedName("artist_name")
            public String artistName;
            @SerializedName("artist_id")
            public int artistId;
            @SerializedName("album_photo_url")
            public String albumPhotoUrl;
            @SerializedName("album_more_url")
            public String albumMoreUrl;
            @SerializedName("artist_more_url")
            public String artistMoreUrl;
            @SerializedName("no_artist_more")
            public boolean noArtistMore;
            /**
             * A plain boolean here, whereas LyricsItem declares the same key as Object, so the two
             * item types read album_is_explicit differently.
             */
            @SerializedName("album_is_explicit")
            public boolean albumIsExplicit;
            @SerializedName("artist_role")
            public String artistRole;

            @SerializedName("album_photo_info")
            public PhotoInfo albumPhotoInfo;

            @SerializedName("artist_photo_info")
            public PhotoInfo artistPhotoInfo;

            @SerializedName("album_audio_quality")
            public ArrayList<String> albumAudioQuality;
        }
    }

    /**
     * Declared as SongEntity rather than SearchSong, so Gson fills only SongEntity fields and
     * drops the extra artist and album link keys in each song object.
     */
    public static class SongList {
        @SerializedName("song")
        public List<SongEntity> songs;
    }

    public static class PlaylistList {
        @SerializedName("playlist")
        public List<PlaylistEntity2> playlists;
    }

    public static class LyricsList {
        @SerializedName("lyrics")
        public List<LyricsItem> lyrics;

        /**
         * One lyrics hit: the song, its artist and album, and the lyrics text with keyword
         * matches.
         */
        public class LyricsItem {

            /**
             * Typed form that keywordInfoList can be bound to. Nothing in this class performs that
             * conversion, so it only takes effect when a reader runs Gson on the raw field.
             */
            public class KeywordInfoList {
                @SerializedName("keyword_info")
                public List<KeywordPosition> keywordInfo;

                public class KeywordPosition {
                    @SerializedName("position")
                    public int position;
                    @SerializedName("length")
                    public int length;
                }
            }

            @SerializedName("song_id")
            public int songId;
            @SerializedName("song_name")
            public String songName;
            @SerializedName("artist_id")
            public int artistId;
            @SerializedName("artist_name")
            public String artistName;
            @SerializedName("album_id")
            public int albumId;
            @SerializedName("album_name")
            public String albumName;
            @SerializedName("song_lyrics")
            public String songLyrics;
            /**
             * Kept as JsonElement so any JSON value here, object or array, deserializes without
             * error. To read the keywords, bind it with gson.fromJson(keywordInfoList,
             * KeywordInfoList.class).
             */
            @SerializedName("keyword_info_list")
            public JsonElement keywordInfoList;

            @SerializedName("song_length")
            public long songLength;

            @SerializedName("duration_ms")
            public long durationMs;

            @SerializedName("song_idx")
            public String songIdx;

            /**
             * An int field, so a JSON true or false under this key makes Gson throw and the whole
             * response fails to parse.
             */
            @SerializedName("song_is_explicit")
            public int songIsExplicit;

            /**
             * Declared as Object, so Gson builds whatever the JSON holds: a Boolean for true, a
             * String, a Double for numbers (1 becomes 1.0), or a list or map. Readers must check
             * the runtime type.
             */
            @SerializedName("album_is_explicit")
            public Object albumIsExplicit;

            @SerializedName("album_photo_url")
            public String albumPhotoUrl;

            @SerializedName("album_photo_info")
            public PhotoInfo albumPhotoInfo;

            @SerializedName("artist_photo_info")
            public PhotoInfo artistPhotoInfo;
        }
    }

    /**
     * Each video names its source, and its youtube and brivalor blocks stay null when the JSON
     * omits them.
     */
    public static class VideoList {
        @SerializedName("video")
        public List<VideoItem> videos;

        public class VideoItem {
            @SerializedName("id")
            public String id;
            @SerializedName("title")
            public String title;
            @SerializedName("subtitle")
            public String subtitle;
            @SerializedName("source")
            public String source;
            @SerializedName("thumbnail")
            public String thumbnail;
            @SerializedName("youtube")
            public YoutubeInfo youtube;

            @SerializedName("brivalor")
            public BrivalorVideoInfo brivalor;

            /**
             * contents lists one entry per url, each tagged with a name and a codec string.
             */
            public class BrivalorVideoInfo {
                @SerializedName("contents")
                public List<VideoContent> contents;

                public class VideoContent {
                    @SerializedName("url")
                    public String url;
                    @SerializedName("name")
                    public String name;
                    @SerializedName("codec")
                    public String codec;
                }
            }

            public class YoutubeInfo {
                @SerializedName("id")
                public String id;
            }
        }
    }
    public static class ArticleList {
        @SerializedName("article")
        public List<ArticleItem> articles;

        public class ArticleItem {
            @SerializedName("title")
            public String title;
            @SerializedName("body")
            public String body;
            @SerializedName("url")
            public String url;
            @SerializedName("image_url")
            public String imageUrl;

            @SerializedName("highlight")
            public List<ArticleHighlight> highlights;

            /**
             * Each highlight names the article field it refers to and holds offset and length ints
             * for its keywords.
             */
            public class ArticleHighlight {
                @SerializedName("field")
                public String field;
                @SerializedName("keywords")
                public List<HighlightKeyword> keywords;

                public class HighlightKeyword {
                    @SerializedName("offset")
                    public int offset;
                    @SerializedName("length")
                    public int length;
                }
            }
        }
    }

    /**
     * User ids are long, unlike the int artist and album ids, so ids beyond the int range still
     * parse.
     */
    public static class UserList {
        @SerializedName("user")
        public List<UserItem> users;

        public class UserItem {
            @SerializedName("id")
            public long id;
            @SerializedName("name")
            public String name;
            @SerializedName("avatar")
            public AvatarInfo avatar;
            @SerializedName("is_celebrity")
            public boolean isCelebrity;
            @SerializedName("terr_code")
            public String terrCode;

            public class AvatarInfo {
                @SerializedName("url")
                public String url;
                @SerializedName("url_template")
                public String urlTemplate;
            }
        }
    }

    /**
     * Counts default to 0 when a key is missing, so 0 does not tell an empty category from an
     * unreported one.
     */
    public static class SearchInfo
    {
        @SerializedName("artist_total")
        public int artistTotal;
        @SerializedName("album_total")
        public int albumTotal;
        @SerializedName("song_total")
        public int songTotal;
        @SerializedName("lyrics_total")
        public int lyricsTotal;
        @SerializedName("video_total")
        public int videoTotal;
        @SerializedName("playlist_total")
        public int playlistTotal;
        @SerializedName("article_total")
        public int articleTotal;
        @SerializedName("user_total")
        public int userTotal;
        @SerializedName("top_total")
        public int topTotal;
        @SerializedName("podcast_episode_total")
        public int podcastEpisodeTotal;
    }

    /**
     * Suggestions carry only a name string, with no id or link.
     */
    public static class SuggestList {
        @SerializedName("suggest")
        public List<SuggestItem> suggests;

        public class SuggestItem {
            @SerializedName("suggest_name")
            public String suggestName;
        }
    }

    public static class TopList {
        @SerializedName("top")
        public List<TopItem> tops;

        public class TopItem {
            @SerializedName("kind")
            public String kind;

            /**
             * Only kind is typed; object is kept as JsonElement and nothing here binds it to one of the
             * item classes above.
             */
            @SerializedName("object")
            public JsonElement object;
        }

    }

    /**
     * Same kind-plus-raw-object shape as TopList, so each preview also needs its target class
     * chosen from kind.
     */
    public static class PreviewList {
        @SerializedName("preview")
        public List<PreviewItem> previews;

        public class PreviewItem {
            @SerializedName("kind")
            public String kind;

            @SerializedName("object")
            public JsonElement object;
        }

    }

    public static class PodcastChannelList{
        @SerializedName("podcast_channel")
        public List<PodcastChannel> channels;

        /**
         * ChannelUrlInfo has the same two fields as PodcastEpisodeList.PodcastUrlInfo but is a
         * separate class, so a value of one cannot be assigned to the other.
         */
        public class ChannelUrlInfo{
            @SerializedName("url")
            public String url;

            @SerializedName("url_template")
            public String urlTemplate;
        }

        public class PodcastChannel{
            @SerializedName("channel_name")
            public String channelName;

            /**
             * Channel and episode ids are strings, unlike the int ids of artists, albums and songs
             * in lyrics hits.
             */
            @SerializedName("channel_id")
            public String channelId;

            @SerializedName("author_name")
            public String authorName;

            @SerializedName("channel_photo_url")
            public String channelPhotoUrl;

            @SerializedName("channel_photo_info")
            public ChannelUrlInfo channelPhotoInfo;
        }
    }

    public static class PodcastEpisodeList{
        @SerializedName("podcast_episode")
        public List<PodcastEpisode> episodes;

        public class PodcastUrlInfo{
            @SerializedName("url")
            public String url;

            @SerializedName("url_template")
            public String urlTemplate;
        }

        public class PodcastEpisode{
            @SerializedName("episode_name")
            public String episodeName;

            @SerializedName("episode_id")
            public String episodeId;

            @SerializedName("channel_name")
            public String channelName;

            @SerializedName("author_name")
            public String authorName;

            @SerializedName("episode_photo_url")
            public String episodePhotoUrl;

            @SerializedName("episode_photo_info")
            public PodcastUrlInfo episodePhotoInfo;

            /**
             * A plain boolean, defaulting to false when the key is absent.
             */
            @SerializedName("explicit")
            public boolean explicit;
        }
    }

    @SerializedName("response_id")
    public String responseId;

    /**
     * Each category field below stays null when the reply omits its key, since Gson creates no
     * empty wrapper for a missing object.
     */
    @SerializedName("top_list")
    public TopList topList;

    @SerializedName("artist_list")
    public ArtistList artistList;

    @SerializedName("album_list")
    public AlbumList albumList;

    @SerializedName("song_list")
    public SongList songList;

    @SerializedName("lyrics_list")
    public LyricsList lyricsList;

    @SerializedName("video_list")
    public VideoList videoList;

    @SerializedName("playlist_list")
    public PlaylistList playlistList;

    @SerializedName("article_list")
    public ArticleList articleList;

    @SerializedName("user_list")
    public UserList userList;

    /**
     * searchInfo is read independently of the lists, so its totals are not checked against the
     * number of items each list holds.
     */
    @SerializedName("search_info")
    public SearchInfo searchInfo;

    @SerializedName("suggest_list")
    public SuggestList suggestList;

    @SerializedName("preview_list")
    public PreviewList previewList;

    @SerializedName("podcast_channel_list")
    public PodcastChannelList podcastChannelList;

    @SerializedName("podcast_episode_list")
    public PodcastEpisodeList podcastEpisodeList;
}

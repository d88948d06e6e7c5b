/*
 * Turns one search response into lists of app model objects that callers read from public fields.
 * The constructor runs one parse method per response section. Each method first assigns an empty
 * list and returns early when its section is missing, so every list field is non-null after
 * construction. Kind-tagged top and mixed entries carry JSON payloads that Gson decodes per entry
 * into the matching model. Article and lyric text gets inline font-color tags around keyword spans
 * given as start/length pairs. The two result totals are capped at 200.
 */
package search;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.google.gson.Gson;
import com.brivalor.api.commonentity.SongEntity;
import com.brivalor.api.implementation.search.entity.PlaylistEntity2;
import com.brivalor.api.implementation.search.entity.SearchArtist;
import com.brivalor.api.implementation.search.entity.SearchLink;
import com.brivalor.api.implementation.search.entity.SearchResponse;
import com.brivalor.api.implementation.search.entity.SearchSong;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Article;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.ContentItem;
import com.brivalor.service.object.ContentItem2;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.Playlist;
import com.brivalor.service.object.SongLyrics;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserProfile;
import com.brivalor.service.object.VideoItem;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.ColorHelper;

import app.card.PodcastAuthorInfo;
import app.card.PodcastChannelInfo;
import app.card.PodcastEpisode;
import format.AlbumMapper;
import app.format.ArtistRoleFormatter;
import app.format.SearchEntityMapper;

import java.util.ArrayList;

public class SearchResult {
    public ArrayList<Album> albums;
    public ArrayList<Artist> artists;
    public ArrayList<Track> songs;
    /**
     * Prefix joined to each artist more-url to form introUrl in the artist, album, mixed and top
     * parsers.
     */
    private String domainName;
    public ArrayList<VideoItem> videos;
    public ArrayList<Article> suggestions;
    public ArrayList<ContentItem2> topResults;
    public ArrayList<SongLyrics> categories;
    public ArrayList<UserProfile> lyrics;
    public ArrayList<Playlist> recommendations;
    public ArrayList<String> keywords;
    public ArrayList<ContentItem2> mixedItems;
    public ArrayList<PodcastChannelInfo> podcastChannels;
    public ArrayList<PodcastEpisode> podcastEpisodes;
    public String originQuery;

    /**
     * Taken from articleTotal and capped by clampLimit. It stays 0 when the response has no search
     * info.
     */
    public int primaryCount;
    /**
     * Taken from lyricsTotal and capped the same way. It also stays 0 without search info.
     */
    public int secondaryCount;

    public SearchResult(SearchResponse rsp, String domainName, String originQuery) {
        // Must be assigned before the parse calls below, because several parsers build urls from
        // it.
        this.domainName = domainName;
        this.originQuery = originQuery;
        parseTopResults(rsp);
        parseArtists(rsp);
        parseAlbums(rsp);
        parseSongs(rsp);
        parseTags(rsp);
        parseVideos(rsp);
        parseRecommendations(rsp);
        parseHighlights(rsp);
        parseLyrics(rsp);
        parseKeywords(rsp);
        parseMixedItems(rsp);
        parsePodcastChannels(rsp);
        parsePodcastEpisodes(rsp);

        if (rsp.searchInfo != null) {
            primaryCount = clampLimit(rsp.searchInfo.articleTotal);
            secondaryCount = clampLimit(rsp.searchInfo.lyricsTotal);
        }
    }

    /**
     * Returns the smaller of count and 200. For example, 350 gives 200 and 42 gives 42. Negative
     * counts pass through unchanged.
     */
    private int clampLimit(int count) {
        int limit = 200;
        return count < limit ? count : limit;
    }

    private void parseAlbums(SearchResponse rsp) {
        albums = new ArrayList<>();
        if (rsp.albumList == null) {
            return;
        }

        for (SearchResponse.AlbumList.AlbumItem item : rsp.albumList.albums) {
            Album a = new Album();
            a.id = item.albumId;
            a.name = item.albumName;
            a.photo = new PhotoUrl(item.albumPhotoInfo);
            a.isExplicit = item.albumIsExplicit;
            a.artist.artistId = item.artistId;
            a.artist.artistName = item.artistName;
            a.artist.photoInfo = new PhotoUrl(item.artistPhotoInfo);
            a.artist.introUrl = domainName + item.artistMoreUrl;
            // Audio qualities are appended only when the item lists some; otherwise the album
            // keeps whatever list it already has.
            if (item.albumAudioQuality != null) {
                a.audioQualities.addAll(item.albumAudioQuality);
            }
            albums.add(a);
        }
    }

    /**
     * Fills suggestions from the article list. An article with no highlight data is added with its
     * title and body unchanged.
     */
    private void parseHighlights(SearchResponse rsp) {
        suggestions = new ArrayList<>();
        if (rsp.articleList == null) {
            return;
        }

        for (SearchResponse.ArticleList.ArticleItem item : rsp.articleList.articles) {
            Article a = new Article();
            a.title = item.title;
            a.body = item.body;
            a.url = item.url;
            a.photoUrl = item.imageUrl;

            if (item.highlights == null) {
                suggestions.add(a);
                continue;
            }

            // Each highlight entry rewrites either the title or the body, chosen by its field. An
            // entry whose keywords produce no spans is skipped.
            for (SearchResponse.ArticleList.ArticleItem.ArticleHighlight h : item.highlights) {
                // Keyed by start offset, with the span length as the value. A repeated offset
                // keeps the last length put.
                SparseIntArray highlights = new SparseIntArray();
                for (SearchResponse.ArticleList.ArticleItem.ArticleHighlight.HighlightKeyword word : h.keywords) {
                    highlights.put(word.offset, word.length);
                }

                if (highlights.size() <= 0) {
                    continue;
                }

                char[] chars;
                // Any field other than TITLE is applied to the body.
                if (Article.HighlightField.TITLE.equals(h.field)) {
                    chars = a.title.toCharArray();
                } else {
                    chars = a.body.toCharArray();
                }

                // c is the character index into the text. l counts the characters left in the open
                // span and starts at -1, so no closing tag is written before a span opens.
                int c = 0;
                int l = -1;
                StringBuffer sb = new StringBuffer();
                for (char character : chars) {
                    // Example: offset 2 with length 3 over "abcdefg" opens the tag before 'c'. l
                    // then drops to 2, 1 and 0 after 'c', 'd' and 'e', and the close tag follows
                    // 'e', giving ab<font ...>cde</font>fg. A span of length 0 never opens because
                    // the test needs a value above 0.
                    if (highlights.get(c, 0) > 0) {
                        sb.append("<font color=#E14A57>");
                        l = highlights.get(c);
                    }
                    sb.append(character);
                    c++;
                    l--;
                    if (l == 0) {
                        sb.append("</font>");
                    }

                }
                // Writes the tagged text back to the same field it was read from.
                if (Article.HighlightField.TITLE.equals(h.field)) {
                    a.title = sb.toString();
                } else {
                    a.body = sb.toString();
                }

            }
            suggestions.add(a);
        }
    }

    private void parseArtists(SearchResponse rsp) {
        artists = new ArrayList<>();
        if (rsp.artistList == null) {
            return;
        }

        // Artists are copied field by field in response order, with introUrl prefixed by
        // domainName.
        for (SearchArtist item : rsp.artistList.artists) {
            Artist artist = new Artist();
            artist.artistId = item.artistId;
            artist.artistName = item.artistName;
            artist.noArtistMore = item.noArtistMore;
            artist.introUrl = domainName + item.artistMoreUrl;
            artist.photoInfo = new PhotoUrl(item.artistPhotoInfo);
            artists.add(artist);
        }
    }

    @SuppressLint("ResourceType")
    private void parseTags(SearchResponse rsp) {
        // Fills categories with lyric entries. Each entry holds a track built from the item and
        // the lyrics text, tagged around keyword positions.
        categories = new ArrayList<>();
        if (rsp.lyricsList == null) {
            return;
        }

        for (SearchResponse.LyricsList.LyricsItem item : rsp.lyricsList.lyrics) {
            SongLyrics songLyrics = new SongLyrics();
            songLyrics.song = ArtistRoleFormatter.fromLyricsItem(item);
            // The library copy is not looked up when no user controller exists.
            if (KKApp.getUserController() != null) {
                songLyrics.song = KKApp.getUserController().mergeTrack(songLyrics.song);
            }

            SparseIntArray segmentInfo = new SparseIntArray();
            // keywordInfoList is a raw JSON element, and only its object form is decoded. When it
            // is null or any other JSON shape, the lyrics stay untagged.
            if (item.keywordInfoList != null && item.keywordInfoList.isJsonObject()) {
                SearchResponse.LyricsList.LyricsItem.KeywordInfoList keywords = new Gson().fromJson(item.keywordInfoList, SearchResponse.LyricsList.LyricsItem.KeywordInfoList.class);
                for (SearchResponse.LyricsList.LyricsItem.KeywordInfoList.KeywordPosition keyword : keywords.keywordInfo) {
                    segmentInfo.put(keyword.position, keyword.length);
                }
            }

            // The opening tag takes its color from a string resource with the first three
            // characters dropped. It is built for every item, even when no span gets tagged.
            String htmlTag = "<font color=#" + ColorHelper.getStringResource(ResourceIds.color.brivalor_red_hc_60).substring(3) + ">";
            if (segmentInfo.size() > 0) {
                // Uses the same span-tagging walk as parseHighlights, keyed by keyword position
                // instead of offset.
                char[] chars = item.songLyrics.toCharArray();
                int c = 0;
                int l = -1;
                StringBuffer sb = new StringBuffer();
                for (char character : chars) {
                    if (segmentInfo.get(c, 0) > 0) {
                        sb.append(htmlTag);
                        l = segmentInfo.get(c);
                    }
                    sb.append(character);
                    c++;
                    l--;
                    if (l == 0) {
                        sb.append("</font>");
                    }
                }
                songLyrics.lyrics = sb.toString();
            } else {
                songLyrics.lyrics = item.songLyrics;
            }

            categories.add(songLyrics);
        }
    }

    /**
     * Fills recommendations by mapping each playlist entity through SearchEntityMapper, with no
     * filtering.
     */
    private void parseRecommendations(SearchResponse rsp) {
        recommendations = new ArrayList<>();
        if (rsp.playlistList == null) {
            return;
        }

        for (PlaylistEntity2 playlist : rsp.playlistList.playlists) {
            recommendations.add(SearchEntityMapper.fromSearchEntity(playlist));
        }
    }

    /**
     * Each channel is copied into a PodcastChannelInfo with id, title, author and image.
     */
    private void parsePodcastChannels(SearchResponse rsp) {
        podcastChannels = new ArrayList<>();

        if (rsp.podcastChannelList == null) {
            return;
        }

        for (SearchResponse.PodcastChannelList.PodcastChannel channel : rsp.podcastChannelList.channels) {
            PodcastChannelInfo channelInfo = new PodcastChannelInfo();
            channelInfo.setId(channel.channelId);
            channelInfo.setTitle(channel.channelName);
            channelInfo.setAuthor(new PodcastAuthorInfo(channel.authorName));
            channelInfo.setImage(channel.channelPhotoUrl);

            podcastChannels.add(channelInfo);
        }
    }

    /**
     * Each episode gets a new channel object that holds only the channel name and author, without
     * a channel id.
     */
    private void parsePodcastEpisodes(SearchResponse rsp) {
        podcastEpisodes = new ArrayList<>();

        if (rsp.podcastEpisodeList == null) {
            return;
        }

        for (SearchResponse.PodcastEpisodeList.PodcastEpisode episode : rsp.podcastEpisodeList.episodes) {
            PodcastEpisode podcastEpisode = new PodcastEpisode();
            podcastEpisode.setId(episode.episodeId);
            podcastEpisode.setTitle(episode.episodeName);

            PodcastChannelInfo channelInfo = new PodcastChannelInfo();
            channelInfo.setTitle(episode.channelName);
            channelInfo.setAuthor(new PodcastAuthorInfo(episode.authorName));
            podcastEpisode.setChannel(channelInfo);

            podcastEpisode.setImage(episode.episodePhotoUrl);
            podcastEpisode.setExplicit(episode.explicit);

            podcastEpisodes.add(podcastEpisode);
        }

    }

    /**
     * Dispatches on each preview's kind. Playlist and category payloads are decoded to their own
     * types. Every other kind is decoded as a SearchSong, and then the artist, album or song
     * branch is chosen.
     */
    private void parseMixedItems(SearchResponse rsp) {
        mixedItems = new ArrayList<>();
        if (rsp.previewList == null) return;

        for (SearchResponse.PreviewList.PreviewItem item : rsp.previewList.previews) {
            ContentItem2 ci = new ContentItem2();
            ci.kind = item.kind;
            if ("playlist".equals(ci.kind)) {
                // Gson decodes item.object separately for each entry, so a payload that does not
                // parse throws out of the constructor.
                ci.playlist = SearchEntityMapper.fromSearchEntity(new Gson().fromJson(item.object, PlaylistEntity2.class));
            } else if ("category".equals(item.kind)) {
                SearchLink link = new Gson().fromJson(item.object, SearchLink.class);
                // A category becomes a media reference built from the link's id, title, type and
                // uri.
                ci.mediaRef = new ContentItem(link.id, link.title, link.type, link.uri);
            } else {
                SearchSong searchSong = new Gson().fromJson(item.object, SearchSong.class);
                if ("artist".equals(item.kind)) {
                    ci.artist = new Artist();
                    ci.artist.artistId = searchSong.artistId;
                    ci.artist.noArtistMore = searchSong.noArtistMore;
                    ci.artist.artistName = searchSong.artistName;
                    ci.artist.introUrl = domainName + searchSong.artistMoreUrl;
                    ci.artist.photoInfo = new PhotoUrl(searchSong.artistPhotoInfo);
                } else if ("album".equals(item.kind)) {
                    ci.album = AlbumMapper.fromSearchSong(searchSong);
                } else if ("song".equals(item.kind)) {
                    ci.song = new Track();
                    ci.song.id = searchSong.songId;
                    ci.song.name = searchSong.songName;
                    ci.song.durationMs = searchSong.durationMs;
                    // Uses durationMs when it is positive and otherwise scales songLength by 1000.
                    // The long literal keeps the product in long range; for example, 215 gives
                    // 215000.
                    ci.song.duration = (ci.song.durationMs > 0) ? ci.song.durationMs : searchSong.songLength * 1000l;
                    ci.song.album = AlbumMapper.fromSearchSong(searchSong);
                    ci.song.isExplicit = searchSong.songIsExplicit;
                    if (searchSong.audioQuality != null) {
                        ci.song.audioQualities.addAll(searchSong.audioQuality);
                    }
                }
            }
            // An item whose kind matches none of the branches is still added, with only kind set.
            mixedItems.add(ci);
        }
    }

    /**
     * Conversion of each song entity is left to ArtistRoleFormatter. Unlike parseTags, no merge
     * through the user controller happens here.
     */
    private void parseSongs(SearchResponse rsp) {
        songs = new ArrayList<>();
        if (rsp.songList == null) {
            return;
        }

        for (SongEntity entity : rsp.songList.songs) {
            Track track = ArtistRoleFormatter.fromSongEntity(entity);
            songs.add(track);
        }
    }

    /**
     * Only the suggestion names are kept, in response order.
     */
    private void parseKeywords(SearchResponse rsp) {
        keywords = new ArrayList<>();
        if (rsp.suggestList == null) {
            return;
        }

        for (SearchResponse.SuggestList.SuggestItem item : rsp.suggestList.suggests) {
            keywords.add(item.suggestName);
        }
    }

    /**
     * Fills lyrics with user profiles from the user list. The celebrity flag maps to vip, and the
     * large avatar url is set only when an avatar object is present.
     */
    private void parseLyrics(SearchResponse rsp) {
        lyrics = new ArrayList<>();
        if (rsp.userList == null) {
            return;
        }

        for (SearchResponse.UserList.UserItem item : rsp.userList.users) {
            UserProfile profile = new UserProfile();
            profile.userId = item.id;
            profile.nickname = item.name;
            profile.vip = item.isCelebrity;
            profile.territoryCode = item.terrCode;
            if (item.avatar != null) {
                profile.largeAvatarUrl = item.avatar.url;
            }
            lyrics.add(profile);
        }
    }

    /**
     * Maps each video entry. The external id and the stream url are optional and stay unset when
     * their sources are absent.
     */
    private void parseVideos(SearchResponse rsp) {
        videos = new ArrayList<>();
        if (rsp.videoList == null) {
            return;
        }

        for (SearchResponse.VideoList.VideoItem item : rsp.videoList.videos) {
            VideoItem video = new VideoItem();
            video.id = item.id;
            video.title = item.title;
            video.subtitle = item.subtitle;
            video.source = item.source;
            video.thumbnailUrl = item.thumbnail;
            // An empty id leaves youtubeId unset.
            if (item.youtube != null && !TextUtils.isEmpty(item.youtube.id)) {
                video.youtubeId = item.youtube.id;
            }
            // When the contents list is empty, the stream url stays unset.
            if (item.brivalor != null) {
                // Takes the last stream url, stopping early at the "hd" one
                for (SearchResponse.VideoList.VideoItem.BrivalorVideoInfo.VideoContent content : item.brivalor.contents) {
                    video.brivalorUrl = content.url;
                    if ("hd".equals(content.name)) {
                        break;
                    }
                }
            }
            videos.add(video);
        }
    }

    /**
     * Uses the same kind dispatch as parseMixedItems, but adds two podcast kinds and has no
     * category branch. A podcast episode here gets a channel with only its title and no author,
     * unlike parsePodcastEpisodes.
     */
    private void parseTopResults(SearchResponse rsp) {
        topResults = new ArrayList<>();

        if (rsp.topList == null) return;

        for (SearchResponse.TopList.TopItem item : rsp.topList.tops) {
            ContentItem2 ci = new ContentItem2();
            ci.kind = item.kind;
            if ("playlist".equals(ci.kind)) {
                ci.playlist = SearchEntityMapper.fromSearchEntity(new Gson().fromJson(item.object, PlaylistEntity2.class));
            } else if ("podcast_channel".equals(item.kind)) {
                // The channel payload is decoded with the same nested type the podcast channel
                // list uses, then copied field by field.
                SearchResponse.PodcastChannelList.PodcastChannel channel = new Gson().fromJson(item.object, SearchResponse.PodcastChannelList.PodcastChannel.class);
                ci.podcastChannel = new PodcastChannelInfo();
                ci.podcastChannel.setId(channel.channelId);
                ci.podcastChannel.setTitle(channel.channelName);
                ci.podcastChannel.setAuthor(new PodcastAuthorInfo(channel.authorName));
                ci.podcastChannel.setImage(channel.channelPhotoUrl);
            } else if ("podcast_episode".equals(item.kind)) {
                SearchResponse.PodcastEpisodeList.PodcastEpisode episode = new Gson().fromJson(item.object, SearchResponse.PodcastEpisodeList.PodcastEpisode.class);
                ci.podcastEpisode = new PodcastEpisode();
                ci.podcastEpisode.setId(episode.episodeId);
                ci.podcastEpisode.setTitle(episode.episodeName);

                PodcastChannelInfo channelInfo = new PodcastChannelInfo();
                channelInfo.setTitle(episode.channelName);
                ci.podcastEpisode.setChannel(channelInfo);

                ci.podcastEpisode.setImage(episode.episodePhotoUrl);
                ci.podcastEpisode.setExplicit(episode.explicit);
            } else {
                SearchSong searchSong = new Gson().fromJson(item.object, SearchSong.class);
                if ("artist".equals(item.kind)) {
                    ci.artist = new Artist();
                    ci.artist.artistId = searchSong.artistId;
                    ci.artist.noArtistMore = searchSong.noArtistMore;
                    ci.artist.artistName = searchSong.artistName;
                    ci.artist.introUrl = domainName + searchSong.artistMoreUrl;
                    ci.artist.photoInfo = new PhotoUrl(searchSong.artistPhotoInfo);
                } else if ("album".equals(item.kind)) {
                    ci.album = AlbumMapper.fromSearchSong(searchSong);
                } else if ("song".equals(item.kind)) {
                    ci.song = new Track();
                    ci.song.id = searchSong.songId;
                    ci.song.name = searchSong.songName;
                    ci.song.durationMs = searchSong.durationMs;
                    // Same duration fallback as in parseMixedItems: durationMs when positive,
                    // otherwise songLength times 1000.
                    ci.song.duration = (ci.song.durationMs > 0) ? ci.song.durationMs : searchSong.songLength * 1000l;
                    ci.song.album = AlbumMapper.fromSearchSong(searchSong);
                    // The song branch here also copies noArtistMore onto the album artist.
                    ci.song.album.artist.noArtistMore = searchSong.noArtistMore;
                    ci.song.isExplicit = searchSong.songIsExplicit;
                    if (searchSong.audioQuality != null) {
                        ci.song.audioQualities.addAll(searchSong.audioQuality);
                    }
                }
            }
            // Entries of unknown kind are added here too, with only kind set.
            topResults.add(ci);
        }
    }


}

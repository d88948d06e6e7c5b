/*
 * Turns one search response into a flat list of list rows, plus the tracks that can be played from
 * it. build resets three fields that every section method shares, then appends sections in a fixed
 * order: top results, songs, podcast channels, artists, albums, episodes, playlists, lyrics and
 * users. Each non-empty section except top results starts with a header row whose
 * SearchClickListener carries the query and a "more" event log. Up to MAX_SECTION_ITEMS content
 * rows follow, and most of them get a click listener with their own content-click log. The
 * top-result and song sections also append to the shared track list, which is returned together
 * with the rows.
 */
package com.brivalor.search

import androidx.fragment.app.FragmentActivity
import com.brivalor.service.ResourceIds
import com.brivalor.service.ResourceIds.StringIds
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.ContentItem2
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserProfile
import com.brivalor.service.`object`.eventlog.KKEventLog
import com.brivalor.ui.KKApp
import com.brivalor.ui.listItem.ActionListItem
import com.brivalor.ui.listItem.ClickableDataItem
import com.brivalor.ui.listItem.ClickableObjectItem
import com.brivalor.ui.listItem.ClickablePlaylistItem
import com.brivalor.ui.listItem.ClickableUserProfileItem
import com.brivalor.ui.listItem.EpisodeListItem
import com.brivalor.ui.listItem.ListItem
import com.brivalor.ui.listItem.ListenerListItem
import com.brivalor.ui.listItem.SelectableListItem
import com.brivalor.ui.listItem.SingleObjectListItem
import com.brivalor.ui.listener.AlbumInfoClickListener
import com.brivalor.ui.listener.ArtistClickListener
import com.brivalor.ui.listener.MyBoxUserClickListener
import com.brivalor.ui.listener.PodcastEpisodeClickListener
import com.brivalor.ui.listener.PodcastShowClickListener
import com.brivalor.ui.listener.SearchClickListener
import com.brivalor.ui.listener.TrackActionClickListener
import app.eventlog.builders.ContentClickEventLogBuilder
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import search.SearchResult

/**
 * Its fields are reused by every build call, so the values returned by different calls share the
 * same lists.
 */
class SearchResultBuilder(private val activity: FragmentActivity) {

    /**
     * Value returned by build: the origin query, the rows in display order, the playable tracks,
     * and how many of those tracks came from top results. The lists are the builder's own fields,
     * not copies, so a later build on the same instance clears and refills them.
     */
    data class SearchItemResult(val query: String, val items: ArrayList<ListItem>, val tracks: ArrayList<Track>, val topResultTrackCount: Int)

    companion object {
        /**
         * Cap on content rows per section. With 6 albums, the header and the first 4 albums are
         * added, and the header is marked checkable because 6 > 4.
         */
        private const val MAX_SECTION_ITEMS = 4

        /**
         * Same as calling the constructor directly; the returned builder keeps the given activity
         * for all later builds.
         */
        fun create(activity: FragmentActivity): SearchResultBuilder {
            return SearchResultBuilder(activity)
        }
    }

    /**
     * Builds the log for a click on a section header. The object type is always "more", with the
     * given source type and section name; every caller here passes the same word for both.
     */
    private fun buildClickEvent(moreName: String, sourceType: String): KKEventLog {
        return ContentClickEventLogBuilder.createSearch("Click")
                .setObjectType("more")
                .setSourceType(sourceType)
                .setSectionName(moreName)
                .build()
    }

    /**
     * Rows for the current build, in display order. Each section method returns its own list, and
     * build appends it here.
     */
    private val items = ArrayList<ListItem>()
    /**
     * Tracks collected during build: top-result songs first, then up to MAX_SECTION_ITEMS songs
     * from the song section, in row order.
     */
    private val tracks = ArrayList<Track>()
    /**
     * Number of leading entries in tracks that came from top results. For example, one song top
     * result and six section songs give tracks of size 5 with this set to 1.
     */
    private var topResultTrackCount = 0

    /**
     * Makes a header row that is never checkable. Its title is the top_result string formatted
     * with the string for the given kind's title id.
     */
    private fun createTopResultHeader(titleId: Int): SelectableListItem {
        val listItem = SelectableListItem()
        listItem.title = activity.getString(ResourceIds.StringIds.top_result, activity.getString(titleId))
        listItem.checkable = false
        return listItem
    }

    /**
     * Album section: a header, then up to four album rows, each opening album info. With no albums
     * it returns an empty list, so build adds nothing for this section.
     */
    private fun buildAlbumSection(albums: ArrayList<Album>, query: String): ArrayList<ListItem> {
        val sectionItems = ArrayList<ListItem>()
        if (albums.isNotEmpty()) {
            val eventLog = buildClickEvent("album", "album")
            SelectableListItem().apply {
                title = activity.getString(StringIds.album)
                // True only when some albums are left out of the shown rows. Five albums give
                // true, and four give false.
                checkable = albums.size > MAX_SECTION_ITEMS
                // Each section header passes its own integer to SearchClickListener; the sections
                // use 0 to 7, each a different value. The section title, query and the header's
                // "more" log go with it.
                clickListener = SearchClickListener(2, activity.getString(StringIds.album), query, activity, eventLog)
                sectionItems.add(this)
            }
            for (i in albums.indices) {
                // The loop visits every index, but only the first MAX_SECTION_ITEMS indices build
                // a row; the rest are skipped.
                if (i < MAX_SECTION_ITEMS) {
                    // Per-item log: source and object type are both "album", with the album id and
                    // version "1.1". It is built once per row and handed to that row's listener.
                    val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                            .setSourceType("album")
                            .setObjectType("album")
                            .setObjectId(albums[i].id)
                            .setVersion("1.1")
                    ClickableObjectItem().apply {
                        item = albums[i]
                        subtitle = activity.getString(StringIds.search_content_description_album)
                        clickListener = AlbumInfoClickListener(albums[i], activity, contentClickEventLog.build()).apply {
                            enableHistoryLog()
                            setFilter("search-album")
                        }
                        sectionItems.add(this)
                    }
                }
            }
        }
        return sectionItems
    }

    /**
     * Artist section follows the album pattern: a header, then up to four artist rows. Each row is
     * wired to an ArtistClickListener with history logging enabled, and the log identifies the
     * artist by artistId rather than an id field.
     */
    private fun buildArtistSection(artists: ArrayList<Artist>, query: String): ArrayList<ListItem> {
        val sectionItems = ArrayList<ListItem>()
        if (artists.isNotEmpty()) {
            val eventLog = buildClickEvent("artist", "artist")
            SelectableListItem().apply {
                title = activity.getString(StringIds.artist)
                checkable = artists.size > MAX_SECTION_ITEMS
                clickListener = SearchClickListener(1, activity.getString(StringIds.artist), query, activity, eventLog)
                sectionItems.add(this)
            }
            for (i in artists.indices) {
                if (i < MAX_SECTION_ITEMS) {
                    val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                            .setSourceType("artist")
                            .setObjectType("artist")
                            .setObjectId(artists[i].artistId)
                            .setVersion("1.1")
                    ClickableDataItem().apply {
                        item = artists[i]
                        subtitle = activity.getString(StringIds.search_content_description_artist)
                        clickListener = ArtistClickListener(artists[i], activity, contentClickEventLog.build()).apply {
                            enableHistoryLog()
                        }
                        sectionItems.add(this)
                    }
                }
            }
        }
        return sectionItems
    }

    /**
     * Lyrics section is a single header-style row with no content rows. It is added only when
     * secondaryCount is positive, so zero or a negative count gives an empty section; the count is
     * stored in the row's viewType2.
     */
    private fun buildLyricsSection(secondaryCount: Int, query: String): ArrayList<ListItem> {
        val sectionItems = ArrayList<ListItem>()
        if (secondaryCount > 0) {
            val eventLog = buildClickEvent("lyrics", "lyrics")
            ListenerListItem().apply {
                title = activity.getString(StringIds.lyrics)
                viewType2 = secondaryCount
                listener = SearchClickListener(4, activity.getString(StringIds.lyrics), query, activity, eventLog)
                sectionItems.add(this)
            }
        }
        return sectionItems
    }

    /**
     * Playlist section: a header plus up to four rows. Each row displays the playlist converted by
     * toUserPlaylist, while the click listener gets the original Playlist and the activity's
     * fragment manager.
     */
    private fun buildPlaylistSection(playlists: ArrayList<Playlist>, query: String): ArrayList<ListItem> {
        val sectionItems = ArrayList<ListItem>()
        if (playlists.isNotEmpty()) {
            val eventLog = buildClickEvent("playlist", "playlist")
            SelectableListItem().apply {
                title = activity.getString(StringIds.playlists)
                checkable = playlists.size > MAX_SECTION_ITEMS
                clickListener = SearchClickListener(3, activity.getString(StringIds.playlists), query, activity, eventLog)
                sectionItems.add(this)
            }
            for (i in playlists.indices) {
                if (i < MAX_SECTION_ITEMS) {
                    val playlist = playlists[i]
                    val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                            .setSourceType("playlist")
                            .setObjectType("playlist")
                            .setObjectId(playlist.playlistId)
                            .setVersion("1.1")
                    ClickablePlaylistItem().apply {
                        item = playlist.toUserPlaylist()
                        subtitle = activity.getString(StringIds.search_content_description_playlist)
                        clickListener = TrackActionClickListener(playlist, activity.supportFragmentManager, contentClickEventLog.build()).apply {
                            enableHistory()
                            setSourceTitle("search-playlist")
                        }
                        sectionItems.add(this)
                    }
                }
            }
        }
        return sectionItems
    }

    /**
     * Podcast channel section. The list may be null; null and empty both give an empty section,
     * because the check only passes when isNotEmpty returns true.
     */
    private fun buildPodcastSection(podcastChannels: ArrayList<PodcastChannelInfo>?, query: String): ArrayList<ListItem> {
        val sectionItems = ArrayList<ListItem>()
        if (podcastChannels?.isNotEmpty() == true) {
            val eventLog = buildClickEvent("podcast", "podcast")
            // Only the header's "more" log gets "tab name" set to "all"; the per-channel logs
            // built below do not.
            eventLog.putValue("tab name", "all")
            SelectableListItem().apply {
                title = activity.getString(StringIds.podcast_channel)
                checkable = podcastChannels.size > MAX_SECTION_ITEMS
                clickListener = SearchClickListener(5, activity.getString(StringIds.podcast_channel), query, activity, eventLog)
                sectionItems.add(this)
            }
            for (i in podcastChannels.indices) {
                if (i < MAX_SECTION_ITEMS) {
                    val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                            .setSourceType("podcast")
                            .setObjectType("podcast")
                            .setObjectId(podcastChannels[i].id)
                            .setVersion("1.1")
                    // Channel rows take their data and listener through setData and
                    // setClickListener instead of property assignment. Each listener enables
                    // history and uses "podcast" as the stream-end source type.
                    ActionListItem().apply {
                        setData(podcastChannels[i])
                        subtitle = activity.getString(StringIds.search_content_description_podcast_channel)
                        setClickListener(PodcastEpisodeClickListener(podcastChannels[i], activity, contentClickEventLog.build()).apply {
                            enableHistory()
                            setStreamEndSourceType("podcast")
                        })
                        sectionItems.add(this)
                    }
                }
            }
        }
        return sectionItems
    }

    /**
     * Episode section mirrors the channel section. The input is nullable, "tab name" is added only
     * to the header log, and up to four EpisodeListItem rows open through PodcastShowClickListener
     * with logs typed "episode".
     */
    private fun buildEpisodeSection(podcastEpisodes: ArrayList<PodcastEpisode>?, query: String): ArrayList<ListItem> {
        val sectionItems = ArrayList<ListItem>()
        if (podcastEpisodes?.isNotEmpty() == true) {
            val eventLog = buildClickEvent("episode", "episode")
            eventLog.putValue("tab name", "all")
            SelectableListItem().apply {
                title = activity.getString(StringIds.podcast_episode)
                checkable = podcastEpisodes.size > MAX_SECTION_ITEMS
                clickListener = SearchClickListener(6, activity.getString(StringIds.podcast_episode), query, activity, eventLog)
                sectionItems.add(this)
            }
            for (i in podcastEpisodes.indices) {
                if (i < MAX_SECTION_ITEMS) {
                    val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                            .setSourceType("episode")
                            .setObjectType("episode")
                            .setObjectId(podcastEpisodes[i].id)
                            .setVersion("1.1")
                    EpisodeListItem().apply {
                        setData(podcastEpisodes[i])
                        subtitle = activity.getString(StringIds.search_content_description_podcast_episode)
                        setClickListener(PodcastShowClickListener(podcastEpisodes[i], activity, contentClickEventLog.build()).apply {
                            enableHistory()
                            setStreamEndSourceType("podcast")
                        })
                        sectionItems.add(this)
                    }
                }
            }
        }
        return sectionItems
    }

    /**
     * Top results get no section header and no row cap. Each result of one of the six kinds
     * checked below adds its own top-result header and then one row, so three top results give six
     * rows. A result of any other kind adds nothing. Each log built here uses "best-result" as the
     * source type.
     */
    private fun buildTopResultSection(topResults: ArrayList<ContentItem2>): ArrayList<ListItem> {
        val sectionItems = ArrayList<ListItem>()
        if (topResults.isNotEmpty()) {
            for (i in topResults.indices) {
                // The branch is picked by comparing kind with a literal, and only the matching
                // field of the item is read. Artist results use the artist field, album results
                // use album, and so on.
                if ("artist" == topResults[i].kind) {
                    val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                            .setSourceType("best-result")
                            .setObjectType("artist")
                            .setObjectId(topResults[i].artist.artistId)
                            .setVersion("1.1")
                    sectionItems.add(createTopResultHeader(StringIds.artist))
                    ClickableDataItem().apply {
                        item = topResults[i].artist
                        subtitle = activity.getString(StringIds.search_content_description_top_result)
                        clickListener = ArtistClickListener(topResults[i].artist, activity, contentClickEventLog.build()).apply {
                            enableHistoryLog()
                        }
                        sectionItems.add(this)
                    }
                } else if ("album" == topResults[i].kind) {
                    sectionItems.add(createTopResultHeader(StringIds.album))
                    ClickableObjectItem().apply {
                        item = topResults[i].album
                        subtitle = activity.getString(StringIds.search_content_description_top_result)
                        val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                                .setSourceType("best-result")
                                .setObjectType("album")
                                .setObjectId(topResults[i].album.id)
                                .setVersion("1.1")
                        clickListener = AlbumInfoClickListener(topResults[i].album, activity, contentClickEventLog.build()).apply {
                            enableHistoryLog()
                            setFilter("search-album")
                        }
                        sectionItems.add(this)
                    }
                } else if ("playlist" == topResults[i].kind) {
                    sectionItems.add(createTopResultHeader(StringIds.playlists))
                    ClickablePlaylistItem().apply {
                        item = topResults[i].playlist.toUserPlaylist()
                        subtitle = activity.getString(StringIds.search_content_description_top_result)
                        val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                                .setSourceType("best-result")
                                .setObjectType("playlist")
                                .setObjectId(topResults[i].playlist.playlistId)
                                .setVersion("1.1")
                        clickListener = TrackActionClickListener(topResults[i].playlist, activity.supportFragmentManager, contentClickEventLog.build()).apply {
                            enableHistory()
                            setSourceTitle("search-playlist")
                        }
                        sectionItems.add(this)
                    }
                } else if ("song" == topResults[i].kind) {
                    // Song top results are the only ones that add to the track list and the
                    // counter. Their row gets no click listener in this method.
                    sectionItems.add(createTopResultHeader(StringIds.track))
                    // Use the library's copy of the track when the controller knows it
                    topResults[i].song = KKApp.mediaLibraryController?.mergeTrack(topResults[i].song) ?: topResults[i].song
                    SingleObjectListItem().apply {
                        item = topResults[i].song
                        subtitle = activity.getString(StringIds.search_content_description_top_result)
                        sectionItems.add(this)
                    }
                    // Adds the same track object the row displays, which is the merged one when
                    // the controller returned one.
                    tracks.add(topResults[i].song)
                    topResultTrackCount++
                } else if ("podcast_channel" == topResults[i].kind) {
                    val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                            .setSourceType("best-result")
                            .setObjectType("podcast")
                            .setObjectId(topResults[i].podcastChannel.id)
                            .setVersion("1.1")
                    sectionItems.add(createTopResultHeader(StringIds.podcast_channel))
                    ActionListItem().apply {
                        setData(topResults[i].podcastChannel)
                        subtitle = activity.getString(StringIds.search_content_description_top_result)
                        setClickListener(PodcastEpisodeClickListener(topResults[i].podcastChannel, activity, contentClickEventLog.build()).apply {
                            enableHistory()
                            setStreamEndSourceType("podcast")
                        })
                        sectionItems.add(this)
                    }
                } else if ("podcast_episode" == topResults[i].kind) {
                    val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                            .setSourceType("best-result")
                            .setObjectType("episode")
                            .setObjectId(topResults[i].podcastEpisode.id)
                            .setVersion("1.1")
                    sectionItems.add(createTopResultHeader(StringIds.podcast_episode))
                    EpisodeListItem().apply {
                        setData(topResults[i].podcastEpisode)
                        subtitle = activity.getString(StringIds.search_content_description_top_result)
                        setClickListener(PodcastShowClickListener(topResults[i].podcastEpisode, activity, contentClickEventLog.build()).apply {
                            enableHistory()
                            setStreamEndSourceType("podcast")
                        })
                        sectionItems.add(this)
                    }
                }
            }
        }
        return sectionItems
    }

    /**
     * Song section: a header plus up to four song rows. Each shown song is also appended to tracks
     * after any top-result songs.
     */
    private fun buildTrackSection(songs: ArrayList<Track>, query: String): ArrayList<ListItem> {
        val sectionItems = ArrayList<ListItem>()
        if (songs.isNotEmpty()) {
            val contentClickEventLog = buildClickEvent("song", "song")
            // The whole song list goes to the media library controller, not only the shown songs.
            // The safe call skips this when the controller is null.
            KKApp.mediaLibraryController?.addTracks(songs)
            SelectableListItem().apply {
                title = activity.getString(StringIds.track)
                checkable = songs.size > MAX_SECTION_ITEMS
                clickListener = SearchClickListener(0, activity.getString(StringIds.track), query, activity, contentClickEventLog)
                sectionItems.add(this)
            }
            var i = 0
            // Stops at the smaller of the list size and MAX_SECTION_ITEMS, so 2 songs give 2 rows
            // and 9 songs give 4.
            while (i < songs.size && i < MAX_SECTION_ITEMS) {
                SingleObjectListItem().apply {
                    item = songs[i]
                    subtitle = activity.getString(StringIds.search_content_description_song)
                    sectionItems.add(this)
                    // Adds the row's item, which is songs[i], so the order of tracks matches the
                    // order of the song rows.
                    tracks.add(item)
                }
                i++
            }
        }
        return sectionItems
    }

    /**
     * User section: a header plus up to four profile rows. Each row opens the user through
     * MyBoxUserClickListener with a log that carries the userId, and this listener gets no extra
     * setup after construction.
     */
    private fun buildUserSection(users: ArrayList<UserProfile>, query: String): ArrayList<ListItem> {
        val sectionItems = ArrayList<ListItem>()
        if (users.isNotEmpty()) {
            val eventLog = buildClickEvent("user", "user")
            SelectableListItem().apply {
                title = activity.getString(StringIds.user)
                checkable = users.size > MAX_SECTION_ITEMS
                clickListener = SearchClickListener(7, activity.getString(StringIds.user), query, activity, eventLog)
                sectionItems.add(this)
            }
            for (i in users.indices) {
                if (i < MAX_SECTION_ITEMS) {
                    val contentClickEventLog = ContentClickEventLogBuilder.createSearch("Click")
                            .setSourceType("user")
                            .setObjectType("user")
                            .setObjectId(users[i].userId)
                            .setVersion("1.1")
                    // Every user row is a ClickableUserProfileItem; its subtitle comes from the
                    // user content-description string.
                    ClickableUserProfileItem().apply {
                        item = users[i]
                        subtitle = activity.getString(StringIds.search_content_description_user)
                        clickListener = MyBoxUserClickListener(users[i], activity, contentClickEventLog.build())
                        sectionItems.add(this)
                    }
                }
            }
        }
        return sectionItems
    }

    /**
     * Builds the rows for one response. The order of the addAll calls is the order in which
     * sections appear. The top-result section runs before the song section so that top-result
     * songs come first in tracks and topResultTrackCount counts exactly those.
     */
    fun build(result: SearchResult): SearchItemResult {
        // The reset is needed because these fields outlive each call; without it, rows, tracks and
        // the count from the previous search would carry over. It also empties the lists that an
        // earlier SearchItemResult still holds.
        items.clear()
        tracks.clear()
        topResultTrackCount = 0
        // The origin query is read once and passed to every section whose header listener needs
        // it; the top-result section takes none.
        val query = result.originQuery
        items.addAll(buildTopResultSection(result.topResults))
        items.addAll(buildTrackSection(result.songs, query))
        items.addAll(buildPodcastSection(result.podcastChannels, query))
        items.addAll(buildArtistSection(result.artists, query))
        items.addAll(buildAlbumSection(result.albums, query))
        items.addAll(buildEpisodeSection(result.podcastEpisodes, query))
        items.addAll(buildPlaylistSection(result.recommendations, query))
        items.addAll(buildLyricsSection(result.secondaryCount, query))
        items.addAll(buildUserSection(result.lyrics, query))
        // Wraps the shared lists and the counter together with the query; nothing is copied.
        return SearchItemResult(query, items, tracks, topResultTrackCount)
    }
}

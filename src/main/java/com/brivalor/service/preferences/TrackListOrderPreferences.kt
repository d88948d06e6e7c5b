/*
 * Remembers sort orders for the track lists and for each playlist, in a preferences file for each
 * user, named from the userKey passed to getInstance. Setters replace any order outside a list's
 * allowed set with that list's default before writing. Playlist orders live under keys built from
 * the playlist ID and a server or online ID. migrateLegacyPlaylistKey moves orders found under
 * older key forms to the current key; it runs before each getPlaylistOrder read and from
 * migratePlaylists and replaceAllPlaylists. replaceAllPlaylists rebuilds the file, keeping the
 * three list orders, every online playlist order and the orders of the given user playlists.
 */
package com.brivalor.service.preferences

import android.content.Context
import com.brivalor.service.`object`.CplPlaylist

/**
 * Only getInstance builds instances, and it keeps one at a time, shared by all callers.
 */
class TrackListOrderPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {
    companion object {
        @Volatile
        private var instance: TrackListOrderPreferences? = null

        /**
         * Inside the lock a new instance replaces the stored one when none exists or when the
         * stored one reports isNewFileName for this name; otherwise the stored instance is
         * returned.
         */
        fun getInstance(context: Context, userKey: String): TrackListOrderPreferences {
            val fileName = "track_list_order_prefs_$userKey"
            return synchronized(this) {
                val current = instance
                if (current != null && current.isNewFileName(fileName)) TrackListOrderPreferences(context, fileName).also { instance = it }
                else instance ?: TrackListOrderPreferences(context, fileName).also { instance = it }
            }
        }

        private const val keyAllTracks = "key_all_tracks"
        private const val keyDownloadedTracks = "key_downloaded_tracks"
        private const val keyCollectedTracks = "key_collected_tracks"
        private const val keyUserPlaylist = "key_user_playlist"
        private const val keyOnlinePlaylist = "key_online_playlist"
    }
    /**
     * Only 1 and 2 are stored; any other value becomes 1, so setting 3 stores 1.
     */
    var allTracksOrder: Int
        get() = preferences.getInt(keyAllTracks, 1)
        set(sort) {
            when (sort) {
                1 -> preferences.edit().putInt(keyAllTracks, 1).apply()
                2 -> preferences.edit().putInt(keyAllTracks, 2).apply()
                else -> preferences.edit().putInt(keyAllTracks, 1).apply()
            }
        }

    /**
     * Allows 1 to 3; any other value, and an unset key, give 3.
     */
    var collectedTracksOrder: Int
        get() = preferences.getInt(keyCollectedTracks, 3)
        set(sort) {
            when (sort) {
                1 -> preferences.edit().putInt(keyCollectedTracks, 1).apply()
                2 -> preferences.edit().putInt(keyCollectedTracks, 2).apply()
                3 -> preferences.edit().putInt(keyCollectedTracks, 3).apply()
                else -> preferences.edit().putInt(keyCollectedTracks, 3).apply()
            }
        }

    /**
     * Allows 0 to 3; any other value, and an unset key, give 0. Here 0 is a valid order, unlike in
     * the other lists.
     */
    var downloadedTracksOrder: Int
        get() = preferences.getInt(keyDownloadedTracks, 0)
        set(sort) {
            when (sort) {
                0 -> preferences.edit().putInt(keyDownloadedTracks, 0).apply()
                1 -> preferences.edit().putInt(keyDownloadedTracks, 1).apply()
                2 -> preferences.edit().putInt(keyDownloadedTracks, 2).apply()
                3 -> preferences.edit().putInt(keyDownloadedTracks, 3).apply()
                else -> preferences.edit().putInt(keyDownloadedTracks, 0).apply()
            }
        }

    /**
     * Playlist 5 gives key_user_playlist_5_0, the older form with a fixed 0 suffix.
     */
    private fun userPlaylistKey(playlistID: Int): String = "$keyUserPlaylist"
        .plus("_")
        .plus(playlistID)
        .plus("_0")

    /**
     * Playlist 5 with online ID abc gives key_online_playlist_5_abc.
     */
    private fun onlinePlaylistKey(playlistID: Int, onlineID: String): String = "$keyOnlinePlaylist"
        .plus("_")
        .plus(playlistID)
        .plus("_")
        .plus(onlineID)

    /**
     * Playlist 5 with server ID abc gives key_user_playlist_5_abc; with server ID 0 the result
     * equals userPlaylistKey(5).
     */
    private fun playlistKey(playlist: CplPlaylist): String = "$keyUserPlaylist"
        .plus("_")
        .plus(playlist.playlistId)
        .plus("_")
        .plus(playlist.serverId)

    // Moves an order saved under an older key format to the playlist's current key
    private fun migrateLegacyPlaylistKey(playlist: CplPlaylist) {
        // Skipped when the server ID is 0, because then the legacy key and playlistKey are the
        // same string, and copying it and then removing it would delete the order.
        if (playlist.serverId != "0" && preferences.contains(userPlaylistKey(playlist.playlistId))) {
            setPlaylistOrder(playlist, preferences.getInt(userPlaylistKey(playlist.playlistId), 3))
            preferences.edit().remove(userPlaylistKey(playlist.playlistId)).apply()
        }

        // Runs only while the current key is still absent; after the first branch has moved a
        // legacy value, the key exists and this is skipped. The first stored key of any kind whose
        // last underscore segment equals the server ID has its value copied and is then removed.
        // The return leaves migrateLegacyPlaylistKey, not just the loop.
        if (playlist.serverId != "0" && !preferences.contains(playlistKey(playlist))) {
            preferences.all.forEach { pair ->
                if (playlist.serverId == pair.key.lastKeySegment()) {
                    setPlaylistOrder(playlist, preferences.getInt(pair.key, 3))
                    preferences.edit().remove(pair.key).apply()
                    return
                }
            }
        }
    }

    /**
     * For key_user_playlist_5_abc this gives abc.
     */
    private fun String.lastKeySegment() = split('_').last()

    fun migratePlaylists(userPlaylists: ArrayList<CplPlaylist>) {
        userPlaylists.forEach { it ->
            migrateLegacyPlaylistKey(it)
        }
    }

    /**
     * All removals go into one editor and are written with a single apply.
     */
    fun clearOnlinePlaylists() {
        val editor = preferences.edit()
        preferences.all.forEach {
            if (it.key.startsWith(keyOnlinePlaylist))
                editor.remove(it.key)
        }
        editor.apply()
    }

    fun replaceAllPlaylists(userPlaylists: ArrayList<CplPlaylist>) {
        // Holds both online playlist keys and current user playlist keys, each mapped to its
        // order.
        val onlinePlaylistSortMap = hashMapOf<String, Int>()
        val allTrackSort = preferences.getInt(keyAllTracks, 1)
        val downloadedTrackSort = preferences.getInt(keyDownloadedTracks, 0)
        val collectedTrackSort = preferences.getInt(keyCollectedTracks, 3)

        preferences.all.forEach {
            if (it.key.startsWith(keyOnlinePlaylist))
                onlinePlaylistSortMap[it.key] = preferences.getInt(it.key, 3)
        }

        userPlaylists.forEach { it ->
            migrateLegacyPlaylistKey(it)
            // A listed playlist with no stored order is written back with order 3 after the
            // rebuild, and user playlists missing from the list lose their orders.
            onlinePlaylistSortMap[playlistKey(it)] = preferences.getInt(playlistKey(it), 3)
        }

        // The clear and the re-puts are separate applies taken in this order, so the file ends up
        // holding only the entries saved above.
        preferences.edit().clear().apply()
        preferences.edit()
            .putInt(keyAllTracks, allTrackSort)
            .putInt(keyDownloadedTracks, downloadedTrackSort)
            .putInt(keyCollectedTracks, collectedTrackSort)
            .apply()

        onlinePlaylistSortMap.forEach { (key, value) ->
            preferences.edit().putInt(key, value).apply()
        }
    }

    /**
     * Default 3; online keys are read without any migration.
     */
    fun getOnlinePlaylistOrder(playlistID: Int, onlineID: String): Int {
        return preferences.getInt(onlinePlaylistKey(playlistID, onlineID), 3)
    }

    fun getPlaylistOrder(playlist: CplPlaylist): Int {
        // Migrating first lets an order saved under an older key be found under playlistKey.
        migrateLegacyPlaylistKey(playlist)
        return preferences.getInt(playlistKey(playlist), 3)
    }

    /**
     * Allows 1 to 3; any other value stores 3.
     */
    fun setOnlinePlaylistOrder(playlistID: Int, onlineID: String, sort: Int) {
        val key = onlinePlaylistKey(playlistID, onlineID)
        when (sort) {
            1 -> preferences.edit().putInt(key, 1).apply()
            2 -> preferences.edit().putInt(key, 2).apply()
            3 -> preferences.edit().putInt(key, 3).apply()
            else -> preferences.edit().putInt(key, 3).apply()
        }
    }

    /**
     * Allows 1 to 4, one more than online playlists; any other value stores 3.
     */
    fun setPlaylistOrder(playlist: CplPlaylist, sort: Int) {
        when (sort) {
            1 -> preferences.edit().putInt(playlistKey(playlist), 1).apply()
            2 -> preferences.edit().putInt(playlistKey(playlist), 2).apply()
            3 -> preferences.edit().putInt(playlistKey(playlist), 3).apply()
            4 -> preferences.edit().putInt(playlistKey(playlist), 4).apply()
            else -> preferences.edit().putInt(playlistKey(playlist), 3).apply()
        }
    }
}

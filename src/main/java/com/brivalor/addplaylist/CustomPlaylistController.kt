/*
 * Applies the shared duplicate and limit checks with a cap of MAX_TRACKS, which is 5000 tracks.
 */
package com.brivalor.addplaylist

import com.brivalor.service.preferences.UserPreferences

class CustomPlaylistController(settingsPreferences: UserPreferences) : DuplicateSongsController(settingsPreferences) {
    override val maxTracks: Int
        get() = MAX_TRACKS
}

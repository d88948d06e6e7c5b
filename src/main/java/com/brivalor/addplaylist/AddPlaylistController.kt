/*
 * Caps at 200 tracks the duplicate-song handling inherited from DuplicateSongsController.
 */
package com.brivalor.addplaylist

import com.brivalor.service.preferences.UserPreferences

class AddPlaylistController(settingsPreferences: UserPreferences): DuplicateSongsController(settingsPreferences = settingsPreferences) {
    override val maxTracks: Int
        get() = 200
}

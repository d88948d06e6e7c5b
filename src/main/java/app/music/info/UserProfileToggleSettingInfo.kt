/*
 * Wraps a mutable VisibleInfo; EMPTY reuses VisibleInfo.EMPTY, artist false.
 */
package app.music.info

data class UserProfileToggleSettingInfo(
    var visibleInfo: VisibleInfo
) {
    companion object {
        val EMPTY = UserProfileToggleSettingInfo(VisibleInfo.EMPTY)
    }
}

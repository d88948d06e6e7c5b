/*
 * Record for one song id and version, where track, playbackUrl and the status fields can be
 * replaced after construction.
 */
package app.media

import com.brivalor.service.`object`.Track

data class Ticket (
        val songId: String,
        val songVersion: Int,
        var track: Track = Track(),
        var playbackUrl: String = "",
        var playbackType: Int = 5,
        var noAuthMsg: String = "",
        var membershipStatus: Int = -1,
        var authorizationStatus: Int = -1
)

/*
 * Holds one process-wide playback mode, read and written through the companion.
 */
package com.brivalor.service.media

class PlaybackMode {
    companion object {
        var mode = 0
    }

    object Modes {
        const val MODE_OFF = 0
        const val MODE_ON = 1
    }
}

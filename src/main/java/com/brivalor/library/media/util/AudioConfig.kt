package com.brivalor.library.media.util

/**
 * The output format the server settings ask for, kept for the players.
 */
object AudioConfig {
    var sampleRate: Int = 0
    var bitDepth: Int = 0
}

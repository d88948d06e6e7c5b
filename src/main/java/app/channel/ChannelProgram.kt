/*
 * Holds one program's song, album, artist and cover details with its start time.
 */
package app.channel

data class ChannelProgram(
        var songId: String,
        var songName: String,
        var albumId: String,
        var albumName: String,
        var coverUrl: String,
        var artistId: String,
        var artistName: String,
        var startedAt: Long
)

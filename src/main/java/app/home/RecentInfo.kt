/*
 * Holds one play-history entry for the home screen and works out, on demand, whether that entry is
 * what the player is playing now. isPlaying reads the shared BRIVALORService.player on every
 * access, so the result is never cached and can change between reads. content is untyped and is
 * cast according to contentType.
 */
package app.home

import app.card.PodcastEpisode
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.UserPlaylist

data class RecentInfo(
    val title: String,
    val photo: String,
    val contentType: PlayHistoryType,
    val content: Any?,
    val playTime: Long,
    val progress: Long = 0,
    val duration: Long = 0,
    val showButton: Boolean = false
) {
    /**
     * Returns false when there is no player or its state is 0. Otherwise the branch chosen by
     * contentType decides the result.
     */
    val isPlaying: Boolean
        get() {
            BRIVALORService.player?.let {
                if (it.getPlayerState() != 0) {
                    // content must be an Album for ALBUM and a PodcastEpisode for PODCAST, because
                    // those branches cast it directly and throw otherwise.
                    return when (contentType) {
                        // The player identifies a source by a type code and an id
                        PlayHistoryType.PLAYLIST -> it.playFromIndex(
                            when (content) {
                                is Playlist -> 5
                                is UserPlaylist -> 13
                                is String -> 26
                                else -> -1
                            },
                            when (content) {
                                is Playlist -> content.playlistId
                                is UserPlaylist -> content.playlistId
                                is String -> content
                                else -> ""
                            }
                        )
                        PlayHistoryType.ALBUM -> it.playFromIndex(14, (content as Album).id.toString())
                        // Podcasts skip playFromIndex and match on playback type plus the id of
                        // the playing episode.
                        PlayHistoryType.PODCAST -> it.playbackType == PlaybackType.PODCAST &&
                            it.getPlayingEpisode()?.id == (content as app.card.PodcastEpisode).id
                    }
                }
            }

            return false
        }
}

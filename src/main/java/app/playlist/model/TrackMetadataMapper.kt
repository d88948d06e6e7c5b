/*
 * Converts a Track into media3 MediaMetadata, copying text fields directly and treating Track's
 * default values as absent.
 */
package app.playlist.model

import android.net.Uri
import androidx.media3.common.HeartRating
import androidx.media3.common.MediaMetadata

object TrackMetadataMapper {
    fun toMediaMetadata(track: Track): MediaMetadata {

            return MediaMetadata.Builder()
                .setTitle(track.title)
                .setArtist(track.artist)
                .setAlbumTitle(track.album)
                .setAlbumArtist(track.albumArtist)
                .apply {
                    // Artwork URI and raw data are set only when they differ from the Builder
                    // defaults.
                    if (track.artworkUri != Uri.EMPTY) {
                        setArtworkUri(track.artworkUri)
                    }
                    track.artworkRawData?.let {
                        setArtworkData(it, MediaMetadata.PICTURE_TYPE_OTHER)
                    }
                    // Positive ratings become liked, others unliked.
                    setUserRating(HeartRating(track.rating > 0))
                    // The -1 default becomes null, so no track number is set.
                    setTrackNumber(track.trackNumber.takeIf { it != -1 })
                    setTotalTrackCount(track.totalTrackCount)
                }
                .build()
        }
    }

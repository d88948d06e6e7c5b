/*
 * Defines an immutable track description and a fluent Builder that fixes uid at construction and
 * gives every other field a default, so callers set only what they know before build() copies the
 * values into a Track.
 */
package app.playlist.model

import android.net.Uri

/**
 * As a data class property, artworkRawData is compared by array identity in equals and hashCode,
 * so tracks holding equal bytes in distinct arrays are not equal.
 */
data class Track(
    val uid: CharSequence,
    val title: CharSequence,
    val artworkUri: Uri,
    val artworkRawData: ByteArray?,
    val artist: CharSequence,
    val album: CharSequence,
    val albumArtist: CharSequence,
    val trackNumber: Int,
    val totalTrackCount: Int,
    val durationUs: Long,
    val rating: Int
) {
    class Builder(uid: CharSequence) {
        private val uid: CharSequence = uid
        private var title: CharSequence = ""
        /**
         * Uri.EMPTY is the unset value that TrackMetadataMapper skips.
         */
        private var artworkUri: Uri = Uri.EMPTY
        private var artworkRawData: ByteArray? = null
        private var durationUs: Long = -1L
        private var artist: CharSequence = ""
        private var album: CharSequence = ""
        private var albumArtist: CharSequence = ""
        /**
         * The -1 default makes TrackMetadataMapper set no track number.
         */
        private var trackNumber = -1
        private var totalTrackCount = 0
        /**
         * Zero maps to an unliked HeartRating; only positive ratings count as liked.
         */
        private var rating = 0

        /**
         * Each setter overwrites its field without checking the value and returns this Builder, so
         * calls chain in any order.
         */
        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setArtworkUri(artworkUri: Uri): Builder {
            // todo 去檢查前後 set 的值
            this.artworkUri = artworkUri
            return this
        }

        fun setArtworkRawData(artworkRawData: ByteArray?): Builder {
            // todo 去檢查前後 set 的值
            this.artworkRawData = artworkRawData
            return this
        }

        fun setArtist(artist: CharSequence): Builder {
            // todo 去檢查前後 set 的值
            this.artist = artist
            return this
        }

        fun setAlbum(album: CharSequence): Builder {
            // todo 去檢查前後 set 的值
            this.album = album
            return this
        }

        fun setAlbumArtist(albumArtist: CharSequence): Builder {
            // todo 去檢查前後 set 的值
            this.albumArtist = albumArtist
            return this
        }

        fun setTrackNumber(trackNumber: Int): Builder {
            this.trackNumber = trackNumber
            return this
        }

        fun setTotalTrackCount(totalTrackCount: Int): Builder {
            this.totalTrackCount = totalTrackCount
            return this
        }

        fun setDurationUs(durationUs: Long): Builder {
            // todo 去檢查前後 set 的值
            this.durationUs = durationUs
            return this
        }

        fun setRating(rating: Int): Builder {
            // todo 去檢查前後 set 的值
            this.rating = rating
            return this
        }

        /** Returns a new [Track] instance with the current builder values.  */
        fun build(): Track {
            // todo 檢查值
            return Track(
                uid,
                title,
                artworkUri,
                artworkRawData,
                artist,
                album,
                albumArtist,
                trackNumber,
                totalTrackCount,
                durationUs,
                rating)

        }
    }
}

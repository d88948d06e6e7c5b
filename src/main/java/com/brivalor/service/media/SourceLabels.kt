/*
 * Maps the numeric type of a PlayParams to display strings for the playback source.
 */
package com.brivalor.service.media

class SourceLabels {
    companion object {
        @JvmStatic
        fun getDisplayName(params: PlayParams): String {
            // Type 5 shows the params title, and any unlisted type falls back to the params key.
            return when (params.type) {
                in 1..3 -> "all songs"
                4 -> "my favorites"
                5 -> params.title
                6, 7 -> "offline songs"
                8, 9, 12 -> "play history"
                else -> params.key
            }
        }

        @JvmStatic
        fun getOptionalKey(params: PlayParams): String? {
            // Only type 26 yields a key; every other type gives null.
            return when (params.type) {
                26 -> "songlist"
                else -> null
            }
        }

        @JvmStatic
        fun getCategoryLabel(params: PlayParams): String {
            // Types 11 and 13 and all unlisted types fall to the else branch, giving the same
            // online label as type 26.
            return when (params.type) {
                in 1..9, 12 -> "local playlist"
                10 -> "user"
                14 -> "album"
                15 -> "top hits"
                16 -> "song highlight"
                17 -> "song"
                26 -> "online playlist"
                else -> "online playlist"
            }
        }
    }
}

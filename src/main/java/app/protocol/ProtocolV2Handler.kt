/*
 * Routes protocol URIs to executors chosen by the URI authority. A fixed companion map links each
 * supported authority to one executor instance. isSupported checks an authority against that map.
 * executeWithTitle parses the full URI into a ProtocolInfo, logs it, and passes it with the
 * manager to the matching executor.
 */
package app.protocol

import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.util.protocol.ProtocolBase
import com.brivalor.ui.util.protocol.ProtocolManager
import app.protocol2.ApplyPreviewProtocolExecutor
import app.protocol2.BadgeProtocolExecutor
import app.protocol2.CollectionProtocolExecutor
import app.protocol2.CollectionSubResourceProtocolExecutor
import app.protocol2.HifiPlaylistProtocolExecutor
import app.protocol2.HomeProtocolExecutor
import app.protocol2.KkidProtocolExecutor
import app.protocol2.LibraryProtocolExecutor
import app.protocol2.ListProtocolExecutor
import app.protocol2.MediaPlayProtocolExecutor
import app.protocol2.MediaViewPlayProtocolExecutor
import app.protocol2.PlaylistProtocolExecutor
import app.protocol2.PodcastProtocolExecutor
import app.protocol2.ProtocolCallback
import app.protocol2.QrCodeProtocolExecutor
import app.protocol2.SearchProtocolExecutor
import app.protocol2.SettingsProtocolExecutor
import app.protocol2.SignupProtocolExecutor
import app.protocol2.SongBasedPlaylistProtocolExecutor
import app.protocol2.VideoProtocolExecutor

/**
 * @suppress
 */
internal class ProtocolV2Handler(manager: ProtocolManager) : ProtocolBase(manager) {
    companion object {
        private const val TAG = "protocolV2"

        /**
         * Keys are matched against the whole authority, so dotted names such as podcast.channel
         * are single keys. The podcast and badge entries each get their own executor instance. The
         * map lives in the companion object and is shared by every instance of this handler.
         */
        private val handlers: Map<String, ProtocolCallback> = mapOf(
                "playlist" to MediaPlayProtocolExecutor(),
                "album" to MediaViewPlayProtocolExecutor(),
                "song" to CollectionProtocolExecutor(),
                "user" to CollectionSubResourceProtocolExecutor(),
                "headline" to HomeProtocolExecutor(),
                "new" to LibraryProtocolExecutor(),
                "category" to ListProtocolExecutor(),
                "songbased_playlist" to SongBasedPlaylistProtocolExecutor(),
                "hifi_playlist" to HifiPlaylistProtocolExecutor(),
                "video" to VideoProtocolExecutor(),
                "theme" to ApplyPreviewProtocolExecutor(),
                "podcast.category" to PodcastProtocolExecutor(),
                "podcast.channel" to PodcastProtocolExecutor(),
                "podcast.episode" to PodcastProtocolExecutor(),
                "podcast.chart" to PodcastProtocolExecutor(),
                "podcast.featured" to PodcastProtocolExecutor(),
                "kkid" to KkidProtocolExecutor(),
                "visitor" to SignupProtocolExecutor(),
                "setting.audio_quality" to SettingsProtocolExecutor(),
                "for_you" to PlaylistProtocolExecutor(),
                "badge.fans" to BadgeProtocolExecutor(),
                "badge.event" to BadgeProtocolExecutor(),
                "qr_code" to QrCodeProtocolExecutor(),
                "search" to SearchProtocolExecutor(),
        )

        /**
         * Returns true only when the string's authority is a key of the map; a string without an
         * authority gives an empty key and so returns false.
         */
        fun isSupported(protocolData: String): Boolean {
            return protocolData.run { handlers.containsKey(ProtocolInfo.parseResource(this)) }
        }
    }

    override fun executeWithTitle(protocolData: String, title: String) {
        // The inherited callback and silent values go in as the sourceApp and external arguments
        // of ProtocolInfo.
        val info = ProtocolInfo(protocolData, title, callback, silent)
        KKDebug.info(TAG, "execute info: $info")
        // An authority missing from the map is skipped, with no call and no log beyond the info
        // line above.
        ProtocolInfo.parseResource(protocolData).run { handlers[this]?.onResult(info, manager) }
    }
}

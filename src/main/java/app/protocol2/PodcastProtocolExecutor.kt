/*
 * Routes podcast links by resource. Each resource has its own `if`, and only the block whose
 * resource matches runs. Channel, featured and category links mostly pass the id on. Episode links
 * are chosen by action, and chart links by id.
 */
package app.protocol2

import app.protocol.ProtocolInfo
import com.brivalor.ui.util.protocol.ProtocolManager

class PodcastProtocolExecutor : ProtocolCallback {
    override fun onResult(protocolInfo: ProtocolInfo, protocolManager: ProtocolManager) {
        // Open podcast/channel
        if (protocolInfo.resource == "podcast.channel") {
            protocolManager.openPodcastChannel(protocolInfo.id, protocolInfo.sourceApp)
        }

        // Open podcast episode
        if (protocolInfo.resource == "podcast.episode") {
            // "view_and_play" opens the episode page and then the episode info at query.startTime.
            // "play" skips the page.
            if (protocolInfo.action == "view_and_play") {
                // The episode call gets "" as its first argument and the episode id as its second.
                protocolManager.openPodcastEpisode(protocolInfo.id, protocolInfo.sourceApp)
                protocolManager.openEpisodeInfo("", protocolInfo.id, protocolInfo.sourceApp, protocolInfo.query.startTime)
            } else if (protocolInfo.action == "play") {
                protocolManager.openEpisodeInfo("", protocolInfo.id, protocolInfo.sourceApp, protocolInfo.query.startTime)
            } else if (protocolInfo.action.isEmpty() || protocolInfo.action == "view") {
                protocolManager.openPodcastEpisode(protocolInfo.id, protocolInfo.sourceApp)
            }
        }

        // Open featured podcast (only when an id is given)
        if (protocolInfo.resource == "podcast.featured") {
            // Without an id, a featured link does nothing.
            if (protocolInfo.id.isNotEmpty()) {
                protocolManager.openFeatured(protocolInfo.id, protocolInfo.sourceApp)
            }
        }

        // Open podcast category
        if (protocolInfo.resource == "podcast.category") {
            if (protocolInfo.id.isNotEmpty()) {
                protocolManager.openPodcastCategory(protocolInfo.id, protocolInfo.sourceApp)
            } else { // no id
                protocolManager.openTabSix()
            }
        }

        // Open episode chart
        if (protocolInfo.resource == "podcast.chart") {
            // Any id other than "episode", including an empty one, opens the channel chart.
            if (protocolInfo.id == "episode") {
                protocolManager.openPodcastType("episode", protocolInfo.sourceApp)
            } else { // Open channel chart
                protocolManager.openPodcastType("channel", protocolInfo.sourceApp)
            }
        }
    }
}

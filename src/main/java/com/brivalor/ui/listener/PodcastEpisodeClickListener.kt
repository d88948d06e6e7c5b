/*
 * Handles a tap on a podcast channel card. It first checks that the channel and its id are
 * present. It then records the optional event log with the current order index, adds the channel
 * to history if enableHistory was called, and replaces the current fragment with the channel page.
 * The setters only take effect if they run before the tap. Their defaults are order 0, no history
 * and no stream end source type.
 */
package com.brivalor.ui.listener

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.card.PodcastChannelInfo
import com.brivalor.discover.v5.podcast.fragment.PodcastChannelFragment
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.KKEventLog
import com.brivalor.service.`object`.history.PodcastChannelHistoryItem
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.FragmentSwitcher

class PodcastEpisodeClickListener(
    private val episode: PodcastChannelInfo?,
    private val activity: FragmentActivity,
    private val eventLog: KKEventLog?
) : View.OnClickListener {

    private var streamEndSourceType: String? = null
    private var addToHistory: Boolean = false
    private var orderIndex = 0

    fun enableHistory() {
        addToHistory = true
    }

    fun setOrder(order: Int) {
        this.orderIndex = order
    }

    fun setStreamEndSourceType(source: String) {
        this.streamEndSourceType = source
    }

    constructor(episode: PodcastChannelInfo?, activity: FragmentActivity) : this(episode, activity, null)

    override fun onClick(view: View) {
        // A null channel, or a null or empty id, ends the click with nothing logged, recorded or
        // opened.
        if (this.episode == null) {
            return
        }

        if (episode.id.isNullOrEmpty()) {
            return
        }

        eventLog?.putValue("object order", orderIndex.toString())
        eventLog?.let { EventLogController.recordEvent(it) }

        if (addToHistory) {
            // If the media library controller is null, the history step is skipped and the page
            // still opens.
            KKApp.getMediaLibraryController()?.addHistoryItem(PodcastChannelHistoryItem(this.episode))
        }

        openEpisodePage()
    }

    private fun openEpisodePage() {
        val fragmentManager = activity.supportFragmentManager
        // onClick has already checked that the id is non-empty, so the empty-string fallback only
        // satisfies the nullable type.
        val fragment = PodcastChannelFragment.newInstance(episode?.id ?: "", null, streamEndSourceType)
        FragmentSwitcher.replaceFragment(fragmentManager, fragment)
    }
}

/*
 * Handles a tap on a podcast episode card. It first checks that the episode and its id are
 * present. It then records the optional event log with the current order index, adds the episode
 * to history if enableHistory was called, and replaces the current fragment with the episode page.
 * The setters only take effect if they run before the tap. Their defaults are order 0, no history
 * and no stream end source type.
 */
package com.brivalor.ui.listener

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.card.PodcastEpisode
import com.brivalor.discover.v5.podcast.fragment.PodcastEpisodeFragment
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.KKEventLog
import com.brivalor.service.`object`.history.PodcastEpisodeHistoryItem
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.FragmentSwitcher

class PodcastShowClickListener(
    private val show: PodcastEpisode?,
    private val activity: FragmentActivity,
    private val eventLog: KKEventLog?
) : View.OnClickListener {
    private var streamEndSourceType: String? = null
    private var addToHistory: Boolean = false
    private var orderIndex: Int = 0

    fun enableHistory() {
        addToHistory = true
    }

    fun setOrder(order: Int) {
        this.orderIndex = order
    }

    fun setStreamEndSourceType(source: String) {
        this.streamEndSourceType = source
    }

    constructor(show: PodcastEpisode?, activity: FragmentActivity) : this(show, activity, null)

    override fun onClick(view: View) {
        // A null episode, or a null or empty id, returns before any logging, history or
        // navigation.
        if (show == null) {
            return
        }

        if (show.id.isNullOrEmpty()) {
            return
        }

        eventLog?.putValue("object order", orderIndex.toString())
        eventLog?.let { EventLogController.recordEvent(it) }

        if (addToHistory) {
            // If the media library controller is null, the history step is skipped and the page
            // still opens.
            KKApp.getMediaLibraryController()?.addHistoryItem(PodcastEpisodeHistoryItem(this.show))
        }

        openShowPage()
    }

    private fun openShowPage() {
        val fragmentManager = activity.supportFragmentManager
        // The id is already known to be non-empty here, so the empty-string fallback never reaches
        // the fragment from onClick.
        val fragment = PodcastEpisodeFragment.newInstance(show?.id ?: "", null, streamEndSourceType)
        FragmentSwitcher.replaceFragment(fragmentManager, fragment)
    }
}

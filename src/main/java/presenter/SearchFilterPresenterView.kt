package presenter

import app.card.PodcastEpisode
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.`object`.Track

/**
 * The search filter screen as its presenter drives it.
 */
interface SearchFilterPresenterView {
    fun showStopFollowToContinueDialog(callback: () -> Unit)

    fun showTracks(tracks: List<Track>)

    fun showTrackMenu(tracks: ArrayList<Track>, position: Int)

    fun showEpisodeMenu(episodes: List<PodcastEpisode>, position: Int, episodeInfo: PodcastDownloadEntity?)

    fun updateTrackState(trackId: Long, state: Int)

    fun onTrackChanged(trackId: Long)

    fun onEpisodesLoaded(episodes: List<PodcastEpisode>)

    fun updateEpisode(episodeInfo: PodcastEpisode)

    fun showSwipeDeleteHint(allSongs: Boolean)

    fun hideSwipeDeleteHint(animate: Boolean)

    fun hideSwipeDeleteHintDelayed()
}

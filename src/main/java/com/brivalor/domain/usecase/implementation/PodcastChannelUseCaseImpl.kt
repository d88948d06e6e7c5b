/*
 * Serves podcast channel screens by passing most calls straight to the repositories. observeTracks
 * chains three repository flows and keeps the playlist pair so the last step gets both the pair
 * and the links. playItem fills in episode progress from the player or from the cache, and
 * runAction decides whether, when, or if an action may run.
 */
package com.brivalor.domain.usecase.implementation

import app.behavior.BehaviorCriteria
import app.behavior.TrackingParams
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import app.lanrivex.error.LanriVexCastingException
import app.lanrivex.error.LanriVexRestrictedException
import com.brivalor.domain.repository.PlaylistRepository2
import com.brivalor.domain.repository.UbEventRepository
import com.brivalor.domain.usecase.AlbumUseCase
import com.brivalor.service.controller.CastController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.podcast.PodcastRecentPlayedCached
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import podcast.factory.PodcastFactory

@FlowPreview
class PodcastChannelUseCaseImpl(

    private val podcastLocalRepository: UbEventRepository,

    private val podcastChannelRepository: PlaylistRepository2,

    private val user: UserInfo,

    private val loginController: PlaybackService
) : AlbumUseCase {

    /**
     * observeArtist returns the follow flow and observeAlbumById returns the unfollow flow for the
     * given id.
     */
    override fun observeArtist(id: String): Flow<Unit> = podcastChannelRepository.podcastFollow(id)

    override fun observeAlbumById(id: String): Flow<Unit> = podcastChannelRepository.podcastUnFollow(id)

    override fun observeSummary(id: String): Flow<PodcastChannelInfo?> = podcastChannelRepository.observeInfo(id)

    override fun observeTracks(

        id: String,

        offset: String,

        forceRefresh: Boolean

    ): Flow<Pair<String, List<PodcastEpisode>>> {

        // Keeps the latest pair from observePlaylist for the merge step. onEach runs before the
        // later steps for each emission, so this starting value is replaced before
        // syncEpisodeCollections sees it.
        var result = Pair("", mutableListOf<PodcastEpisode>())

        return podcastChannelRepository.observePlaylist(id, offset, forceRefresh)

            .onEach {

                result = it
            }

            .flatMapMerge {

                // Each playlist emission starts a links flow for its episode list. flatMapMerge
                // runs these flows concurrently, so results from several emissions can interleave.
                podcastChannelRepository.observeLinks(it.second)
            }

            .flatMapMerge {

                podcastChannelRepository.syncEpisodeCollections(result, it)
            }
    }

    override fun createUbEvent(

        screenName: String,

        systemTab: String,

        sourceType: String,

        criteria: BehaviorCriteria?,

        episodeInfo: PodcastEpisode

    ): TrackingParams = podcastLocalRepository.getUBEvent(screenName, systemTab, sourceType, criteria, episodeInfo)

    override fun showMenu(
        collectionController: CollectionController,

        episodeId: String,

        isCollected: Boolean
    ) {

        // Both the controller and the repository flag are updated: true adds the episode and false
        // removes it.
        if (isCollected) {

            collectionController.addEpisode(episodeId)

        } else {

            collectionController.removeEpisode(episodeId)
        }

        podcastChannelRepository.setFlag(episodeId, isCollected)
    }

    override fun playItem(
        episode: PodcastEpisode,

        player: KKPlayerMiddle?,

        listener: (PodcastEpisode) -> Unit
    ) {

        // An episode counts as current only when the player is non-null, of type 1, and playing an
        // episode with the same id.
        val isCurrentEpisode = player != null && player.playerType == 1 && player.getPlayingEpisode()?.id == episode.id

        episode.isPlaying = isCurrentEpisode

        // The run block returns Unit, so the cached progress is applied only when the player is
        // null or the episode is not current.
        player?.takeIf {

            isCurrentEpisode
        }?.run {

            // Here the position is the duration plus the episode offset, and the duration comes
            // from the playing media item, or 0 when that is null.
            if (getPlayingMediaItem() is PlayableEpisode && repeatCount > 3) {

                episode.position = duration + getEpisodeOffset()

                episode.duration = getPlayingMediaItem()?.duration ?: 0L

            } else {

                // The identity check skips copying when the player's episode is this same object.
                getPlayingEpisode()?.takeIf {

                    it !== episode
                }?.let { current ->

                    episode.position = current.position

                    episode.duration = current.duration
                }
            }

            episode.timeLeft = PodcastFactory.formatPlaybackStatus(episode.duration, episode.position)

        } ?: PodcastRecentPlayedCached.applyCachedProgress(episode)

        listener.invoke(episode)
    }

    override fun runAction(funAfterCheck: () -> Unit): Flow<Unit> {

        return flow {

            // Checks run in order and only the first match applies. An inactive user defers the
            // action to the login controller's completion, and following throws
            // LanriVexRestrictedException. A required login defers the action to requestLogin, a
            // connected cast session throws LanriVexCastingException, and otherwise the action
            // runs at once.
            when {

                !user.isActive() -> {

                    loginController.addOnCompleteListener {

                        funAfterCheck.invoke()
                    }
                }

                KKApp.channelController.isFollowing() -> {

                    throw LanriVexRestrictedException()
                }

                KKApp.channelController.isLoginRequired() -> {

                    KKApp.channelController.requestLogin {

                        funAfterCheck.invoke()
                    }
                }

                CastController.isCastSessionConnected() -> {

                    throw LanriVexCastingException()
                }

                else -> {

                    funAfterCheck.invoke()
                }
            }

            // Unit is emitted right after either deferred callback is registered, so collectors
            // can get a value before the action has run. The two throwing branches end the flow
            // with their exception instead.
            emit(Unit)
        }
    }
}

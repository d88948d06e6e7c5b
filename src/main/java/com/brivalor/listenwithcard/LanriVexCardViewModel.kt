/*
 * Turns actions from a broadcast card into one-off UI events that a screen collects from uiEvents,
 * and runs the channel, playback and subscription work those actions need. handleEvent sends each
 * action type to one private handler. Each handler starts a coroutine in viewModelScope.
 * Navigation, share and go-on-air requests are emitted as LanriVexCardEvent values. Channel
 * control goes straight to KKApp.channelController. User ids come from the settings of
 * encryptDecryptUseCase, in both decrypted and encrypted form.
 */
package com.brivalor.listenwithcard

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.TrackingKey
import com.brivalor.domain.usecase.ContentUseCase
import com.brivalor.domain.usecase.ProfileUseCase2
import com.brivalor.domain.usecase.TrackFavoriteUseCase
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.behavior.ProfileBehavior
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import profile.section.ProfileSection
import subscribe.SubscribeInfo

/**
 * The three use cases are injected. Only the settings and observeCount of encryptDecryptUseCase,
 * isMyself of profileUseCase, and isFavorite/isBlocked of upcomingUseCase are used.
 */
class LanriVexCardViewModel(
    private val profileUseCase: ProfileUseCase2,
    private val encryptDecryptUseCase: ContentUseCase,
    private val upcomingUseCase: TrackFavoriteUseCase
) : ViewModel() {

    enum class Destination {
        LISTEN_WITH_RECENT_PLAYLIST, CHATROOM, USER_LIST, PROFILE
    }

    enum class OnAirStopType {
        STOP_FOLLOW_TO_ON_AIR, STOP_NOWPLAYING_AUDIO_TO_ON_AIR
    }

    sealed class LanriVexCardEvent {

        /**
         * The isMyself flag is filled by onShareClick from isNoneOrStopBroadcast, not from a
         * profile check.
         */
        data class Share(val msno: String, val djName: String, val url: String, val isMyself: Boolean) :
            LanriVexCardEvent()

        /**
         * A null type means nothing has to be stopped first. onClickDialog is the stop action the
         * screen runs when the user confirms.
         */
        data class GoOnAir(
            val type: OnAirStopType?,
            val onClickDialog: () -> Unit = {}
        ) : LanriVexCardEvent()

        data class SwitchFragment(val destination: Destination, val argument: Bundle = Bundle()) :
            LanriVexCardEvent()
    }

    /**
     * This has no replay and no buffer, so emit suspends until every current collector takes the
     * event. An event emitted while nothing is collecting is dropped, not kept for a later
     * collector.
     */
    private val eventFlow = MutableSharedFlow<LanriVexCardEvent>()
    val uiEvents: SharedFlow<LanriVexCardEvent> = eventFlow.asSharedFlow()

    /**
     * Returns true only for NONE and STOP_BROADCAST. Every other action gives false.
     */
    private fun isNoneOrStopBroadcast(action: ProfileSection.Broadcast.IsBroadcasting.BroadcastAction) =
        action == ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.NONE
                || action == ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.STOP_BROADCAST

    /**
     * Only STOP_BROADCAST, START_FOLLOW and STOP_FOLLOW do anything. NONE and any other action
     * fall into the empty else branch.
     */
    private fun handleChannelAction(action: ProfileSection.Broadcast.IsBroadcasting.BroadcastAction) {
        viewModelScope.launch {
            when (action) {
                ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.STOP_BROADCAST -> {
                    KKApp.channelController.disconnectLanriVex()
                }

                ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.START_FOLLOW -> {
                    // The channel switch uses the decrypted id, while the click log below records
                    // the encrypted id as its source.
                    KKApp.channelController.switchChannel(encryptDecryptUseCase.settings.decryptedMsno, true)
                    EventLogController.recordEvent(
                        EventLogBuilder("Click").setScreenName("Others profile more").setSystemTab(
                            KKApp.referrerUrl
                        ).setObjectType("card").setObjectId("broadcast").setSourceType("user")
                            .setSourceId(encryptDecryptUseCase.settings.encryptedMsno).setVersion("1.1")
                            .build()
                    )
                }

                ProfileSection.Broadcast.IsBroadcasting.BroadcastAction.STOP_FOLLOW -> {
                    KKApp.channelController.stopFollow()
                }

                else -> {}
            }
        }
    }

    private fun onChatroomClick() {
        viewModelScope.launch {
            eventFlow.emit(LanriVexCardEvent.SwitchFragment(Destination.CHATROOM))
        }
    }

    /**
     * The user-list screen receives a numeric id under "msno", not the string it was given.
     */
    private fun onCheckFollowersClick(msno: String) {
        viewModelScope.launch {
            val bundle = Bundle().also {
                val encryptId =
                    encryptDecryptUseCase.observeCount(msno, TrackingKey.MSNO).first()
                it.putLong("msno", encryptId ?: -1)
            }
            eventFlow.emit(LanriVexCardEvent.SwitchFragment(Destination.USER_LIST, bundle))
        }
    }

    /**
     * The id is passed on unchanged under "crypt_msno" for the profile screen.
     */
    private fun onFollowingOthersClick(msno: String) {
        viewModelScope.launch {
            val bundle = Bundle().also {
                it.putString("crypt_msno", msno)
            }
            eventFlow.emit(LanriVexCardEvent.SwitchFragment(Destination.PROFILE, bundle))
        }
    }

    private fun onGoOnAirClick() {
        // The click is logged right away, before the coroutine picks which GoOnAir event to send.
        ProfileBehavior.logBroadcastCardClick()
        viewModelScope.launch {
            // The checks run in order and only the first match emits. For example, if the user is
            // following a channel while a podcast plays, only STOP_FOLLOW_TO_ON_AIR is sent, and
            // its action stops the follow but not the podcast.
            when {
                KKApp.channelController.isFollowing() -> {
                    eventFlow.emit(LanriVexCardEvent.GoOnAir(OnAirStopType.STOP_FOLLOW_TO_ON_AIR) {
                        KKApp.channelController.stopFollow()
                    })
                }

                BRIVALORService.player?.getPlaybackType() == PlaybackType.PODCAST -> {
                    eventFlow.emit(LanriVexCardEvent.GoOnAir(OnAirStopType.STOP_NOWPLAYING_AUDIO_TO_ON_AIR) {
                        BRIVALORService.player?.stop()
                    })
                }
                ((KKApp.activity as? MainActivity)?.isVideoPlaying() == true) -> {
                    // The video case reuses the audio stop type, but its action stops both the
                    // video and the player.
                    eventFlow.emit(LanriVexCardEvent.GoOnAir(OnAirStopType.STOP_NOWPLAYING_AUDIO_TO_ON_AIR) {
                        (KKApp.activity as? MainActivity)?.stopVideo()
                        BRIVALORService.player?.stop()
                    })
                }

                else -> {
                    eventFlow.emit(LanriVexCardEvent.GoOnAir(null))
                }
            }
        }
    }

    /**
     * The bundle carries both forms of the current user's id, and a screen name chosen by whether
     * the profile is the user's own.
     */
    private fun onPlaylistClick() {
        viewModelScope.launch {
            val bundle: Bundle = Bundle().apply {
                // Declare the data source type
                putInt("data_source_type", 20)

                // Set user info
                putSerializable("user_decrypt_msno", encryptDecryptUseCase.settings.decryptedMsno)
                putSerializable("user_encrypt_msno", encryptDecryptUseCase.settings.encryptedMsno)

                // Set screen name
                val myProfile: Boolean = profileUseCase.isMyself(encryptDecryptUseCase.settings)
                putString(
                    "screen_name",
                    if (myProfile) "My Profile Listen With Playlist" else "Profile Listen With Playlist"
                )
            }
            eventFlow.emit(LanriVexCardEvent.SwitchFragment(Destination.LISTEN_WITH_RECENT_PLAYLIST, bundle))
        }
    }

    private fun onShareClick(isBroadcasting: ProfileSection.Broadcast.IsBroadcasting) {
        viewModelScope.launch {
            eventFlow.emit(
                LanriVexCardEvent.Share(
                    encryptDecryptUseCase.settings.encryptedMsno,
                    isBroadcasting.channelInfo.djName,
                    isBroadcasting.shareUrl,
                    isNoneOrStopBroadcast(isBroadcasting.action)
                )
            )
        }
    }

    /**
     * When already subscribed the favorite check runs, otherwise the blocked check runs. Any error
     * upstream is turned into a single false, and every false value that is collected calls
     * onFailureListener. The collector keeps running for as long as the flow emits.
     */
    private fun onUpcomingSubscribe(subscribeInfo: SubscribeInfo, onFailureListener: () -> Unit) {
        viewModelScope.launch {
            (if (subscribeInfo.isSubscribed) {
                upcomingUseCase.isFavorite(subscribeInfo.id, subscribeInfo.type)
            } else {
                upcomingUseCase.isBlocked(subscribeInfo.id, subscribeInfo.type)
            }).catch {
                emit(false)
            }.collect { result ->
                if (!result) {
                    onFailureListener.invoke()
                }
            }
        }
    }

    /**
     * Object actions are matched with == and data-carrying actions with is. An action that matches
     * no branch is ignored, and OnLanriVexStop leads to the playlist screen.
     */
    fun handleEvent(event: OnLanriVexCardAction) {
        when {
            event == OnLanriVexCardAction.OnLanriVexStart -> {
                onGoOnAirClick()
            }

            event == OnLanriVexCardAction.OnLanriVexStop -> {
                onPlaylistClick()
            }
            event is OnLanriVexCardAction.OnLanriVexShareClick -> {
                onShareClick(event.isBroadcasting)
            }

            event == OnLanriVexCardAction.OnLanriVexResume -> {
                onChatroomClick()
            }

            event is OnLanriVexCardAction.OnLanriVexChannelAction -> {
                handleChannelAction(event.action)
            }

            event is OnLanriVexCardAction.OnLanriVexCheckFollowersClick -> {
                onCheckFollowersClick(event.msno)
            }

            event is OnLanriVexCardAction.OnLanriVexUpcomingSubscribe -> {
                onUpcomingSubscribe(event.subscribeInfo, event.onFailureListener)
            }

            event is OnLanriVexCardAction.OnLanriVexFollowingOthersClick -> {
                onFollowingOthersClick(event.msno)
            }
        }
    }
}

/*
 * Binds the signed-in user's own listen-together card, which shows either an on-air button or an
 * off-air button row, along with the current track, the topic, a follower count and a decoration
 * view tinted with a theme color. Every decision to show or hide is made with
 * KKApp.channelController.isOnAir(). The track, topic and color come from
 * lanriVexController.playItem.userInfo, which updateTrack and updatePlaybackProgress also write
 * to. Views and click listeners are all bound once in init. After that, callers push changes
 * through refresh, updateTrack, updatePlaybackProgress, updateFollowers and resetFollowers.
 */
package com.brivalor.lanrivex.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.brivalor.library.media.MediaTrack
import com.brivalor.lanrivex.listener.InviteListener
import com.brivalor.lanrivex.model.page.PageState
import com.brivalor.lanrivex.viewcontroller.LanriVexHeaderController
import com.brivalor.nowplaying.animation.NowPlayingAnimationView
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.CastController
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.image.GlideImageLoader as ImageLoader
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.LanriVexLogger
import com.brivalor.ui.customUI.CenteredToast
import com.tortenia.brivalor.android.R
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.brivalor.service.R as ServiceR

/**
 * listenTogetherListener is never stored as a field; it is only captured by the click listeners
 * built in init, while the other arguments go to the base class.
 */
class MyLanriVexCardViewHolder(itemView: View, behavior: LanriVexLogger, page: PageState?, eventListener: InviteListener, listenTogetherListener: LanriVexHeaderController.LanriVexActions) : LanriVexViewHolder(itemView, behavior, page, eventListener), KoinComponent {
    /**
     * Koin resolves these three lazily on first access; offlineController is used only to queue a
     * retry when broadcast permission comes back as DENIED_BY_OFFLINE.
     */
    private val offlineController: PlaybackService by inject()
    /**
     * Supplies sessionId and expireTime for invites and share text, independently of the playItem
     * user info read elsewhere.
     */
    private val lanriVexInfo: UserInfo by inject()
    private val lanriVexController: PlaybackController by inject()
    /**
     * These vals have no initializer, so init must assign each one exactly once before any method
     * reads it.
     */
    private val playInfoLayout: View
    private val trackInfoLayout: RelativeLayout
    private val albumCover: ImageView
    private val trackNameLabel: TextView
    private val artistInfoLabel: TextView
    private val nowPlayingIndicator: NowPlayingAnimationView
    private val onAirButton: View
    private val offAirLayout: View
    private val onAirLabel: View
    private val topicLabel: TextView
    private val followerCountLabel: TextView
    private val decorationView: ImageView
    /**
     * Built in init so they can capture constructor arguments, then attached to views in the same
     * block.
     */
    private val chatRoomClickListener: View.OnClickListener
    private val shareClickListener: View.OnClickListener
    private val offAirClickListener: View.OnClickListener
    private val lanriVexInfoClickListener: View.OnClickListener
    private val onAirClickListener: View.OnClickListener
    private val playInfoClickListener: View.OnClickListener

    /**
     * The visibility set here is provisional: updateButtons hides both button areas and then shows
     * one based on isOnAir(), so onAirButton stays visible only if the disconnect left the channel
     * off air.
     */
    private fun resetToOffAir() {
        KKApp.channelController.disconnectLanriVex()
        playInfoLayout.visibility = View.VISIBLE
        onAirButton.visibility = View.VISIBLE
        onAirLabel.visibility = View.GONE
        topicLabel.visibility = View.GONE
        updateButtons()
    }

    private fun applyDecorationColor() {
        decorationView.setBackgroundColor(lanriVexController.playItem.userInfo.themeColor)
    }

    /**
     * For count 3, getQuantityString picks the plural form for 3 and also uses 3 as the format
     * argument; a count of 0 or below hides the label.
     */
    private fun updateFollowerCount(count: Int) {
        if (count > 0) {
            followerCountLabel.visibility = View.VISIBLE
            followerCountLabel.text = itemView.context.resources.getQuantityString(ServiceR.plurals.lanrivex_follow_count_lanrivex, count, count)
        } else {
            followerCountLabel.visibility = View.GONE
        }
    }

    /**
     * Both areas are hidden first so exactly one ends up visible; the off-air branch logs a render
     * event on every call, including each refresh.
     */
    private fun updateButtons() {
        onAirButton.visibility = View.GONE
        offAirLayout.visibility = View.GONE
        if (KKApp.channelController.isOnAir()) {
            offAirLayout.visibility = View.VISIBLE
        } else {
            behavior.logRenderScreen("Listen with")
            onAirButton.visibility = View.VISIBLE
        }
    }

    private fun updateTopic() {
        if (KKApp.channelController.isOnAir()) {
            topicLabel.visibility = View.VISIBLE
            val lanriVexUser = lanriVexController.playItem.userInfo
            if (lanriVexUser.topic.isNotEmpty()) {
                topicLabel.text = lanriVexUser.topic
            } else {
                // When the topic is empty, the default topic string is formatted with the
                // broadcaster's nickname.
                topicLabel.text = String.format(itemView.context.getString(ServiceR.string.lanrivex_default_topic), lanriVexUser.nickname)
            }
        } else {
            topicLabel.visibility = View.GONE
        }
    }

    /**
     * Renders one of three on-air states from nowPlayingTrack: live broadcasting with no track, a
     * blank name, or a full track with artist, album art and an explicit badge.
     */
    private fun updateTrackInfo() {
        if (KKApp.channelController.isOnAir()) {
            trackInfoLayout.visibility = View.VISIBLE
            // Badge, artist text and cover are reset first so values from a previously shown track
            // cannot carry over into the early-return branches.
            trackNameLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            artistInfoLabel.text = ""
            albumCover.setImageResource(ServiceR.drawable.bg_default_image_small)
            val lanriVexUser = lanriVexController.playItem.userInfo
            val track = lanriVexUser.nowPlayingTrack
            // A track id of 0 or less shows the broadcasting-live text and loads album art with
            // the DJ placeholder image.
            if (track.id <= 0) {
                trackNameLabel.text = itemView.context.getString(ServiceR.string.broadcasting_live)
                ImageLoader.forContext(itemView.context).load(track.album, 160).getBuilder().setPlaceholderResource(itemView.context, ServiceR.drawable.ic_audio_dj_default).loadInto(albumCover)
                nowPlayingIndicator.visibility = View.GONE
                return
            }
            // An empty name leaves the label, artist text and cover at the reset values above.
            if (track.name.isEmpty()) {
                trackNameLabel.text = ""
                nowPlayingIndicator.visibility = View.GONE
                return
            }
            trackNameLabel.text = lanriVexUser.nowPlayingTrack.name
            // The format string takes the artist name first and then the album name.
            artistInfoLabel.text = String.format(itemView.context.getString(ServiceR.string.label_profile_now_playing_artist_info), track.artistName, track.album.name)
            ImageLoader.forContext(itemView.context).load(track.album, 160).getBuilder().setPlaceholderResource(itemView.context, ServiceR.drawable.bg_default_image_small).loadInto(albumCover)
            if (track.isExplicit) {
                // The explicit icon goes in the end slot; the earlier call at the top of this
                // method clears it for tracks that are not explicit.
                trackNameLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_explicit_9, 0)
            }
        } else {
            trackInfoLayout.visibility = View.GONE
        }
    }

    /**
     * Only Track instances are applied; null or other MediaTrack types are ignored, and an equal
     * track skips the redraw and image reload.
     */
    fun updateTrack(track: MediaTrack?) {
        if (KKApp.channelController.isOnAir()) {
            if (track is Track) {
                if (lanriVexController.playItem.userInfo.nowPlayingTrack != track) {
                    lanriVexController.playItem.userInfo.nowPlayingTrack = track
                    updateTrackInfo()
                }
            }
        }
    }

    /**
     * Redraws buttons, track, topic and color in that order; on air, it passes the player's
     * playerType, or 0 when no player exists, so a missing player clears the shown track.
     */
    fun refresh() {
        updateButtons()
        updateTrackInfo()
        updateTopic()
        applyDecorationColor()
        if (KKApp.channelController.isOnAir()) {
            val player = BRIVALORService.getPlayer()
            updatePlaybackProgress(if (player == null) 0 else player.playerType)
        }
    }

    fun updateFollowers(count: Int) {
        updateFollowerCount(count)
    }

    /**
     * Has no effect off air; any nonzero value refreshes and shows the animated indicator.
     */
    fun updatePlaybackProgress(position: Int) {
        if (KKApp.channelController.isOnAir()) {
            // 0 means nothing is playing: clear the shown track
            if (position == 0) {
                // The shared user info gets a fresh Track, so updateTrackInfo chooses its branch
                // from that blank track's id and name.
                val noTrack = Track()
                lanriVexController.playItem.userInfo.nowPlayingTrack = noTrack
                updateTrackInfo()
                // Set here as well because the full-track branch of updateTrackInfo leaves the
                // indicator's visibility unchanged.
                nowPlayingIndicator.visibility = View.GONE
            } else {
                nowPlayingIndicator.updatePlaybackState()
                nowPlayingIndicator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Passing 0 takes the hiding branch of updateFollowerCount.
     */
    fun resetFollowers() {
        updateFollowerCount(0)
    }

    /**
     * Companion helpers cannot reach instance state, so the action listener is passed in
     * explicitly; the view argument is unused.
     */
    companion object {
        private fun openChatRoom(listenTogetherListener: LanriVexHeaderController.LanriVexActions, view: View) {
            listenTogetherListener.onChatRoomClick()
        }

        private fun showLanriVexInfo(listenTogetherListener: LanriVexHeaderController.LanriVexActions, view: View) {
            listenTogetherListener.onCancelBroadcast()
        }
    }

    /**
     * Lookups must come before the setOnClickListener calls below, which use both these views and
     * the listener fields.
     */
    init {
        playInfoLayout = itemView.findViewById(R.id.layout_play_info)
        trackInfoLayout = itemView.findViewById(R.id.layout_track_info)
        albumCover = itemView.findViewById(R.id.view_album_cover)
        trackNameLabel = itemView.findViewById(R.id.label_track_name)
        artistInfoLabel = itemView.findViewById(R.id.label_album_artist_info)
        nowPlayingIndicator = itemView.findViewById(R.id.view_nowplaying_indicator)
        onAirButton = itemView.findViewById(R.id.button_on_air)
        offAirLayout = itemView.findViewById(R.id.layout_buttons_off_air)
        onAirLabel = itemView.findViewById(R.id.label_on_air)
        topicLabel = itemView.findViewById(R.id.label_topic_title)
        followerCountLabel = itemView.findViewById(R.id.label_follower_count)
        decorationView = itemView.findViewById(R.id.view_decoration)
        chatRoomClickListener = View.OnClickListener { view -> openChatRoom(listenTogetherListener, view) }
        shareClickListener = View.OnClickListener { view -> shareDescription(listenTogetherListener, view) }
        offAirClickListener = View.OnClickListener { view -> onOffAirClick(view) }
        lanriVexInfoClickListener = View.OnClickListener { view -> showLanriVexInfo(listenTogetherListener, view) }
        onAirClickListener = View.OnClickListener { view -> onAirClick(behavior, listenTogetherListener, view) }
        playInfoClickListener = View.OnClickListener { view -> playInfoClick(eventListener, view) }
        // The follower button row is always hidden on this card, and the decoration view is always
        // shown.
        itemView.findViewById<View>(R.id.layout_buttons_follower).visibility = View.GONE
        itemView.findViewById<View>(R.id.button_my_share).setOnClickListener(shareClickListener)
        itemView.findViewById<View>(R.id.button_my_chat_room).setOnClickListener(chatRoomClickListener)
        itemView.findViewById<View>(R.id.button_off_air).setOnClickListener(offAirClickListener)
        itemView.findViewById<View>(R.id.button_my_lanrivex_info).setOnClickListener(lanriVexInfoClickListener)
        onAirButton.setOnClickListener(onAirClickListener)
        playInfoLayout.setOnClickListener(playInfoClickListener)
        decorationView.visibility = View.VISIBLE
    }

    private fun onOffAirClick(view: View) {
        resetToOffAir()
    }

    private fun playInfoClick(eventListener: InviteListener, view: View) {
        // Forwards the injected user info's expireTime and sessionId to the invite listener.
        eventListener.onInvited(lanriVexInfo.expireTime, lanriVexInfo.sessionId)
    }

    private fun shareDescription(listenTogetherListener: LanriVexHeaderController.LanriVexActions, view: View) {
        // Shares pushUrl from the play item's user info, with text built from the description
        // string formatted with sessionId and followed by " #BRIVALOR".
        listenTogetherListener.onShare(
            lanriVexController.playItem.userInfo.pushUrl, lanriVexInfo.sessionId.run {
                "${view.context.getString(ServiceR.string.sns_dj_description, this)} #BRIVALOR"
            }
        )
    }

    /**
     * The broadcast event is logged before any check, so blocked attempts are logged too. An
     * active cast session is checked before permissions, so a connected cast never reaches
     * onBroadcastClick.
     */
    private fun onAirClick(behavior: LanriVexLogger, listenTogetherListener: LanriVexHeaderController.LanriVexActions, view: View) {
        behavior.logBroadcastScreen("Listen with")
        if (CastController.isCastSessionConnected()) {
            CenteredToast.showTextToast(view.context, view.context.getString(ServiceR.string.cast_connection_disable), Toast.LENGTH_SHORT)
            return
        }
        when (MembershipUtils.checkPermissions(PremiumPromptSource.BROADCAST)) {
            AccessResult.ALLOWED -> listenTogetherListener.onBroadcastClick()
            // A denied user who is neither a visitor nor on a free trial sees no popup, and any
            // result not listed here does nothing.
            AccessResult.DENIED -> {
                when {
                    MembershipUtils.isVisitor() -> PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
                    MembershipUtils.isFreeTrial() -> PopupManager.showPopup(PopupManager.PopupMoment.FREE_TRIAL_BE_A_DJ)
                }
            }
            AccessResult.DENIED_BY_OFFLINE -> {
                // repeat the click once the controller calls back
                offlineController.addOnCompleteListener {
                    view.callOnClick()
                }
            }
            else -> {}
        }
    }
}

/*
 * Renders the live-broadcast card of a profile from an IsBroadcasting model and routes its taps to
 * a Listener. bind sets every label, the cover image, the tag visibility and the click handlers on
 * each call, because holders are reused across items. Two private helpers do the work on the
 * action buttons: updateButtonVisibility picks which ones show, and setActionButton wires them.
 * showListeningWith colours the DJ name inside the following label. Chat-room taps are logged as
 * an event before the listener is told.
 */
package com.brivalor.profile2.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.ColorHelper
import com.tortenia.brivalor.android.databinding.ItemLanriVexCardIsBroadcastingBinding
import profile.section.ProfileSection.Broadcast.IsBroadcasting
import profile.section.ProfileSection.Broadcast.IsBroadcasting.BroadcastAction

class IsBroadcastingViewHolder(
    private val binding: ItemLanriVexCardIsBroadcastingBinding,
    private val listener: Listener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(view: ViewGroup, listener: Listener): IsBroadcastingViewHolder {
            return IsBroadcastingViewHolder(
                binding = ItemLanriVexCardIsBroadcastingBinding.inflate(
                    LayoutInflater.from(view.context), view, false
                ),
                listener = listener
            )
        }
    }

    fun bind(data: IsBroadcasting) {
        val channel = data.channelInfo
        // The on-air tag and the following label are mutually exclusive: isFollowing true shows
        // only the label, false shows only the tag.
        binding.viewOnAirTag.visibility = if (!data.isFollowing) View.VISIBLE else View.GONE
        binding.labelFollowingOthers.visibility =
            if (data.isFollowing) View.VISIBLE else View.GONE

        // The label text and its name-click handler are set only when following, since the label
        // is hidden otherwise.
        if (data.isFollowing) {
            showListeningWith(channel.djName)
            binding.labelFollowingOthers.setOnClickListener { listener.onNameClick(channel.djId) }
        }

        binding.labelBroadcastTitle.text = channel.topic

        binding.labelFollowerCount.text = itemView.context.getString(
            ResourceIds.StringIds.lanrivex_follow_count_live,
            channel.visitors
        )

        binding.labelAlbumArtistInfo.text = channel.artistName

        // A null currentPlaying and an empty name are treated alike below: no cover mask, no
        // indicator, and the broadcasting_live text.
        val nowPlaying = channel.currentPlaying?.name

        val isBroadcastingSong = !nowPlaying.isNullOrEmpty()
        binding.viewPlayingAlbumCoverMask.visibility =
            if (isBroadcastingSong) View.VISIBLE else View.GONE

        binding.viewNowPlayingIndicator.visibility =
            if (isBroadcastingSong) View.VISIBLE else View.GONE
        binding.viewNowPlayingIndicator.restoreAnimations()

        binding.labelTrackName.text = if (nowPlaying.isNullOrEmpty()) {
            itemView.context.getString(ResourceIds.StringIds.broadcasting_live)
        } else {
            nowPlaying
        }
        GlideImageLoader.factory.forContext(itemView.context)
            .load(channel.albumCoverUrl)
            .build()
            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.ic_audio_dj_default)
            .loadInto(binding.viewPlayingAlbumCover)

        // Visibility is decided first, then all three action buttons get the same action. Only the
        // visible ones can be tapped, so a tap reports the card's single current action.
        updateButtonVisibility(data.action, data.isFollowing)
        setActionButton(binding.layoutButtonStartFollow, data.action)
        setActionButton(binding.layoutButtonStopFollow, data.action)
        setActionButton(binding.buttonStopBroadcast, data.action)

        // The Click event is recorded before onChatRoomClick runs, and the channel id is its
        // source id.
        binding.buttonChatRoom.setOnClickListener {
            EventLogController.recordEvent(
                EventLogBuilder("Click")
                    .setScreenName("Others profile more")
                    .setSystemTab(KKApp.referrerUrl)
                    .setObjectType("card")
                    .setObjectId("chatroom")
                    .setSourceType("user")
                    .setSourceId(channel.channelId)
                    .setVersion("1.1")
                    .build()
            )
            listener.onChatRoomClick()
        }

        binding.buttonLanriVexShare.setOnClickListener {
            listener.onCardClick(data)
        }

        // Tapping the follower count passes the DJ's id rather than the channel id.
        binding.labelFollowerCount.setOnClickListener {
            listener.onFollowingClick(channel.djId)
        }
    }

    /**
     * Each bind re-enables the button. A tap reports the action and then disables the button, so
     * repeat taps are ignored until the card is bound again.
     */
    private fun setActionButton(view: View, action: BroadcastAction) {
        view.isEnabled = true
        view.setOnClickListener {
            listener.onActionClick(action)
            view.isEnabled = false
        }
    }

    /**
     * Formats the listening_with string with the DJ name and colours that name with the accent
     * colour.
     */
    private fun showListeningWith(djName: String) {
        val labelWithScreenName = itemView.context.getString(
            ResourceIds.StringIds.listening_with,
            djName
        )
        // The span starts at the first occurrence of djName in the formatted text. For text such
        // as "Listening with Mo" it starts at 15 and ends at 17.
        val djNameStartPoint = labelWithScreenName.indexOf(djName)
        val spannableTitle = SpannableString(labelWithScreenName)
        spannableTitle.setSpan(
            ForegroundColorSpan(ColorHelper.parseColorResource(ResourceIds.ColorRes.accent_text)),
            djNameStartPoint,
            djNameStartPoint + djName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.labelFollowingOthers.text = spannableTitle
    }

    /**
     * Shows each button for at most one action. STOP_FOLLOW also needs isFollowingChannel to be
     * false, so STOP_FOLLOW while following shows no action button at all. The chat room button
     * shows for every action except START_FOLLOW.
     */
    private fun updateButtonVisibility(action: BroadcastAction, isFollowingChannel: Boolean) {
        binding.layoutButtonStartFollow.visibility =
            if (action == BroadcastAction.START_FOLLOW) View.VISIBLE else View.GONE
        binding.layoutButtonStopFollow.visibility =
            if (action == BroadcastAction.STOP_FOLLOW && !isFollowingChannel) View.VISIBLE else View.GONE
        binding.buttonStopBroadcast.visibility =
            if (action == BroadcastAction.STOP_BROADCAST) View.VISIBLE else View.GONE
        binding.buttonChatRoom.visibility =
            if (action != BroadcastAction.START_FOLLOW) View.VISIBLE else View.GONE
    }

    /**
     * Callbacks the hosting screen implements. onFollowingClick and onNameClick both receive the
     * channel's djId.
     */
    interface Listener {
        fun onActionClick(action: BroadcastAction)
        fun onChatRoomClick()
        fun onFollowingClick(userId: String)
        fun onNameClick(userId: String)
        fun onCardClick(data: IsBroadcasting)
    }
}

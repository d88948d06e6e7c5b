/*
 * Binds one upcoming-program row for a channel list: when the item carries program info it loads
 * the rounded icon, toggles tags, time, description and guest text, and then chooses between a
 * play/stop button for items on air and a subscribe toggle for the rest. The play button reports
 * through the adapter's ChannelListener, while the subscribe button is handled by a
 * SubscribeListener fed with the program's playback ref. Host, guest and slash strings are read
 * once per holder and reused on every bind.
 */
package com.brivalor.lanrivex.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.lanrivex.adapter.ChannelAdapter
import com.brivalor.lanrivex.listener.SubscribeListener
import com.brivalor.lanrivex.model.`object`.UpcomingItem
import com.brivalor.service.R as ServiceR
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.ContentRef
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpcomingChannelViewHolder(itemView: View, private var listener: ChannelAdapter.ChannelListener?, private val channelId: String) : RecyclerView.ViewHolder(itemView), KoinComponent {

    /**
     * Provided by Koin and resolved on first use, which happens only for on-air items in bind.
     */
    private val userInfo: UserInfo by inject()
    private var context: Context? = itemView.context
    private var iconView: ImageView? = itemView.findViewById(R.id.view_icon)
    private var subscribeBtn: ImageView? = itemView.findViewById(R.id.button_subscribe)
    private var playStopBtn: ImageView? = itemView.findViewById(R.id.button_play_stop)
    private var separateLabel: View? = itemView.findViewById(R.id.view_separate)
    private var timeLabel: TextView? = itemView.findViewById(R.id.label_time)
    private var nameLabel: TextView? = itemView.findViewById(R.id.label_program_name)
    private var guestLabel: TextView? = itemView.findViewById(R.id.label_guest)
    private var descriptionLabel: TextView? = itemView.findViewById(R.id.label_channel_label)
    private var audioDjTag: View? = itemView.findViewById(R.id.view_audio_dj_tag)
    private var paddingRight: View? = itemView.findViewById(R.id.view_padding_right)
    private var infoLayout: View? = itemView.findViewById(R.id.layout_lanrivex_info)
    private var upcomingInfoLayout: View? = itemView.findViewById(R.id.layout_channel_upcoming_info)
    private var hostLabel = context?.getString(ServiceR.string.lanrivex_host)
    private var guestFormat = context?.getString(ServiceR.string.lanrivex_guest)

    private var slash = context?.getString(ServiceR.string.lanrivex_slash)

    companion object Factory {

        // The value forwarded as startTime is whatever the caller passes; bind passes the channel
        // id.
        private fun onPlayClick(holder: UpcomingChannelViewHolder, startTime: Long, it: View) {
            holder.listener?.onChannelSelected(startTime)
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: ChannelAdapter.ChannelListener?, channelId: String): UpcomingChannelViewHolder {
            val view = inflater.inflate(R.layout.item_lanrivex_channel_upcoming, parent, false)
            return UpcomingChannelViewHolder(view, listener, channelId)
        }
    }

    fun bind(channelList: List<UpcomingItem>, index: Int) {
        val channel = channelList[index]
        // Without program info only this layout is hidden; the rest of the bind is skipped.
        upcomingInfoLayout?.visibility = if (channel.programInfo == null) View.GONE else View.VISIBLE
        channel.programInfo?.let { programInfo ->
            iconView?.let { iconView ->
                val context = iconView.context
                GlideImageLoader.Factory
                        .forContext(context)
                        .loadUrl(programInfo.imageUrl)
                        .builder
                        .setRoundedCorners(context, 16)
                        .loadInto(iconView)
            }

            infoLayout?.visibility = if (channel.onAir) View.VISIBLE else View.GONE
            audioDjTag?.visibility = if (channel.audio) View.VISIBLE else View.GONE
            // The padding view is shown exactly when the audio DJ tag is hidden, so one of the two
            // always takes the trailing space.
            paddingRight?.visibility = if (channel.audio.not()) View.VISIBLE else View.GONE
            descriptionLabel?.visibility = if (programInfo.description.isNotEmpty()) View.VISIBLE else View.GONE
            separateLabel?.visibility = if (channel.reserved) View.GONE else View.VISIBLE
            // A start time of zero or below hides the label, though its text is still formatted
            // below.
            timeLabel?.visibility = if (programInfo.startTime > 0) View.VISIBLE else View.GONE

            descriptionLabel?.text = programInfo.description
            timeLabel?.text = CryptoUtils.formatDate(programInfo.startTime, "HH:mm")
            nameLabel?.text = programInfo.title

            // Example: host format "%s", subtitle "A", tags [x, y] gives "A" + slash + the guest
            // format applied to the joined tags. With no tags, only the host part is shown.
            if (programInfo.subtitle.isNotEmpty()) {
                // If the host string is missing, guest starts as null and the slash is skipped.
                var guest = hostLabel?.let { String.format(it, programInfo.subtitle) }
                if (programInfo.tags.isNullOrEmpty().not()) {
                    if (guest.isNullOrEmpty().not()) {
                        guest += slash
                    }
                    guest += guestFormat?.let { String.format(it, CryptoUtils.joinTags(programInfo.tags)) }
                }

                guestLabel?.text = guest
                guestLabel?.isSelected = true
                guestLabel?.visibility = View.VISIBLE
            } else {
                guestLabel?.visibility = View.GONE
            }

            if (channel.onAir) {
                // channelId must be a numeric string, since toLong throws otherwise; only on-air
                // items reach this.
                val id = channelId.toLong()
                // The play button is hidden when the id equals userInfo.expireTime; otherwise it
                // shows selected only while the channel controller is playing this same id.
                if (id == userInfo.expireTime) {
                    playStopBtn?.visibility = View.GONE
                } else {
                    playStopBtn?.visibility = View.VISIBLE
                    playStopBtn?.isSelected = KKApp.channelController.isPlaying() && id == KKApp.channelController.getCurrentUserId()
                }
                subscribeBtn?.visibility = View.GONE

                // Listeners are set on every bind so the recycled button acts on the current item.
                playStopBtn?.setOnClickListener {
                    onPlayClick(this, id, it)
                }
            } else {
                playStopBtn?.visibility = View.GONE
                subscribeBtn?.visibility = View.VISIBLE

                subscribeBtn?.setOnClickListener(object : SubscribeListener() {
                    override fun getContentRef(): ContentRef {
                        return programInfo.playbackInfo
                    }

                    override fun onSubscribeChanged(selected: Boolean) {
                        subscribeBtn?.isSelected = selected
                    }
                })

                // Initial state comes from the playback ref; later changes arrive through
                // onSubscribeChanged.
                subscribeBtn?.isSelected = programInfo.playbackInfo.enabled
            }
        }
    }
}

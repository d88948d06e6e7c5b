/*
 * Renders a card for an upcoming channel: two buttons that report to a Listener, and a nested list
 * of its programs. Each bind builds a fresh UpcomingProgramAdapter, submits the channel's
 * programInfoList and attaches it. The adapter and its ProgramViewHolder are inner classes, which
 * lets each program row reach the outer listener. A row's subscribe button toggles its
 * SubscribeInfo at once and hands the host a fallback that undoes the toggle.
 */
package com.brivalor.profile2.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.mode.ProgramInfo
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.ItemLanrivexCardUpcomingChannelBinding
import com.tortenia.brivalor.android.databinding.ItemLanrivexUpcomingProgram2Binding
import profile.section.ProfileSection.Broadcast.UpcomingChannel
import subscribe.SubscribeInfo

class LanriVexUpcomingChannelViewHolder(
    private val binding: ItemLanrivexCardUpcomingChannelBinding,
    private val listener: Listener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(view: ViewGroup, listener: Listener): LanriVexUpcomingChannelViewHolder {
            return LanriVexUpcomingChannelViewHolder(
                binding = ItemLanrivexCardUpcomingChannelBinding.inflate(
                    LayoutInflater.from(view.context), view, false
                ),
                listener
            )
        }
    }

    fun bind(data: UpcomingChannel) {
        binding.listenButton.setOnClickListener {
            listener.onMoreClick()
        }

        binding.programButton.setOnClickListener {
            listener.onProgramClick(data.channelId, data.channelName)
        }

        // The list is submitted before the adapter is attached to programList. A new adapter on
        // every bind means a reused card never shows the previous channel's programs.
        val adapter = UpcomingProgramAdapter()
        adapter.submitList(data.programInfoList)
        binding.programList.adapter = adapter
    }

    interface Listener {
        /**
         * fallback reverses the toggle already applied to subscribeInfo and to the button. The
         * host calls it when the change can't be kept.
         */
        fun onReminderToggle(subscribeInfo: SubscribeInfo, fallback: () -> Unit)
        fun onMoreClick()
        fun onProgramClick(channelId: Long, channelName: String)
    }

    inner class UpcomingProgramAdapter(
        diffItemCallback: ItemDiffCallback = ItemDiffCallback()
    ) : ListAdapter<ProgramInfo, RecyclerView.ViewHolder>(diffItemCallback) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every row is created as a ProgramViewHolder, so the type check passes for each item.
            // A null item binds nothing.
            if (holder is ProgramViewHolder) {
                getItem(position)?.let {
                    holder.bind(it)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ProgramViewHolder(
                ItemLanrivexUpcomingProgram2Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        inner class ProgramViewHolder(
            private val binding: ItemLanrivexUpcomingProgram2Binding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(data: ProgramInfo) {
                val context = binding.viewIcon.context
                GlideImageLoader.factory.forContext(context)
                    .load(data.thumbnailUrl)
                    .build()
                    .setRoundedCorners(context, 16)
                    .loadInto(binding.viewIcon)

                // Only a positive start time is written, as 24-hour time such as 21:05. Otherwise
                // timeLabel is cleared.
                if (data.startedAt > 0) {
                    binding.timeLabel.text = CryptoUtils.formatDate(data.startedAt, "HH:mm")
                } else {
                    binding.timeLabel.text = ""
                }

                binding.programNameLabel.text = data.name
                // A program without subscribeInfo shows the button unselected, and tapping it does
                // nothing.
                binding.subscribeButton.isSelected = data.subscribeInfo?.isSubscribed ?: false
                binding.subscribeButton.setOnClickListener {
                    // The shared SubscribeInfo object in the submitted list is mutated in place.
                    // Its new state therefore survives later rebinds of the row, not just the
                    // button's look.
                    data.subscribeInfo?.let { subscribeInfo ->
                        subscribeInfo.isSubscribed = !subscribeInfo.isSubscribed
                        binding.subscribeButton.isSelected = subscribeInfo.isSubscribed

                        // The toggle is applied before the host is asked. If the host calls the
                        // fallback, the second flip restores both the flag and the button; for
                        // example, false becomes true and then false again.
                        listener.onReminderToggle(subscribeInfo) {
                            subscribeInfo.isSubscribed = !subscribeInfo.isSubscribed
                            binding.subscribeButton.isSelected = subscribeInfo.isSubscribed
                        }
                    }
                }
            }
        }
    }

    /**
     * Both checks use equals. An item whose fields changed is therefore seen as a different item,
     * so DiffUtil removes the old row and inserts a new one instead of updating it in place.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<ProgramInfo>() {
        override fun areItemsTheSame(oldItem: ProgramInfo, newItem: ProgramInfo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ProgramInfo, newItem: ProgramInfo): Boolean {
            return oldItem == newItem
        }
    }
}

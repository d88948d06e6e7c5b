package com.brivalor.profile2.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.library.utils.CryptoUtils
import com.tortenia.brivalor.android.databinding.ItemLanrivexCardUpcomingUserBinding
import profile.section.ProfileSection.Broadcast.UpcomingUser
import subscribe.SubscribeInfo

/**
 * The next scheduled broadcast of a user: its date, title and a reminder button.
 */
class UpcomingUserViewHolder(
    private val binding: ItemLanrivexCardUpcomingUserBinding,
    private val listener: Listener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(view: ViewGroup, listener: Listener): UpcomingUserViewHolder {
            return UpcomingUserViewHolder(
                binding = ItemLanrivexCardUpcomingUserBinding.inflate(
                    LayoutInflater.from(view.context), view, false
                ),
                listener
            )
        }
    }

    fun bind(data: UpcomingUser) {
        val scheduleInfo = data.scheduleInfo
        binding.labelTitle.text = scheduleInfo.title
        binding.labelMonth.text = CryptoUtils.formatDate(scheduleInfo.startTimestamp, "MMM")
        binding.labelDate.text = CryptoUtils.formatDate(scheduleInfo.startTimestamp, "dd")
        binding.labelDay.text = CryptoUtils.formatDate(scheduleInfo.startTimestamp, "EEE")

        val subscribeInfo = scheduleInfo.subscribeInfo
        binding.buttonUpcomingSubscribe.isSelected = subscribeInfo.isSubscribed
        binding.buttonUpcomingSubscribe.setOnClickListener {
            // The flag is flipped and shown at once; the failure callback flips it back.
            subscribeInfo.isSubscribed = !subscribeInfo.isSubscribed
            binding.buttonUpcomingSubscribe.isSelected = subscribeInfo.isSubscribed
            listener.onSubscribe(subscribeInfo) {
                subscribeInfo.isSubscribed = !subscribeInfo.isSubscribed
                binding.buttonUpcomingSubscribe.isSelected = subscribeInfo.isSubscribed
            }
        }
    }

    interface Listener {
        fun onSubscribe(subscribeInfo: SubscribeInfo, onFailureListener: () -> Unit)
    }
}

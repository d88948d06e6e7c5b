/*
 * Binds a date header row for the upcoming-channel list, choosing between hidden, a tomorrow
 * prefix with month and day, or weekday with month and day, from how many local days the item's
 * time lies after today.
 */
package com.brivalor.lanrivex.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.lanrivex.model.`object`.UpcomingItem
import com.brivalor.service.R as ServiceR
import com.tortenia.brivalor.android.R
import java.util.Calendar

class ChannelSeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var context: Context? = itemView.context
    private var timeLabel: TextView? = itemView.findViewById(R.id.label_time_line)
    private var tomorrowText = context?.getString(ServiceR.string.channel_program_tomorrow)

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ChannelSeparatorViewHolder {
            val view = inflater.inflate(R.layout.item_lanrivex_channel_upcoming_separate, parent, false)
            return ChannelSeparatorViewHolder(view)
        }
    }

    /**
     * Shifts both instants by the zone's raw offset and divides into whole days; e.g. with zero
     * offset, now at 90,000,000 ms is day 1 and a target at 180,000,000 ms is day 2, giving 1.
     */
    private fun dayDiffFromToday(targetMs: Long): Int {
        val timeZone = Calendar.getInstance().timeZone
        val offset = timeZone.rawOffset
        val msPerDay = (24 * 60 * 60 * 1000).toLong()
        val today = (System.currentTimeMillis() + offset) / msPerDay
        val target = (targetMs + offset) / msPerDay
        return (target - today).toInt()
    }

    fun bind(channelList: List<UpcomingItem>, index: Int) {
        val channel = channelList[index]

        val date = CryptoUtils.formatDate(channel.timeMillis, " MM/dd")
        // Reset to visible first because a recycled holder may have been hidden by an earlier
        // same-day item; past days also fall to the weekday branch.
        timeLabel?.visibility = View.VISIBLE
        when (dayDiffFromToday(channel.timeMillis)) {
            0 -> timeLabel?.visibility = View.GONE
            1 -> timeLabel?.text =  tomorrowText + date
            else ->timeLabel?.text = CryptoUtils.formatDate(channel.timeMillis, "E MM/dd")
        }
    }
}

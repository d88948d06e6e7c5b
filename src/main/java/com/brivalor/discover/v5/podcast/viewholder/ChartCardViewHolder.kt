/*
 * Fills one chart row with a child view per channel, each showing title, author, rank and icon,
 * and reports a tap on a channel to the listener. Ranks run across rows using CHANNELS_PER_ROW.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SongProgressListener
import app.card.PodcastChannelChartColumnInfo
import com.brivalor.discover.v5.podcast.presenter.PodcastPresenter.Companion.CHANNELS_PER_ROW
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.AppResources

class ChartCardViewHolder private constructor(view: View, val listener: SongProgressListener) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: SongProgressListener): ChartCardViewHolder {
            return ChartCardViewHolder(inflater.inflate(AppResources.Layout2.layout_mih_podcast_chart_card, parent, false), listener)
        }
    }

    /**
     * Children are removed first so a recycled row never keeps the previous row's channels; a null
     * column or data leaves the row empty.
     */
    fun bindChannels(type: String, column: PodcastChannelChartColumnInfo?) {
        (itemView as LinearLayout).removeAllViews()
        column?.data?.let { list ->
            for (channelIndex in list.indices) {
                LayoutInflater.from(itemView.context).inflate(AppResources.Layout2.layout_mih_podcast_channel_chart, itemView as LinearLayout, false).also {
                    ViewUtils.fixTextViewHeight(it.findViewById(AppResources.Id.label_title))
                    it.findViewById<TextView>(AppResources.Id.label_title).text = list[channelIndex].title
                    it.findViewById<TextView>(AppResources.Id.label_subtitle).text = list[channelIndex].author?.name
                    // Rank is one-based across rows: at adapter position 2, channel index 1 gives
                    // 2 * 3 + 1 + 1 = 8.
                    it.findViewById<TextView>(AppResources.Id.label_rank).text = (adapterPosition * CHANNELS_PER_ROW + channelIndex + 1).toString()
                    // With no image no load starts, and the newly inflated icon shows its layout
                    // default.
                    list[channelIndex].image?.let { url ->
                        GlideImageLoader.factory.forContext(itemView.context).load(url).build().skipMemoryCache().loadInto(it.findViewById(AppResources.Id.image_icon))
                    }
                    it.setOnClickListener {
                        // The position reported is zero-based, so the example above reports 7, and
                        // the link is built from the channel id.
                        listener.onSongProgress(type, list[channelIndex].id, "brivalor://podcast.channel/${list[channelIndex].id}", adapterPosition * CHANNELS_PER_ROW + channelIndex, null)
                    }
                    (itemView as LinearLayout).addView(it)
                }

            }
        }
    }

}

/*
 * Turns a mixed list of artist-page items into RecyclerView rows: concert cards, section titles
 * with an optional more marker, text rows and album rows. getCustomViewType maps each item's class
 * to a ViewType code, createItemViewHolder inflates the layout for that code, and onBindItemView
 * casts the holder and item back and calls that holder's bind. The item list is handed to
 * LoadMoreAdapter through the constructor, so positions here index the same list the base adapter
 * holds. Each bind sets every visibility, color and listener it touches, because holders are
 * reused across rows.
 */
package com.brivalor.three.more.artist.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.library.utils.DateFormatter
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Concert
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.brivalor.ui.listItem.ClickableConcertItem
import com.brivalor.ui.listItem.ClickableObjectItem
import com.brivalor.ui.listItem.ListItem
import com.brivalor.ui.listItem.TextListItem
import com.brivalor.ui.listItem.TitleListItem
import com.brivalor.ui.listItem.SelectableListItem
import com.brivalor.ui.util.ColorHelper
import com.tortenia.brivalor.android.R
import app.audio2.AudioQuality
import java.text.SimpleDateFormat
import java.util.Locale

class ArtistAdapter(private val items: ArrayList<ListItem>) : LoadMoreAdapter(items) {

    @SuppressLint("ResourceType")
    object ViewType {
        const val TYPE_OTHER = 0
        const val TYPE_CONCERT = 1
        const val TYPE_TITLE_MORE = 2
        const val TYPE_TEXT = 3
        const val TYPE_ALBUM = 4
    }

    override fun getCustomViewType(position: Int): Int {
        // The first matching branch wins, so if one item class extends another, the more specific
        // check must stay above it; anything unmatched becomes TYPE_OTHER.
        return when (items[position]) {
            is ClickableConcertItem -> ViewType.TYPE_CONCERT
            is TitleListItem -> ViewType.TYPE_TITLE_MORE
            is TextListItem -> ViewType.TYPE_TEXT
            is ClickableObjectItem -> ViewType.TYPE_ALBUM
            else -> ViewType.TYPE_OTHER
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // TYPE_OTHER and any code not listed here fall through with no binding, matching the empty
        // view created for them.
        when (getItemViewType(position)) {
            ViewType.TYPE_CONCERT -> {
                val holder = viewHolder as ConcertViewHolder
                holder.bind(items[position] as ClickableConcertItem)
            }
            ViewType.TYPE_TITLE_MORE -> {
                val holder = viewHolder as TitleMoreViewHolder
                // A TitleListItem is cast to SelectableListItem here, so each TitleListItem put in
                // the list must also be a SelectableListItem or this throws ClassCastException.
                holder.bind(items[position] as SelectableListItem)
            }
            ViewType.TYPE_TEXT -> {
                val holder = viewHolder as TextViewHolder
                holder.bind(items[position] as TextListItem)
            }
            ViewType.TYPE_ALBUM -> {
                val holder = viewHolder as AlbumViewHolder
                holder.bind(items[position] as ClickableObjectItem)
            }
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.TYPE_CONCERT -> ConcertViewHolder(inflater.inflate(R.layout.layout_card_artist_concert, parent, false))
            ViewType.TYPE_TITLE_MORE -> TitleMoreViewHolder(inflater.inflate(R.layout.layout_artistinfo_header_title, parent, false))
            ViewType.TYPE_TEXT -> TextViewHolder(inflater.inflate(R.layout.listview_item_artist_text, parent, false))
            ViewType.TYPE_ALBUM -> AlbumViewHolder(inflater.inflate(R.layout.listview_item_with_square_icon, parent, false))
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    private class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class TitleMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rootView: View = view
        private val sectionTitleLayout: View = itemView.findViewById(R.id.layout_listview_section_title)
        private val titleLabel: TextView = itemView.findViewById(R.id.label_title)
        private val moreLabel: View = itemView.findViewById(R.id.label_more)

        fun bind(titleMoreListItem: SelectableListItem) {
            // checkable drives both the more label and whether the title layout is enabled,
            // keeping the two in step; the click listener is attached either way.
            moreLabel.visibility = if (titleMoreListItem.checkable) View.VISIBLE else View.GONE
            titleLabel.text = titleMoreListItem.title
            rootView.setOnClickListener(titleMoreListItem.clickListener)
            sectionTitleLayout.isEnabled = titleMoreListItem.checkable
        }

    }

    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rootView: View = view
        private val titleLabel: TextView = itemView.findViewById(R.id.label_title)

        fun bind(textListItem: TextListItem) {
            titleLabel.text = textListItem.title
            rootView.setOnClickListener(textListItem.clickListener)
        }
    }

    class ConcertViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val kktixIcon: ImageView = itemView.findViewById(R.id.view_kktix)
        private val cardLayout: View = itemView.findViewById(R.id.layout_card)
        private val titleLabel: TextView = itemView.findViewById(R.id.label_title)
        private val timeLabel: TextView = itemView.findViewById(R.id.label_time)
        private val locationLabel: TextView = itemView.findViewById(R.id.label_location)

        fun bind(concertListItem: ClickableConcertItem) {
            // The cast requires the item wrapped by a ClickableConcertItem to be a Concert.
            val concert = concertListItem.item as Concert
            cardLayout.setOnClickListener(concertListItem.clickListener)
            titleLabel.text = concert.title
            locationLabel.text = concert.location
            kktixIcon.visibility = if (concert.isKktix) View.VISIBLE else View.GONE
            timeLabel.setTextColor(ColorHelper.parseColorResource(com.brivalor.service.R.color.sub_text))
            // Seconds are scaled to milliseconds, and toLong() runs before the multiply so
            // 1,700,000,000 becomes 1,700,000,000,000 in Long range instead of overflowing an Int.
            timeLabel.text = DateFormatter.formatDate(KKApp.appContext, concert.concertTime.toLong() * 1000)
            // Color and visibility are set on every bind so a recycled holder keeps nothing from
            // an earlier row.
            timeLabel.visibility = View.VISIBLE
        }

    }

    class AlbumViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val coverView: ImageView = itemView.findViewById(R.id.view_icon)
        private val explicitIcon: ImageView = itemView.findViewById(R.id.view_explicit)
        private val audioQualityIcon: ImageView = itemView.findViewById(R.id.image_audio_quality)
        private val subTitleLabel: TextView = itemView.findViewById(R.id.label_sub_title)
        private val titleLabel: TextView = itemView.findViewById(R.id.label_title)

        @SuppressLint("SetTextI18n")
        fun bind(albumListItem: ClickableObjectItem) {
            val album = albumListItem.item
            // Unauthorized albums use the sub_text color for both labels, so they read as dimmed
            // next to authorized ones.
            val color = ContextCompat.getColor(rootView.context, if (album.isAuthorized) com.brivalor.service.R.color.text else com.brivalor.service.R.color.sub_text)
            rootView.setOnClickListener(albumListItem.clickListener)
            explicitIcon.visibility = if (album.isExplicit) View.VISIBLE else View.GONE
            titleLabel.setTextColor(color)
            subTitleLabel.setTextColor(color)
            // Must come after setOnClickListener, which marks the view clickable; setting it here
            // keeps unauthorized albums unclickable even with a listener attached.
            rootView.isClickable = album.isAuthorized
            subTitleLabel.text = "${album.artist.artistName}/${album.date}"
            titleLabel.text = album.name
            // Loads the cover into coverView with 160 as the requested size, using the application
            // context rather than the row's.
            GlideImageLoader.forContext(KKApp.appContext).loadAlbum(album, 160).builder.loadInto(coverView)
            // Hi-res is checked first, so an album listing both labels shows only the hi-res icon;
            // each icon needs its quality listed by AudioQualityUtils and its label in
            // album.audioQualities, otherwise the icon is hidden so a recycled row drops a stale
            // badge.
            when {
                AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIRES_24BIT) && album.audioQualities.contains(AudioQuality.TYPE_HIRES_24BIT.label) -> {
                    audioQualityIcon.setImageResource(R.drawable.ic_hires_20)
                    audioQualityIcon.visibility = View.VISIBLE
                }
                AudioQualityUtils.isQualityListed(AudioQuality.TYPE_HIFI_16BIT) && album.audioQualities.contains(AudioQuality.TYPE_HIFI_16BIT.label) -> {
                    audioQualityIcon.setImageResource(R.drawable.ic_hifi_20)
                    audioQualityIcon.visibility = View.VISIBLE
                }
                else -> audioQualityIcon.visibility = View.GONE
            }
        }
    }

    private fun formatDate(pattern: String, timestamp: Long): String {
        return if (timestamp > 0) SimpleDateFormat(pattern, Locale.getDefault()).format(timestamp) else ""
    }

}

/*
 * Shows profile sections as rows, each with a title, an optional "more" label and a horizontal
 * strip of cards for followed playlists, playlists, albums or photos. ProfileItemInfo holds a
 * section type and its CardItem list, and CardItem flattens a UserPlaylist, Album or Photo into
 * title, subtitle, image URL and a playable flag. ProfileViewHolder and CardViewHolder map a click
 * back to a section through the adapter position and to a card through its index, then call the
 * ProfileListener method that fits the section type. bindProfile grows each row to at least
 * cardCount card views and shows at most cardCount cards; updateCardCount changes that limit and
 * redraws every row.
 */
package com.brivalor.lanrivex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Photo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.AppResources

class ProfileAdapter(private val itemInfoList: ArrayList<ProfileItemInfo>, private var cardCount: Int, private val listener: ProfileListener) : LoadMoreAdapter(itemInfoList) {
    object ProfileItemType {
        const val TYPE_FOLLOWED_PLAYLIST = 0
        const val TYPE_PLAYLIST = 1
        const val TYPE_ALBUM = 2
        const val TYPE_PHOTO = 3
    }

    interface ProfileListener {
        fun onPlaylistItemClick(playlist: UserPlaylist, isFollowedPlaylist: Boolean)
        fun onAlbumItemClick(album: Album)
        fun onPlaylistPlayClick(playlist: UserPlaylist)
        fun onUserMoreClick()
        fun onAlbumPlayClick(album: Album)
        fun onUserPlaylistPlayClick(playlist: UserPlaylist)
        fun onPlaylistMoreClick()
        fun onPhotoMoreClick()
        fun onAlbumMoreClick()
        fun onPhotoClick(photo:Photo, position: Int)
    }

    /**
     * type should be one of the ProfileItemType constants, since click handling and card casts
     * branch on it; cards starts empty and is filled by the caller.
     */
    class ProfileItemInfo(internal val type: Int, internal val title: String) {
        internal val cards = ArrayList<CardItem>()
    }

    internal class CardItem(item: Any) {
        internal var title: String
        internal lateinit var data: Any
        internal var subtitle: String
        internal var imageUrl: String
        internal var playable: Boolean

        /**
         * Every field starts empty and playable. A Photo sets only the image and data, so its
         * title stays empty, and bindProfile hides the info block for it. Any other item type
         * leaves the lateinit data unset, and reading it would throw.
         */
        init {
            this.title = ""
            this.subtitle = ""
            this.imageUrl = ""
            this.playable = true
            when (item) {
                is UserPlaylist -> {
                    this.title = item.name
                    this.subtitle = item.user.nickname
                    this.playable = true
                    this.imageUrl = item.coverPhoto.url
                    this.data = item
                }
                is Album -> {
                    this.title = item.name
                    this.subtitle = item.artist.artistName
                    this.playable = true
                    this.imageUrl = item.photo.url
                    this.data = item
                }
                is Photo -> {
                    this.playable = false
                    this.imageUrl = item.url
                    this.data = item
                }
            }
        }
    }

    inner class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val titleLayout: ConstraintLayout = itemView.findViewById(AppResources.Id.title_layout) as ConstraintLayout
        internal val titleView: TextView
        internal val moreView: TextView
        internal val itemCardList = ArrayList<CardViewHolder>()
        private val itemCardLayout: LinearLayout

        // Position in itemInfoList, without the header row
        internal val itemPosition: Int
            get() = adapterPosition - if (hasHeader()) 1 else 0

        init {
            titleView = titleLayout.findViewById(AppResources.Id.label_title) as TextView
            moreView = titleLayout.findViewById(AppResources.Id.label_more) as TextView
            // A title click counts as "more" only while moreView is shown, which bindProfile
            // allows only when the section has more cards than cardCount.
            titleLayout.setOnClickListener {
                val position = itemPosition
                if (moreView.visibility == View.GONE || position < 0) {
                } else {
                    when (itemInfoList[position].type) {
                        ProfileItemType.TYPE_FOLLOWED_PLAYLIST -> listener.onUserMoreClick()
                        ProfileItemType.TYPE_PLAYLIST -> listener.onPlaylistMoreClick()
                        ProfileItemType.TYPE_ALBUM -> listener.onAlbumMoreClick()
                        ProfileItemType.TYPE_PHOTO -> listener.onPhotoMoreClick()
                    }
                }
            }

            itemCardLayout = itemView.findViewById(AppResources.Id.item_people_info_card_layout) as LinearLayout
            // Card views already in the inflated layout are wrapped first, in child order;
            // addCardView appends any further ones after them.
            for (index in 0 until itemCardLayout.childCount) {
                val cardItem = itemCardLayout.getChildAt(index)
                itemCardList.add(CardViewHolder(cardItem, this))
            }
        }

        /**
         * Width 0 with weight 1 makes every added card take an equal share of the row. For
         * example, three cards each get a third of the width, minus the padding margin on each
         * side.
         */
        internal fun addCardView() {
            val context = itemCardLayout.context
            val itemCardView = LayoutInflater.from(context).inflate(AppResources.Layout.layout_card_profile, itemCardLayout, false)
            val padding = context.resources.getDimensionPixelSize(AppResources.DimenIds.people_info_card_padding)
            val lp = itemCardView.layoutParams as LinearLayout.LayoutParams
            lp.weight = 1f
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = 0
            lp.setMargins(padding, padding, padding, padding)
            itemCardLayout.addView(itemCardView)

            itemCardList.add(CardViewHolder(itemCardView, this))
        }

    }

    /**
     * The card's index is found by identity in the parent's itemCardList, so that list's order
     * must match the order of ProfileItemInfo.cards.
     */
    inner class CardViewHolder(internal val itemView: View, private val parentViewHolder: ProfileViewHolder) {
        internal val iconView: ImageView = itemView.findViewById(AppResources.Id.view_icon) as ImageView
        internal val playView: ImageView = itemView.findViewById(AppResources.Id.view_play) as ImageView
        internal val titleView: TextView = itemView.findViewById(AppResources.Id.label_title) as TextView
        internal val subtitleView: TextView = itemView.findViewById(AppResources.Id.label_subtitle) as TextView
        internal val infoLayout:View = itemView.findViewById(AppResources.Id.info_layout)

        init {
            // The data cast follows the section type. A wrong card kind in a section would throw
            // ClassCastException here. Photo clicks also pass the card index as the photo
            // position.
            itemView.setOnClickListener {
                val itemPosition = parentViewHolder.itemPosition
                val cardPos = parentViewHolder.itemCardList.indexOf(this@CardViewHolder)
                if (itemPosition < 0 || cardPos < 0) {
                } else {
                    when (itemInfoList[itemPosition].type) {
                        ProfileItemType.TYPE_FOLLOWED_PLAYLIST -> listener.onPlaylistItemClick(itemInfoList[itemPosition].cards[cardPos].data as UserPlaylist, true)
                        ProfileItemType.TYPE_PLAYLIST -> listener.onPlaylistItemClick(itemInfoList[itemPosition].cards[cardPos].data as UserPlaylist, false)
                        ProfileItemType.TYPE_ALBUM -> listener.onAlbumItemClick(itemInfoList[itemPosition].cards[cardPos].data as Album)
                        ProfileItemType.TYPE_PHOTO -> listener.onPhotoClick(itemInfoList[itemPosition].cards[cardPos].data as Photo, cardPos)
                    }
                }
            }

            // There is no photo branch; photo cards are never playable, so bindProfile hides their
            // play view.
            playView.setOnClickListener {
                val itemPosition = parentViewHolder.itemPosition
                val cardPos = parentViewHolder.itemCardList.indexOf(this@CardViewHolder)
                if (itemPosition < 0 || cardPos < 0) {
                } else {
                    when (itemInfoList[itemPosition].type) {
                        ProfileItemType.TYPE_FOLLOWED_PLAYLIST -> listener.onUserPlaylistPlayClick(itemInfoList[itemPosition].cards[cardPos].data as UserPlaylist)
                        ProfileItemType.TYPE_PLAYLIST -> listener.onPlaylistPlayClick(itemInfoList[itemPosition].cards[cardPos].data as UserPlaylist)
                        ProfileItemType.TYPE_ALBUM -> listener.onAlbumPlayClick(itemInfoList[itemPosition].cards[cardPos].data as Album)
                    }
                }
            }
        }
    }

    /**
     * position indexes itemInfoList directly, with no header offset applied here.
     */
    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        bindProfile(holder as ProfileViewHolder, itemInfoList[position])
    }

    override fun createItemViewHolder(inflater: LayoutInflater, group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(AppResources.Layout.item_people_info, group, false)
        return ProfileViewHolder(view)
    }

    /**
     * showMore is true only when the section holds more cards than cardCount. For example, 5 cards
     * with cardCount 3 shows the "more" label and the first 3 cards.
     */
    private fun bindProfile(viewHolder: ProfileViewHolder, profileItem: ProfileItemInfo) {
        val cardItems = profileItem.cards
        val count = cardItems.size
        val showMore = count > cardCount
        viewHolder.titleView.text = profileItem.title
        viewHolder.moreView.visibility = if (showMore) View.VISIBLE else View.GONE
        viewHolder.titleLayout.isClickable = showMore
        val currentCardViewCount = viewHolder.itemCardList.size

        // Make sure there are at least cardCount card views to fill
        if (currentCardViewCount < cardCount) {
            for (i in 0 until cardCount - currentCardViewCount) {
                viewHolder.addCardView()
            }
        }

        // Suppose there are 5 card views, cardCount is 3 and the section has 2 cards. Indexes 0
        // and 1 are shown. Index 2 is INVISIBLE, so it keeps its width. Indexes 3 and 4 are GONE.
        for (index in 0 until viewHolder.itemCardList.size) {
            val cardViewHolder = viewHolder.itemCardList[index]
            if (index >= count) {
                // Empty slots within cardCount keep their space in the row
                cardViewHolder.itemView.visibility = if (index < cardCount) View.INVISIBLE else View.GONE
            } else if (index < cardCount) {
                cardViewHolder.itemView.visibility = View.VISIBLE

                val item = cardItems[index]
                cardViewHolder.playView.visibility = if (item.playable) View.VISIBLE else View.GONE
                val context = viewHolder.itemView.context
                val data = item.data
                // Albums load through loadAlbum with a size argument of 160; playlists and photos
                // load from the URL held in CardItem.
                if (data is Album) {
                    GlideImageLoader.factory.forContext(context)
                            .loadAlbum(data, 160).builder
                            .setPlaceholderResource(viewHolder.itemView.context, ResourceIds.Drawable.bg_default_image_small)
                            .loadInto(cardViewHolder.iconView)
                } else {
                    GlideImageLoader.factory.forContext(context)
                            .loadUrl(item.imageUrl).builder
                            .setPlaceholderResource(viewHolder.itemView.context, ResourceIds.Drawable.bg_default_image_small)
                            .loadInto(cardViewHolder.iconView)
                }

                cardViewHolder.titleView.text = item.title
                cardViewHolder.subtitleView.text = item.subtitle
                // The title and subtitle block is hidden when the title is empty, which happens
                // for photo cards.
                cardViewHolder.infoLayout.visibility = if(item.title.isEmpty()) View.GONE else View.VISIBLE
            } else {
                // Card views beyond cardCount are hidden even when the section has cards for them.
                cardViewHolder.itemView.visibility = View.GONE
            }
        }
    }

    /**
     * Appends without notifying the adapter, so the caller must trigger a refresh.
     */
    fun addProfileItem(profileItem: ProfileItemInfo) {
        itemInfoList.add(profileItem)
    }

    /**
     * Returns the adapter position of the first section of this type, adding 1 when hasHeader() is
     * true, or -1 if none matches.
     */
    fun findItemPosition(type: Int): Int {
        val count = itemInfoList.size
        for (i in 0 until count) {
            if (type == itemInfoList[i].type) {
                return i + if (this.hasHeader()) 1 else 0
            }
        }
        return -1
    }

    /**
     * Use this to change the limit on a shown list; it rebinds every row with the new count.
     */
    fun updateCardCount(count: Int) {
        setCardCount(count)
        notifyDataSetChanged()
    }

    /**
     * Changes the limit only; rows already bound keep their old layout until the next bind.
     */
    fun setCardCount(count: Int) {
        cardCount = count
    }
}

/*
 * Feeds the profile screen's RecyclerView from a list of ProfileSection values, diffed by
 * ItemDiffCallback when ListAdapter receives a new list. Each section subclass maps to an ItemType
 * whose ordinal is the view type. getItemViewType picks it, onCreateViewHolder builds the matching
 * holder with one of the private listener objects, and onBindViewHolder casts holder and item back
 * and binds them. The listener objects are created once per adapter and shared by all holders of
 * their type. They translate holder events into calls on the single Listener passed in, several of
 * them as OnLanriVexCardAction values sent through onLanriVexAction.
 */
package com.brivalor.profile2

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.music.info.ArtistInfo
import model.UserBadge
import profile.section.ProfileSection
import com.brivalor.listenwithcard.OnLanriVexCardAction
import com.brivalor.profile2.viewholder.ActionButtonsViewHolder
import com.brivalor.profile2.viewholder.BroadcastHistoryViewHolder
import com.brivalor.profile2.viewholder.CollectionSectionViewHolder
import com.brivalor.profile2.viewholder.FanBadgeViewHolder
import com.brivalor.profile2.viewholder.FanListViewHolder
import com.brivalor.profile2.viewholder.GalleryViewHolder
import com.brivalor.profile2.viewholder.IsBroadcastingViewHolder
import com.brivalor.profile2.viewholder.LanriVexUpcomingChannelViewHolder
import com.brivalor.profile2.viewholder.TitleBarViewHolder
import com.brivalor.profile2.viewholder.UpcomingUserViewHolder
import com.brivalor.profile2.viewholder.UserProfileViewHolder
import com.brivalor.service.`object`.PhotoUrl
import subscribe.SubscribeInfo

/**
 * Adapter class for the profile RecyclerView
 *
 * @param listener
 * @constructor Profile adapter
 */
class ProfileAdapter(private val listener: Listener, diffItemCallback: ItemDiffCallback = ItemDiffCallback()) :
    ListAdapter<ProfileSection, RecyclerView.ViewHolder>(diffItemCallback) {

    companion object {
        /**
         * Its value 0 equals LISTEN_WITH_NEVER_BROADCAST.ordinal.
         */
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * Ordinals serve as view type ids, and create and bind agree because both read this same enum.
     * Inserting a constant shifts every later id; with this order PROFILE_HEADER is 7 and GALLERY
     * is 10.
     */
    enum class ItemType {
        LISTEN_WITH_NEVER_BROADCAST,
        LISTEN_WITH_HAS_BROADCAST,
        LISTEN_WITH_IS_BROADCASTING,
        LISTEN_WITH_UPCOMING_USER,
        LISTEN_WITH_UPCOMING_CHANNEL,
        FAN_BADGE,
        TITLE_BAR,
        PROFILE_HEADER,
        FAVORITE_ARTIST,
        SHARED_PLAYLIST,
        GALLERY
    }

    /**
     * Everything the adapter reports to its host. The private listener objects below are its only
     * callers in this class, and several of them go through onLanriVexAction with an
     * OnLanriVexCardAction.
     */
    interface Listener {
        /**
         * On play list add clicked
         *
         */
        fun onPlaylistAddClicked()

        /**
         * On play list clicked
         *
         * @param playlistId
         * @param playlistTitle
         */
        fun onPlaylistClicked(playlistId: String, playlistTitle: String)

        /**
         * On play list collect requested
         *
         * @param playlistId
         * @param isCollect
         * @param onCollectResult
         * @param id
         */
        fun onPlaylistCollectRequested(playlistId: String, isCollect: Boolean, id: Long, onCollectResult: (isCollect: Boolean) -> Unit)

        /**
         * On listen with action
         *
         * @param action
         */
        fun onLanriVexAction(action: OnLanriVexCardAction)

        /**
         * On photo clicked
         *
         * @param photo
         */
        fun onPhotoClicked(photo: PhotoUrl)

        /**
         * On share clicked
         *
         */
        fun onShareClicked()

        /**
         * On more clicked
         *
         */
        fun onMoreClicked()

        /**
         * On record clicked
         *
         */
        fun onRecordingClicked()

        /**
         * On edit profile clicked
         *
         */
        fun onEditProfileClicked()

        /**
         * On fan badge clicked
         *
         * @param userBadgeId
         */
        fun onFanBadgeClicked(userBadgeId: String)

        /**
         * On profile header clicked
         *
         */
        fun onProfileHeaderClicked()

        /**
         * On subscribe status requested
         *
         * @param decryptMsno
         * @param userName
         * @param onSubscribeStatusChanged
         */
        fun onSubscribeStatusRequested(decryptMsno: String, userName: String, onSubscribeStatusChanged: (followed: Boolean) -> Unit)

        /**
         * On users clicked
         *
         * @param artists
         */
        fun onArtistsListed(artists: List<ArtistInfo>)

        /**
         * On artist clicked
         *
         * @param artistId
         * @param artistName
         */
        fun onArtistClicked(artistId: String, artistName: String)

        /**
         * On upcoming channel subscribed
         *
         * @param channelId
         * @param channelName
         */
        fun onUpcomingChannelSubscribed(channelId: Long, channelName: String)

        /**
         * On badge list attached
         *
         * @param adapter
         */
        fun onBadgeListAttached(adapter: PagingDataAdapter<UserBadge, RecyclerView.ViewHolder>)
    }

    /**
     * Turns each broadcasting-card event into an OnLanriVexCardAction. A card click carries the
     * whole IsBroadcasting item as a share action, while name and following clicks carry only the
     * msno.
     */
    private val lanriVexListener: IsBroadcastingViewHolder.Listener =
        object : IsBroadcastingViewHolder.Listener {
            override fun onCardClick(lanriVexItem: ProfileSection.Broadcast.IsBroadcasting) {
                listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexShareClick(lanriVexItem))
            }

            override fun onChatRoomClick() {
                listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexResume)
            }

            override fun onActionClick(action: ProfileSection.Broadcast.IsBroadcasting.BroadcastAction) {
                listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexChannelAction(action))
            }

            override fun onNameClick(msno: String) {
                listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexFollowingOthersClick(msno = msno))
            }

            override fun onFollowingClick(msno: String) {
                listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexCheckFollowersClick(msno = msno))
            }
        }

    /**
     * The upcoming-user subscribe and the upcoming-channel reminder toggle below both become
     * OnLanriVexUpcomingSubscribe. Each passes onFailureListener through unchanged, so the host
     * can call back into the holder that raised the event.
     */
    private val upcomingUserListener: UpcomingUserViewHolder.Listener =
        object : UpcomingUserViewHolder.Listener {
            override fun onSubscribe(subscribeInfo: SubscribeInfo, onFailureListener: () -> Unit) {
                listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexUpcomingSubscribe(subscribeInfo, onFailureListener = onFailureListener))
            }
        }

    private val upcomingChannelListener: LanriVexUpcomingChannelViewHolder.Listener =
        object : LanriVexUpcomingChannelViewHolder.Listener {
            override fun onReminderToggle(subscribeInfo: SubscribeInfo, onFailureListener: () -> Unit) {
                listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexUpcomingSubscribe(subscribeInfo, onFailureListener = onFailureListener))
            }

            // A more click on the channel card emits OnLanriVexStop, while a program click
            // bypasses onLanriVexAction and goes straight to onUpcomingChannelSubscribed with the
            // channel id and name.
            override fun onMoreClick() {
                listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexStop)
            }

            override fun onProgramClick(channelId: Long, channelName: String) {
                listener.onUpcomingChannelSubscribed(channelId, channelName)
            }
        }

    /**
     * Badge clicks forward only the id. onAdapterReady passes the holder's inner PagingDataAdapter
     * out to the host, because this adapter binds no badge data itself: the FAN_BADGE bind step
     * only calls setupAdapter.
     */
    private val fanBadgeListener: FanBadgeViewHolder.BadgeListener =
        object : FanBadgeViewHolder.BadgeListener {
            override fun onBadgeClick(badgeId: String) {
                listener.onFanBadgeClicked(badgeId)
            }

            override fun onAdapterReady(pagingAdapter: PagingDataAdapter<UserBadge, RecyclerView.ViewHolder>) {
                listener.onBadgeListAttached(pagingAdapter)
            }
        }

    /**
     * Shared-playlist events pass straight through. onCollectResult is handed to the host
     * unchanged, so the host decides when, and with which value, the holder hears the collect
     * result.
     */
    private val sharedPlaylistListener: CollectionSectionViewHolder.Listener =
        object : CollectionSectionViewHolder.Listener {
            override fun onMoreClick() {
                listener.onPlaylistAddClicked()
            }

            override fun onItemClick(playlistId: String, playlistTitle: String) {
                listener.onPlaylistClicked(playlistId, playlistTitle)
            }

            override fun onToggleCollect(playlistId: String, isCollect: Boolean, id: Long, onCollectResult: (isCollect: Boolean) -> Unit) {
                listener.onPlaylistCollectRequested(playlistId, isCollect, id, onCollectResult)
            }
        }

    private val favoriteArtistListener: FanListViewHolder.ItemClickListener =
        object : FanListViewHolder.ItemClickListener {
            override fun onItemSelected(artistId: String, artistName: String) {
                listener.onArtistClicked(artistId, artistName)
            }
        }

    /**
     * For a follow toggle, the holder's text argument is forwarded as the userName of
     * onSubscribeStatusRequested, together with the holder's status callback. A followers click
     * goes to onProfileHeaderClicked and a followings click to onMoreClicked.
     */
    private val profileHeaderListener: UserProfileViewHolder.Listener =
        object : UserProfileViewHolder.Listener {
            override fun onFollowersClick() {
                listener.onProfileHeaderClicked()
            }

            override fun onUsersClick(artistInfoList: List<ArtistInfo>) {
                listener.onArtistsListed(artistInfoList)
            }

            override fun onFollowToggle(
                decryptMsno: String,
                text: String,
                onSubscribeStatusChanged: (Boolean) -> Unit
            ) {
                listener.onSubscribeStatusRequested(decryptMsno, text, onSubscribeStatusChanged)
            }

            override fun onFollowingsClick() {
                listener.onMoreClicked()
            }
        }

    /**
     * Each title bar click goes to a host call with a different name: favorite artist to
     * onRecordingClicked, shared playlist to onEditProfileClicked and gallery to onShareClicked.
     */
    private val titleBarListener: TitleBarViewHolder.TitleBarListener =
        object : TitleBarViewHolder.TitleBarListener {
            override fun onFavoriteArtistClick() {
                listener.onRecordingClicked()
            }

            override fun onSharedPlaylistClick() {
                listener.onEditProfileClicked()
            }

            override fun onGalleryClick() {
                listener.onShareClicked()
            }
        }

    private val galleryListener: GalleryViewHolder.PhotoClickListener =
        object : GalleryViewHolder.PhotoClickListener {
            override fun onPhotoClick(photo: PhotoUrl) {
                listener.onPhotoClicked(photo)
            }

        }

    /**
     * Checks run from top to bottom, and any section matching no listed subclass throws. For
     * example, a ProfileSection.FavoriteArtists item yields 8 and a ProfileSection.Gallery item
     * yields 10.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ProfileSection.Broadcast.NoBroadcast -> ItemType.LISTEN_WITH_NEVER_BROADCAST.ordinal
            is ProfileSection.Broadcast.HasBroadcast -> ItemType.LISTEN_WITH_HAS_BROADCAST.ordinal
            is ProfileSection.Broadcast.IsBroadcasting -> ItemType.LISTEN_WITH_IS_BROADCASTING.ordinal
            is ProfileSection.Broadcast.UpcomingUser -> ItemType.LISTEN_WITH_UPCOMING_USER.ordinal
            is ProfileSection.Broadcast.UpcomingChannel -> ItemType.LISTEN_WITH_UPCOMING_CHANNEL.ordinal
            is ProfileSection.FanBadge -> ItemType.FAN_BADGE.ordinal
            is ProfileSection.SharedPlaylist -> ItemType.SHARED_PLAYLIST.ordinal
            is ProfileSection.TitleBar -> ItemType.TITLE_BAR.ordinal
            is ProfileSection.ProfileHeader -> ItemType.PROFILE_HEADER.ordinal
            is ProfileSection.FavoriteArtists -> ItemType.FAVORITE_ARTIST.ordinal
            is ProfileSection.TitleBar -> ItemType.TITLE_BAR.ordinal
            is ProfileSection.Gallery -> ItemType.GALLERY.ordinal
            else -> throw Exception("Unknown ViewType")
        }
    }

    /**
     * The view type is recomputed from the item rather than read from the holder, and both casts
     * assume that creation and binding saw the same type. NO_BROADCAST binds only a start
     * callback, and FAN_BADGE binds no item data, only calling setupAdapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            ItemType.LISTEN_WITH_NEVER_BROADCAST.ordinal -> (holder as ActionButtonsViewHolder).bind { listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexStart) }
            // The positional lambda sends OnLanriVexStop and the trailing lambda sends
            // OnLanriVexStart.
            ItemType.LISTEN_WITH_HAS_BROADCAST.ordinal -> (holder as BroadcastHistoryViewHolder).bind(item as ProfileSection.Broadcast.HasBroadcast, { listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexStop) }) { listener.onLanriVexAction(OnLanriVexCardAction.OnLanriVexStart) }
            ItemType.LISTEN_WITH_IS_BROADCASTING.ordinal -> (holder as IsBroadcastingViewHolder).bind(item as ProfileSection.Broadcast.IsBroadcasting)
            ItemType.LISTEN_WITH_UPCOMING_USER.ordinal -> (holder as UpcomingUserViewHolder).bind(item as ProfileSection.Broadcast.UpcomingUser)
            ItemType.LISTEN_WITH_UPCOMING_CHANNEL.ordinal -> (holder as LanriVexUpcomingChannelViewHolder).bind(item as ProfileSection.Broadcast.UpcomingChannel)
            ItemType.FAN_BADGE.ordinal -> (holder as FanBadgeViewHolder).setupAdapter()
            ItemType.PROFILE_HEADER.ordinal -> (holder as UserProfileViewHolder).bind(item as ProfileSection.ProfileHeader)
            ItemType.SHARED_PLAYLIST.ordinal -> (holder as CollectionSectionViewHolder).bind(item as ProfileSection.SharedPlaylist)
            ItemType.FAVORITE_ARTIST.ordinal -> (holder as FanListViewHolder).bind(item as ProfileSection.FavoriteArtists)
            ItemType.TITLE_BAR.ordinal -> (holder as TitleBarViewHolder).bind(item as ProfileSection.TitleBar)
            ItemType.GALLERY.ordinal -> (holder as GalleryViewHolder).bind(item as ProfileSection.Gallery)
        }
    }

    /**
     * Any viewType outside the enum's ordinals throws. Each holder gets the listener object shared
     * by its type, while the first two types receive their callbacks at bind time instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.LISTEN_WITH_NEVER_BROADCAST.ordinal -> ActionButtonsViewHolder.create(parent)
            ItemType.LISTEN_WITH_HAS_BROADCAST.ordinal -> BroadcastHistoryViewHolder.create(parent)
            ItemType.LISTEN_WITH_IS_BROADCASTING.ordinal -> IsBroadcastingViewHolder.create(parent, lanriVexListener)
            ItemType.LISTEN_WITH_UPCOMING_USER.ordinal -> UpcomingUserViewHolder.create(parent, upcomingUserListener)
            ItemType.LISTEN_WITH_UPCOMING_CHANNEL.ordinal -> LanriVexUpcomingChannelViewHolder.create(parent, upcomingChannelListener)
            ItemType.FAN_BADGE.ordinal -> FanBadgeViewHolder.create(parent, fanBadgeListener)
            ItemType.SHARED_PLAYLIST.ordinal -> CollectionSectionViewHolder.create(parent, sharedPlaylistListener)
            ItemType.TITLE_BAR.ordinal -> TitleBarViewHolder.create(parent, titleBarListener)
            ItemType.PROFILE_HEADER.ordinal -> UserProfileViewHolder.create(parent, profileHeaderListener)
            ItemType.FAVORITE_ARTIST.ordinal -> FanListViewHolder.create(parent, favoriteArtistListener)
            ItemType.TITLE_BAR.ordinal -> TitleBarViewHolder.create(parent, titleBarListener)
            ItemType.GALLERY.ordinal -> GalleryViewHolder.create(parent, galleryListener)
            else -> throw Exception("Unknown ViewType")
        }
    }

    /**
     * Profile item diff callback
     *
     * @constructor Profile item diff callback
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<ProfileSection>() {
        /**
         * Override of areItemsTheSame, of DiffUtilCallback
         *
         * @param oldItem
         * @param newItem
         * @return [Boolean]
         */
        override fun areItemsTheSame(oldItem: ProfileSection, newItem: ProfileSection): Boolean {
            // Two unequal FanBadge items with the same badge id count as the same item, so
            // DiffUtil updates that row instead of removing and inserting it. Equal FanBadge items
            // and all other types fall back to equality as defined by ProfileSection.
            return if (oldItem is ProfileSection.FanBadge && newItem is ProfileSection.FanBadge && oldItem != newItem) {
                // Only the first component of badgeData is compared. Two badges whose badgeData
                // share the same first value but differ elsewhere count as the same item, while a
                // different first value makes DiffUtil remove the old row and insert the new one.
                oldItem.badgeData.first == newItem.badgeData.first
            } else {
                // For every other pairing, including items of different subclasses, identity is
                // full equality. Any changed field therefore makes DiffUtil treat the row as
                // removed and reinserted rather than changed.
                return oldItem == newItem
            }
        }

        /**
         * Override of areContentsTheSame, of DiffUtilCallback
         *
         * @param oldItem
         * @param newItem
         * @return [Boolean]
         */
        override fun areContentsTheSame(oldItem: ProfileSection, newItem: ProfileSection): Boolean {
            // Same rule as areItemsTheSame. Two unequal FanBadge items with the same first
            // badgeData value are reported as having unchanged content, so DiffUtil does not
            // rebind that row.
            return if (oldItem is ProfileSection.FanBadge && newItem is ProfileSection.FanBadge && oldItem != newItem) {
                oldItem.badgeData.first == newItem.badgeData.first
            } else {
                // DiffUtil asks this only after areItemsTheSame returned true. For non-FanBadge
                // pairs that already means the items are equal, and FanBadge pairs reach this
                // branch only when equal, so here the result is true.
                return oldItem == newItem
            }
        }
    }
}

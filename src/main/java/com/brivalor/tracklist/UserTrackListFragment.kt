/*
 * Shows one online playlist's header, primary actions and tracks, and serves as the view for a
 * TrackListPresenter. onCreate reads the fragment arguments and builds the presenter from them and
 * from buildPlaylistParams. onCreateView inflates the layout and creates the view controllers in a
 * fixed order, collecting them in viewControllers so they receive lifecycle events, configuration
 * changes and state restored from the arguments bundle. The presenter is attached only between
 * onStart and onStop; it calls the view methods here, and the controllers' listeners send user
 * actions back to it.
 */
package com.brivalor.tracklist

import com.brivalor.service.util.DarkModeHelper
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.behavior.BehaviorCriteria
import com.brivalor.discover.model.card.AlsoListenedCard
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.DateFormatter
import com.brivalor.profile2.ProfileFragment
import com.brivalor.searchfilter.view.SearchFilterFragment
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Banner
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.settings.view.AudioQualitySettingsFragment
import com.brivalor.tracklist.model.UserPlaylistManager
import com.brivalor.tracklist.presenter.TrackListPresenter
import com.brivalor.tracklist.userplaylist.UserPlaylistController
import com.brivalor.tracklist.viewcontroller.ViewController
import com.brivalor.tracklist.viewcontroller.header.CuratorHeaderViewController
import com.brivalor.tracklist.viewcontroller.message.CircleLoadingViewController
import com.brivalor.tracklist.viewcontroller.message.RetryIconViewController
import com.brivalor.tracklist.viewcontroller.primaryaction.PrimaryActionViewController
import com.brivalor.tracklist.viewcontroller.primaryaction.PrimaryActionViewController.PrimaryActionType
import com.brivalor.tracklist.viewcontroller.recycler.item.AlsoListenedPlaylistRecyclerItem
import com.brivalor.tracklist.viewcontroller.recycler.item.MarketingRecyclerItem
import com.brivalor.tracklist.viewcontroller.recycler.tracks.TracksRecyclerViewController
import com.brivalor.tracklist.viewcontroller.toolbar.MainToolbarViewController
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.activity.SlideUpActivity
import com.brivalor.ui.behavior.SwitchCollectionNoticeLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.customUI.BaseDialogFragment
import com.brivalor.ui.customUI.BaseActivity
import com.brivalor.ui.fragment.IntroFragment
import com.brivalor.ui.fragment.LatestNewsFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.UiHelper
import com.brivalor.ui.util.WebBrowserUtil
import com.brivalor.ui.util.protocol.KKProtocol
import com.brivalor.ui.viewcontroller.EmptyViewController
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.TrackListBinding
import app.eventlog.OnlinePlaylistLog
import model.PlaylistFilterData
import org.koin.android.ext.android.get
import usertracklist.UserTrackListView

/**
 * Builder writes the arguments this fragment reads, so each key read in readArguments has a
 * matching Builder setter or a fallback default.
 */
class UserTrackListFragment : BaseFragment(), UserTrackListView {
    /**
     * Stays empty until readArguments runs in onCreate. setToolbarTitle can later replace
     * playlistTitle, and toString uses playlistId.
     */
    private var playlistId: String = ""
    private var playlistTitle: String = ""
    private var playlistParentId: String = ""
    private var artistId: String = ""
    /**
     * Replaced in readArguments by the serialized "criteria" argument when one is present. It is
     * passed to the play params, the discover card controller and the track action dialog.
     */
    private var criteria: BehaviorCriteria = BehaviorCriteria()
    private var ubSourceType: String = ""
    private var streamEndSourceType: String = ""
    private var streamEndSourceId: String = ""
    /**
     * Null until showDiscoverCard adds a footer card. onResume uses it to resync that card's
     * status.
     */
    private var cardItem: AlsoListenedPlaylistRecyclerItem? = null
    /**
     * Holds every controller that must observe the fragment lifecycle, get configuration changes
     * and restore from arguments. onCreateView clears and refills it, and showCuratorHeader may
     * add the header again only if it is missing.
     */
    private val viewControllers = ArrayList<ViewController<*, *>>()

    /**
     * Assigned in onCreateView, so using it or any controller below before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingView: TrackListBinding
    private lateinit var toolbarViewController: MainToolbarViewController
    private lateinit var emptyViewController: EmptyViewController
    private lateinit var curatorHeaderViewController: CuratorHeaderViewController
    private lateinit var primaryActionViewController: PrimaryActionViewController
    private lateinit var retryIconViewController: RetryIconViewController
    private lateinit var tracksRecyclerViewController: TracksRecyclerViewController
    private lateinit var userTrackListPresenter: TrackListPresenter
    private lateinit var circleLoadingViewController: CircleLoadingViewController
    private lateinit var themeFactory: ThemeDecorator

    /**
     * With expand true, the toolbar takes the decorator's normal theme, and the cast button gets
     * the navigation tint only outside night mode. With expand false, the cast button is white and
     * the toolbar gets transparent and white colors so it reads over the collapsed header.
     */
    private fun applyToolbarTheme(expand: Boolean) {
        if (expand) {
            if (DarkModeHelper.isNightMode().not()) {
                toolbarViewController.setCastButtonTint(ThemeDecorator.resolveNavigationTintColor(context))
            }
            themeFactory.onAttached(toolbarViewController.toolbar)
        } else {
            toolbarViewController.setCastButtonTint(ContextCompat.getColor(requireContext(), android.R.color.white))
            themeFactory.applyToolbarColors(
                toolbarViewController.toolbar,
                com.brivalor.service.R.color.transparent,
                com.brivalor.service.R.color.brivalor_white,
                com.brivalor.service.R.color.brivalor_white
            )
        }
    }

    /**
     * Without arguments, every field keeps its default. Missing string keys fall back to "" except
     * the two source types, which default to "online-playlist".
     */
    private fun readArguments() {
        arguments?.let { argument ->
            playlistId = argument.getString(BUNDLE_PLAYLIST_ID, "")
            playlistTitle = argument.getString(BUNDLE_PLAYLIST_TITLE, "")
            playlistParentId = argument.getString(BUNDLE_PLAYLIST_PARENT_ID, "")
            artistId = argument.getString(BUNDLE_ARTIST_ID, "")
            // A missing or null "criteria" value gives a fresh BehaviorCriteria, so criteria is
            // never null.
            criteria = argument.getSerializable("criteria") as BehaviorCriteria? ?: BehaviorCriteria()
            ubSourceType = argument.getString(BUNDLE_UB_SOURCE_TYPE, "online-playlist")
            streamEndSourceType = argument.getString(BUNDLE_STREAM_END_SOURCE_TYPE, "online-playlist")
            // The fallback is the playlistId read two lines above, so an unset stream-end source
            // id follows the playlist, e.g. "123".
            streamEndSourceId = argument.getString(BUNDLE_STREAM_END_SOURCE_ID, playlistId)
        }
    }

    private fun setUpEmptyView() {
        // Shares layoutMessageControl with the retry and loading controllers, which then switch
        // their own content within that container.
        emptyViewController = EmptyViewController(bindingView.layoutMessageControl).also { emptyVC ->
            emptyVC.setMessage(getString(com.brivalor.service.R.string.data_not_exist))
            viewControllers.add(emptyVC)
        }
    }

    private fun setUpCuratorHeader() {
        curatorHeaderViewController = CuratorHeaderViewController(bindingView.layoutHeaderContainer).also { curatorVC ->
            curatorVC.addListener(object : CuratorHeaderViewController.CuratorHeaderListener {
                // Each header callback only forwards the click to the presenter, which decides
                // what to show.
                override fun onDescriptionClick() {
                    userTrackListPresenter.showDescription()
                }

                override fun onBadgeClick() {
                    userTrackListPresenter.showPlaylistInfo()
                }

                // The presenter's bundle is built only after toggleCollect has run. It replaces
                // this fragment's arguments, and its IS_COLLECT flag is the value logged with the
                // stream-end source.
                override fun onTitleClick() {
                    userTrackListPresenter.toggleCollect()

                    userTrackListPresenter.buildArguments().also {
                        // Replacing the bundle lets later reads of arguments, including the state
                        // restore in onCreateView, see the presenter's values.
                        replaceCurrentBundle(it)

                        OnlinePlaylistLog.logSwitch(
                            streamEndSourceType,
                            streamEndSourceId,
                            it.getBoolean(IS_COLLECT)
                        )
                    }
                }

                override fun onSearchClick() {
                    userTrackListPresenter.showPlaylistOwnership()
                }

                override fun onSearchFocus() {
                    userTrackListPresenter.openPlaylistFilter()
                }
            })
            // Added here and again in showCuratorHeader, which checks contains first to avoid a
            // second entry.
            viewControllers.add(curatorVC)
        }
    }

    private fun setUpCircleLoading() {
        circleLoadingViewController = CircleLoadingViewController(bindingView.layoutMessageControl).also { circleLoadingVC ->
            viewControllers.add(circleLoadingVC)
        }
    }

    /**
     * Builds the PlayParams for the presenter. type starts at 13 with playlistId as source id. A
     * non-empty artistId switches type to 16 and the source id to that artist, e.g. artistId "a1"
     * gives type 16 and source "a1".
     */
    private fun buildPlaylistParams(): PlayParams {
        return PlayParams().also { playParams ->
            playParams.key = playlistId
            playParams.type = 13
            // The setters are chained, so each is assumed to return the same behavior data object.
            playParams.behaviorData.setTabName(KKApp.referrerUrl)
                .setScreenName(getDefaultScreenName())
                .setSourceType(ubSourceType)
                .setSourceId(playlistId)
                .setCriteria(criteria)

            if (artistId.isNotEmpty()) {
                playParams.type = 16
                playParams.behaviorData.setSourceId(artistId)
            }

            // An empty parent id leaves behaviorData.parentId as the PlayParams default.
            if (playlistParentId.isNotEmpty()) {
                playParams.behaviorData.parentId = playlistParentId
            }

            // applyData copies from the finished behavior data first. The two with calls then run
            // last, so their source type and id are the ones applied.
            playParams.streamEndData.applyData(playParams.behaviorData, playParams)
            playParams.streamEndData.withSourceType(streamEndSourceType)
            playParams.streamEndData.withSourceId(streamEndSourceId)
        }
    }

    private fun setUpPrimaryAction() {
        // Must be set up before setUpToolbar, which reads this controller's expansion state to
        // pick the toolbar theme.
        primaryActionViewController = PrimaryActionViewController(bindingView.layoutCoordinator).also { primaryVC ->
            primaryVC.addListener(object : PrimaryActionViewController.PrimaryActionListener {
                override fun onExpandFinished() {}

                // Collapse and expand switch the toolbar theme at the start of the animation. The
                // finish callback does nothing.
                override fun onCollapseStarted() {
                    applyToolbarTheme(false)
                }

                override fun onExpandStarted() {
                    applyToolbarTheme(true)
                }

                override fun onDownloadAll() {
                    userTrackListPresenter.downloadPlaylist()
                }

                override fun onAddToQueue() {
                    userTrackListPresenter.addPlaylistToQueue()
                }

                // This callback, despite its name, forwards to the presenter's playPlaylist.
                override fun onAddToPlaylist() {
                    userTrackListPresenter.playPlaylist()
                }

                override fun onPlay() {
                    userTrackListPresenter.playWithHifiCheck()
                }

                // -1f makes the division floating point. For example, offset -150 with
                // totalScrollRange 300 gives header alpha 0.5, and offset 0 gives 0.
                override fun onAppBarOffsetChanged(offset: Int, totalScrollRange: Int) {
                    curatorHeaderViewController.setAlpha(-1f * offset / totalScrollRange)
                }
            })

            // Sets the four action buttons this screen offers.
            primaryVC.setActions(
                PrimaryActionType.PLAY,
                PrimaryActionType.ADD_TO_QUEUE,
                PrimaryActionType.ADD_TO_PLAYLIST,
                PrimaryActionType.DOWNLOAD
            )

            // Restores this controller's state from the arguments bundle as soon as it is created.
            arguments?.let { primaryVC.onRestoreInstanceState(it) }
            // After the restore above, the forEach in onCreateView restores this controller from
            // the same arguments again.
            viewControllers.add(primaryVC)
        }
    }

    private fun setUpTracksRecycler() {
        tracksRecyclerViewController = TracksRecyclerViewController(bindingView.recyclerview).also { tracksVC ->
            tracksVC.addListener(object : TracksRecyclerViewController.TracksListener {
                // Refreshes only the added track's row, by its id.
                override fun onTrackAdded(track: Track) {
                    tracksVC.refreshTrack(track.id)
                }

                // Logs the click first, then queues a confirmation dialog. Nothing is removed
                // unless the user confirms.
                override fun onDownloadClick(track: Track) {
                    OnlinePlaylistLog.logCollectClick(track, streamEndSourceType, streamEndSourceId)

                    KKApp.dialogQueue.addDialog(
                        DialogFactory.createRemoveCollectionDialogWithActions(
                            {
                                // On confirm, the presenter removes the track, the list refreshes
                                // and the uncollect is logged with the track id as text.
                                userTrackListPresenter.removeTrack(track)
                                tracksVC.refresh()
                                SwitchCollectionNoticeLogger.logSwitchCollectionUncollect(track.id.toString(), "song")
                            },
                            {
                                SwitchCollectionNoticeLogger.logSwitchCollectionCancel("song")
                            }
                        )
                    )
                }

                // Both position callbacks go to the presenter, which owns the track list and
                // playback.
                override fun onPositionChanged(position: Int) {
                    userTrackListPresenter.onTrackSelected(position)
                }

                override fun onItemPlayed(position: Int) {
                    userTrackListPresenter.showTrackPosition(position)
                }

                // Clears the load-more state at once. No further page is requested here.
                override fun onLoadMore() {
                    tracksRecyclerViewController.setLoadingMore(false)
                }
            })

            tracksVC.registerCallback(object : TracksRecyclerViewController.TracksCallback {
                // Read on each call, so the recycler always gets the presenter's current params
                // rather than a copy taken at setup.
                override fun getSource(): PlayParams {
                    return userTrackListPresenter.playerPlaylistParams
                }
            })

            viewControllers.add(tracksVC)
        }
    }

    private fun setUpRetryIcon() {
        retryIconViewController = RetryIconViewController(bindingView.layoutMessageControl).also { retryVC ->
            retryVC.addListener(object : RetryIconViewController.RetryListener {
                // Retrying resets the primary actions first, then asks the presenter to reload
                // through removePlaylist(true).
                override fun onRetry() {
                    primaryActionViewController.resetActions()
                    userTrackListPresenter.removePlaylist(true)
                }
            })
            viewControllers.add(retryVC)
        }
    }

    /**
     * Runs last in onCreateView because applyToolbarTheme needs primaryActionViewController, which
     * is already restored from the arguments.
     */
    private fun setUpToolbar() {
        toolbarViewController = MainToolbarViewController(bindingView.toolbar).also { toolbarVC ->
            toolbarVC.setOverflowVisible(true)
            toolbarVC.setNavigationIcon(R.drawable.ic_back_toolbar)
            toolbarVC.setTitleTextAppearance(R.style.UserTrackListToolBarTitleTextAppearance)
            toolbarVC.setTitle(playlistTitle)
            toolbarVC.addListener(object : MainToolbarViewController.ToolbarListener {
                override fun onNavigationClicked() {
                    requireActivity().onBackPressed()
                }

                override fun onOverflowClicked() {
                    userTrackListPresenter.showPlaylistMenu()
                }
            })
        }
        // Picks the expanded theme only when the restored state is EXPAND. Any other state gets
        // the collapsed colors.
        applyToolbarTheme(primaryActionViewController.state == PrimaryActionViewController.ExpansionState.EXPAND)

        // Added after the theme is applied, so it is also observed and restored in the
        // onCreateView loop.
        viewControllers.add(toolbarViewController)
    }

    /**
     * Arguments with the from-tag flag set give the tag variant. Missing arguments or flag give
     * the plain name. getCurrentScreenName below always returns the plain name.
     */
    override fun getDefaultScreenName(): String {
        return if (arguments?.getBoolean(BUNDLE_IS_FROM_TAG, false) == true) {
            "Tag list_Online playlist more"
        } else {
            "Online playlist more"
        }
    }

    override fun getCurrentScreenName(): String {
        return "Online playlist more"
    }

    /**
     * A count of 0 shows the generic collections label, and any other count shows its formatted
     * value. The published and unpublished cases differ in title text and icon.
     */
    override fun showPlaylistCollectors(userPlaylist: Playlist, isPublished: Boolean) {
        val collectionString = if (userPlaylist.collectedCount == 0L) {
            getString(com.brivalor.service.R.string.collections)
        } else {
            UiHelper.formatLongCount(userPlaylist.collectedCount)
        }

        // The blue collected icon marks a playlist the user has collected. The white icon is for
        // one not collected.
        @DrawableRes val collectionButtonIconResId = if (userPlaylist.isCollected) {
            R.drawable.ic_collected_24_blue
        } else {
            R.drawable.ic_collect_24_white
        }

        // Visibility follows isPublished, yet the title and icon are set in both branches.
        curatorHeaderViewController.setVisible(isPublished)

        if (isPublished) {
            curatorHeaderViewController.setTitle(collectionString)
            curatorHeaderViewController.setIconResId(collectionButtonIconResId)
        } else {
            // Puts the formatted count into the collectors format string. The icon is always the
            // white collected one.
            val collectorString = getString(com.brivalor.service.R.string.collectors)
            curatorHeaderViewController.setTitle(
                String.format(
                    collectorString,
                    UiHelper.formatLongCount(userPlaylist.collectedCount)
                )
            )
            curatorHeaderViewController.setIconResId(R.drawable.ic_collected_24_white)
        }
    }

    /**
     * attach runs on every call, but the list entry is added only once, so lifecycle and config
     * events are not sent twice.
     */
    override fun showCuratorHeader() {
        curatorHeaderViewController.attach()
        if (viewControllers.contains(curatorHeaderViewController).not()) {
            viewControllers.add(curatorHeaderViewController)
        }
    }

    /**
     * Keeps playlistTitle in step so openAddToPlaylist passes the current title.
     */
    override fun setToolbarTitle(title: String) {
        playlistTitle = title
        toolbarViewController.setTitle(title)
    }

    /**
     * The card's controller uses the fixed screen name and this playlist's id and criteria. When
     * its sync finishes, the track list refreshes. The item is kept in cardItem so onResume can
     * resync it.
     */
    override fun showDiscoverCard(card: AlsoListenedCard) {
        cardItem = AlsoListenedPlaylistRecyclerItem(
            UserPlaylistController(this, "Online playlist more", playlistId, criteria), card,
            object : AlsoListenedPlaylistRecyclerItem.SyncCompleteListener {
                override fun onSyncComplete() {
                    tracksRecyclerViewController.refresh()
                }
            }
        ).also { tracksRecyclerViewController.addFooter(it) }

        tracksRecyclerViewController.showLoadingFooter()
    }

    /**
     * Does nothing when not attached to an activity. The activity screenshot is taken at 0.5 scale
     * before the intent starts, and the tracks are handed over through the static
     * AddPlaylistActivity.setTracks rather than the intent.
     */
    override fun openAddToPlaylist(tracks: ArrayList<Track>) {
        activity?.let { fragmentActivity ->
            SlideUpActivity.setPendingBitmap(
                BitmapUtils.captureActivity(fragmentActivity, 0.5f)
            )

            AddPlaylistActivity.setTracks(tracks)
            val intent = Intent(
                fragmentActivity,
                AddPlaylistActivity::class.java
            ).apply {
                putExtra("is_album_tracks", false)
                putExtra("new_playlist_name", playlistTitle)
                putExtra("screen_name", userTrackListPresenter.title)
            }
            // The result comes back to the activity with request code 1.
            // overridePendingTransition(0, 0) turns off the default transition animation.
            fragmentActivity.startActivityForResult(intent, 1)
            fragmentActivity.overridePendingTransition(0, 0)
        }
    }

    override fun showSearchFilter(filter: PlaylistFilterData) {
        // The filter state is set on the new fragment before it replaces the current one.
        SearchFilterFragment.newInstance(1)
            .apply { filterState = filter }
            .also { FragmentSwitcher.replaceFragmentWithOptions(requireActivity().supportFragmentManager, it, false, true) }
    }

    /**
     * Read from user-scoped preferences, keyed by the presenter's current play params type and
     * key.
     */
    override fun getSortOrder(): Int {
        return PreferenceManager2.getUserScopedStoreR().getOnlinePlaylistOrder(
            userTrackListPresenter.playerPlaylistParams.type,
            userTrackListPresenter.playerPlaylistParams.key
        )
    }

    /**
     * Uses the fragment tag to skip opening a second sort dialog while one is already showing.
     */
    override fun showSortDialog(isPublished: Boolean, sortOrder: Int) {
        (requireActivity().supportFragmentManager.findFragmentByTag("UserTrackListSortDialog") as BaseDialogFragment?)?.let { baseDialogFragment ->
            if (baseDialogFragment.dialog?.isShowing == true) {
                return
            }
        }

        // Passes both the sortOrder supplied by the caller and the stored order from getSortOrder.
        ActionDialogFactory.createSortDialog(requireContext(), sortOrder, playlistId, getSortOrder(), isPublished).also { sortDialog ->
            sortDialog.show(requireActivity().supportFragmentManager, "UserTrackListSortDialog")
        }
    }

    override fun setUpdateTime(description: String) {
        // Puts the description into the update-time format string and shows the result in the
        // header.
        String.format(getString(com.brivalor.service.R.string.update_time), description).also { curatorHeaderViewController.setDescription(it) }
    }

    override fun showActionDialog(userPlaylist: Playlist) {
        // Opens the share dialog only when both the activity and its fragment manager are present.
        activity?.let { it.supportFragmentManager?.let { fragmentManager -> ActionDialogFactory.showPlaylistShareDialog(it, fragmentManager, userPlaylist.toUserPlaylist()) } }
    }

    override fun enablePrimaryAction() {
        primaryActionViewController.show()
    }

    override fun resetCuratorHeader() {
        curatorHeaderViewController.showDescription()
    }

    override fun hideLoading() {
        circleLoadingViewController.hide()
    }

    override fun hideCuratorHeader() {
        curatorHeaderViewController.hideDescription()
    }

    /**
     * The dialog is shown with an empty tag. Its menu listener carries the stream-end source type
     * and id.
     */
    override fun showAddToPlaylistDialog(tracks: ArrayList<Track>, size: Int) {
        activity?.let {
            ActionDialogFactory.createTrackActionDialog(
                it,
                tracks,
                size,
                userTrackListPresenter.playerPlaylistParams.type,
                "Playlist",
                criteria, null,
                TrackMenuListener(streamEndSourceType, streamEndSourceId)
            ).also { trackDialog ->
                trackDialog.show(it.supportFragmentManager, "")
            }
        }
    }

    /**
     * Shows the overflow again, because showEmptyView and showRetryView hide it.
     */
    override fun showTracks(tracks: ArrayList<Track>) {
        toolbarViewController.setOverflowVisible(true)
        tracksRecyclerViewController.setTracks(tracks)
    }

    override fun showLoading() {
        circleLoadingViewController.show()
    }

    /**
     * False when the arguments or the flag are missing.
     */
    override fun isFromPublished(): Boolean {
        return arguments?.getBoolean(BUNDLE_IS_FROM_PUBLISHED, false) == true
    }

    /**
     * Like showEmptyView, this gives the toolbar the normal theme and hides the overflow before
     * showing its message controller.
     */
    override fun showRetryView() {
        themeFactory.onAttached(toolbarViewController.toolbar)
        toolbarViewController.setOverflowVisible(false)
        retryIconViewController.show()
    }

    override fun disablePrimaryAction() {
        primaryActionViewController.hide()
    }

    override fun setCuratorDescription(description: String) {
        curatorHeaderViewController.setDescription(description)
    }

    /**
     * The same URL feeds both the cover and the blurred background.
     */
    override fun setCuratorImage(imageUrl: String) {
        curatorHeaderViewController.loadCoverImage(imageUrl)
        curatorHeaderViewController.loadBlurImage(imageUrl)
    }

    override fun showEmptyView() {
        themeFactory.onAttached(toolbarViewController.toolbar)
        toolbarViewController.setOverflowVisible(false)
        emptyViewController.show()
    }

    /**
     * The subtitle is shown only for playlists that are not local.
     */
    override fun showCurator(avatarUrl: String, curatorName: String, isLocalPlaylist: Boolean) {
        curatorHeaderViewController.showDescription()
        curatorHeaderViewController.showBadge()
        curatorHeaderViewController.loadCuratorImage(avatarUrl)
        curatorHeaderViewController.setCuratorName(curatorName)

        if (isLocalPlaylist.not()) {
            curatorHeaderViewController.showSubtitle()
        } else {
            curatorHeaderViewController.hideSubtitle()
        }
    }

    override fun openCreatorProfile(userPlaylist: Playlist) {
        val fragmentManager = requireActivity().supportFragmentManager
        val id = userPlaylist.user.userId
        val nickname = userPlaylist.user.nickname
        FragmentSwitcher.replaceFragment(fragmentManager, ProfileFragment.newInstance(id, nickname))
    }

    override fun openPlaylistEdit(userPlaylist: Playlist) {
        FragmentSwitcher.replaceFragment(requireActivity().supportFragmentManager, IntroFragment.newInstanceForPlaylist(userPlaylist.toUserPlaylist()))
    }

    /**
     * Adds a clickable banner header. "native" runs the banner uri through KKProtocol. "url" and
     * "url_parameter" open it in the external browser when uriTarget is "external", or otherwise
     * in an in-app LatestNewsFragment. Other uriType values do nothing.
     */
    override fun showMarketingContent(marketingContent: Banner, playlistId: String) {
        tracksRecyclerViewController.addHeader(
            MarketingRecyclerItem(
                marketingContent,
                object : MarketingRecyclerItem.MarketingClickListener {
                    override fun onMarketingClicked(marketingContent: Banner) {
                        when (marketingContent.uriType) {
                            "native" -> {
                                (context as BaseActivity)
                                    .let { KKProtocol(it) }
                                    .execute(marketingContent.uri)
                            }
                            "url", "url_parameter" -> {
                                if (marketingContent.uriTarget == "external") {
                                    marketingContent.let {
                                        // Skipped when the fragment has no context.
                                        context?.let { WebBrowserUtil.browseSimple(it, marketingContent.uri) }
                                    }
                                } else {
                                    requireActivity().supportFragmentManager
                                        .let {
                                            FragmentSwitcher.replaceFragmentWithOptions(
                                                it,
                                                LatestNewsFragment.Builder()
                                                    .setUrl(marketingContent.uri)
                                                    .build(),
                                                true,
                                                true
                                            )
                                        }
                                }
                            }
                        }
                    }
                }
            )
        )
        // Sets the load-more state to true and then shows the header just added.
        tracksRecyclerViewController.setLoadingMore(true)
        tracksRecyclerViewController.showHeader()
    }

    /**
     * Opens the playlist action dialog only when no dialog with this tag is showing. A missing
     * fragment or dialog counts as not showing.
     */
    override fun showUserPlaylistActionDialog(userPlaylist: Playlist) {
        val createActionDialogFragment = (requireActivity().supportFragmentManager.findFragmentByTag("UserTrackListActionDialog") as BaseDialogFragment?)
        val isShowing = createActionDialogFragment?.dialog?.isShowing ?: false
        if (isShowing.not()) {
            requireContext().apply {
                ActionDialogFactory.createUserPlaylistDialog(this, this@UserTrackListFragment, userPlaylist.toUserPlaylist()).also { actionDialog ->
                    actionDialog.show(requireActivity().supportFragmentManager, "UserTrackListActionDialog")
                }
            }
        }
    }

    override fun hideOverflowMenu() {
        toolbarViewController.setOverflowVisible(false)
    }

    override fun showOverflowMenu() {
        toolbarViewController.setOverflowVisible(true)
    }

    override fun showSettingsPopup() {
        FragmentSwitcher.replaceFragmentWithOptions(
            requireActivity().supportFragmentManager,
            AudioQualitySettingsFragment.create("popup"),
            false,
            true
        )
    }

    override fun onDismiss() {
        // Do nothing.
    }

    override fun setAlbumInfo(album: Album) {
        curatorHeaderViewController.loadCoverFromAlbum(album)
        curatorHeaderViewController.loadBlurFromAlbum(album)
    }

    override fun hideCuratorInfo() {
        curatorHeaderViewController.hideBadge()
    }

    /**
     * setPackage limits the broadcast to receivers in this app's own package. Nothing is sent
     * while detached.
     */
    override fun sendCollectionChangedBroadcast() {
        activity?.let { context ->
            val intent = Intent("PLAYLIST_COLLECTION_CHANGED").apply {
                setPackage(context.packageName)
            }
            context.sendBroadcast(intent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards the change to every registered controller.
        viewControllers.forEach { viewController ->
            viewController.onConfigurationChanged(newConfig)
        }
    }

    /**
     * readArguments must run before the presenter is built, because its constructor and
     * buildPlaylistParams read the fields it sets. The three get() calls resolve the remaining
     * dependencies through Koin by type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())

        readArguments()

        userTrackListPresenter = TrackListPresenter(
            playlistId,
            UserPlaylistManager(),
            CollectionController(requireActivity()),
            DateFormatter(context),
            buildPlaylistParams(),
            get(),
            get(),
            get()
        )
        // Paired with unregisterCollectionListener in onDestroy, so the listener spans the whole
        // fragment lifetime, not just the view.
        userTrackListPresenter.registerCollectionListener()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Uses the same default animation for every transition, whatever value transit has.
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingView = TrackListBinding.inflate(inflater, container, false)
        // The fragment can outlive its view, so clearing stops controllers from an earlier view
        // from piling up when the view is recreated.
        viewControllers.clear()
        // The order matters: setUpPrimaryAction must precede setUpToolbar, and the header exists
        // first because the primary action listener sets its alpha.
        setUpCuratorHeader()
        setUpEmptyView()
        setUpRetryIcon()
        setUpCircleLoading()
        setUpPrimaryAction()
        setUpTracksRecycler()
        setUpToolbar()

        // The controllers observe the fragment's own lifecycle, not the view's. onDestroyView
        // therefore removes them explicitly.
        viewControllers.forEach { viewController ->
            lifecycle.addObserver(viewController)

            // Each controller restores its state from the fragment's arguments bundle, so the state
            // travels with the arguments rather than the saved instance state.
            arguments?.let { viewController.onRestoreInstanceState(it) }
        }
        return bindingView.root
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        userTrackListPresenter.unregisterCollectionListener()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Without this, the old controllers would stay observers of the fragment lifecycle after
        // their views are gone.
        viewControllers.forEach {
            lifecycle.removeObserver(it)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Only the primary action state is written back into the arguments. The next onCreateView
        // restores it from there, for example when returning from the back stack.
        arguments?.let {
            primaryActionViewController.onSaveInstanceState(it)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume with removePlaylist(false), then resyncs the discover card if one
        // was added.
        userTrackListPresenter.removePlaylist(false)
        cardItem?.syncCardStatus()
    }

    override fun onStart() {
        super.onStart()
        // The presenter can reach the view only between onStart and onStop.
        userTrackListPresenter.attachView(this)
    }

    override fun onStop() {
        userTrackListPresenter.detachView()
        super.onStop()
    }

    /**
     * Reloads through removePlaylist(true) only when the bundle holds true under "11". A missing
     * key reads as false, and a null bundle does nothing.
     */
    override fun onRestoreFromStack(arguments: Bundle?) {
        arguments?.getBoolean("11")?.let {
            if (it) {
                userTrackListPresenter.removePlaylist(true)
            }
        }
    }

    override fun onMessageExtras(arguments: Bundle?) {
        super.onMessageExtras(arguments)
        // A null bundle or any other message value matches no branch and is ignored.
        when (arguments?.getInt("ui_message")) {
            13 -> {
                tracksRecyclerViewController.refresh()
            }
            4 -> {
                userTrackListPresenter.updateSortedTracks()
            }
        }
    }

    override fun toString(): String {
        // Includes the playlist id so each playlist gives a distinct string, e.g.
        // "com.brivalor.tracklist.UserTrackListFragment_123". An empty id gives just the class name.
        return if (playlistId.isNotEmpty()) {
            String.format("%s_%s", UserTrackListFragment::class.java.name, playlistId)
        } else {
            javaClass.name
        }
    }

    /**
     * Each setter writes one argument and returns the Builder for chaining. Keys left unset fall
     * back to the defaults in readArguments.
     */
    class Builder(playlistId: String) {
        private val bundle = Bundle().apply {
            putString(BUNDLE_PLAYLIST_ID, playlistId)
        }

        fun setArtistId(id: String): Builder = apply {
            bundle.putString(BUNDLE_ARTIST_ID, id)
        }

        /**
         * The fragment receives this builder's bundle as its arguments.
         */
        fun build(): UserTrackListFragment {
            return UserTrackListFragment().apply {
                arguments = bundle
            }
        }

        fun setFromPublished(isFromPublished: Boolean): Builder = apply {
            bundle.putBoolean(BUNDLE_IS_FROM_PUBLISHED, isFromPublished)
        }

        fun setFromTag(isFromTag: Boolean): Builder = apply {
            bundle.putBoolean(BUNDLE_IS_FROM_TAG, isFromTag)
        }

        fun setParentId(id: String): Builder = apply {
            bundle.putString(BUNDLE_PLAYLIST_PARENT_ID, id)
        }

        fun setScreenName(screenName: String): Builder = apply {
            bundle.putString("screen_name", screenName)
        }

        fun setStreamEndSourceId(type: String): Builder = apply {
            bundle.putString(BUNDLE_STREAM_END_SOURCE_ID, type)
        }

        fun setStreamEndSourceType(type: String): Builder = apply {
            bundle.putString(BUNDLE_STREAM_END_SOURCE_TYPE, type)
        }

        fun setTitle(title: String): Builder = apply {
            bundle.putString(BUNDLE_PLAYLIST_TITLE, title)
        }

        /**
         * Null is stored as is, and readArguments then substitutes a new BehaviorCriteria.
         */
        fun setCriteria(criteria: BehaviorCriteria?): Builder = apply {
            bundle.putSerializable("criteria", criteria)
        }

        fun setUbSourceType(sourceType: String): Builder = apply {
            bundle.putString(BUNDLE_UB_SOURCE_TYPE, sourceType)
        }
    }

    companion object {
        /**
         * The key read from the presenter's built arguments in onTitleClick to log the collect
         * state.
         */
        const val IS_COLLECT = "is_collect"

        /**
         * These keys are shared by Builder, readArguments and the other arguments lookups. A
         * mismatch would silently fall back to defaults.
         */
        const val BUNDLE_PLAYLIST_PARENT_ID = "bundle_playlist_parent_id"

        const val BUNDLE_PLAYLIST_ID = "bundle_playlist_id"
        const val BUNDLE_PLAYLIST_TITLE = "bundle_playlist_title"

        const val BUNDLE_IS_FROM_PUBLISHED = "bundle_is_from_published"
        const val BUNDLE_UB_SOURCE_TYPE = "bundle_ub_source_type"
        const val BUNDLE_IS_FROM_TAG = "bundle_is_from_tag"
        const val BUNDLE_ARTIST_ID = "bundle_artist_id"
        const val BUNDLE_STREAM_END_SOURCE_TYPE = "bundle_stream_end_source_type"
        const val BUNDLE_STREAM_END_SOURCE_ID = "bundle_stream_end_source_id"
    }
}

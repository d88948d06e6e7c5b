/*
 * Shows one podcast channel: a collapsing header with the channel image, title, author, follow
 * button, follower count, category tags and a three-line description that can be expanded, above a
 * grid of episodes. newInstance stores the channel id, criteria and stream end source type as
 * arguments. onCreate builds the adapter and collection controller once per instance, and
 * onViewCreated wires the views, subscribes to the view model's flows and requests data only when
 * the adapter is empty. Each flow emission updates the header, the item list or the follow state,
 * or queues a dialog, while adapter callbacks open episodes or show download and collect dialogs.
 * A configuration change re-inflates the layout in place, restores the scroll position and rebinds
 * the header.
 */
package com.brivalor.discover.v5.podcast.fragment

import app.behavior.BehaviorCriteria
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.util.DialogFactory
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.DiscoverEventLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.TagView
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.viewcontroller.RetryMessageController
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode as PodcastEpisodeInfo
import com.brivalor.discover.v5.podcast.adapter.ChannelEpisodeAdapter
import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastChannelViewModel

import app.callbacks.ListItemListener
import app.playback.listener.LoginStateListener
import podcast.factory.PodcastFactory
import com.brivalor.ui.util.UiHelper

import com.tortenia.brivalor.android.R
import com.brivalor.service.R.color as ColorRes
import com.brivalor.service.R.id as ViewIds
import com.brivalor.service.R.string as StringIds

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the app bar offset listener that swaps the toolbar title, the refresh listener that
 * refetches channel data, the list item listener for episode row actions, and both collection
 * listeners, which mirror collection changes and report failures.
 */
class PodcastChannelFragment : BaseFragment(),
    AppBarLayout.OnOffsetChangedListener,
    RefreshListViewController.RefreshListener,
    ListItemListener,
    CollectionController.CollectionListener,
    CollectionController.CollectionFailedListener {

    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreate, observeViewModel,
         * onItemAdded, the tag click handler and toString.
         */
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val ARG_CRITERIA_UB = "criteria_ub"
        private const val ARG_STREAM_END_SOURCE_TYPE = "stream_end_source_type"

        /**
         * criteria and streamEndSourceType may be null; toggleOrPlayState then falls back to a new
         * BehaviorCriteria and "podcast", while onItemAdded passes the nulls on unchanged.
         */
        @JvmStatic
        fun newInstance(channelId: String, criteria: BehaviorCriteria? = null, streamEndSourceType: String? = null): PodcastChannelFragment {
            val fragment = PodcastChannelFragment()
            val args = Bundle()
            args.putString(ARG_CHANNEL_ID, channelId)
            args.putSerializable(ARG_CRITERIA_UB, criteria)
            args.putString(ARG_STREAM_END_SOURCE_TYPE, streamEndSourceType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These are set in onCreate or initViews; initViews runs again after a configuration change,
     * so the view-bound ones always point at the most recently inflated layout.
     */
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var errorRetryViewController: RetryMessageController
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var adapter: ChannelEpisodeAdapter
    private lateinit var toolbarController: ToolbarBuilder
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var collectionController: CollectionController
    private lateinit var layoutChannelHeader: View
    private var layoutLoadingIcon: View? = null
    private var channelImage: ImageView? = null
    private var channelLabel: TextView? = null
    private var authorLabel: TextView? = null
    private var subscribeButton: TextView? = null
    private var followersLabel: TextView? = null
    private var tagView: TagView? = null
    private var descriptionLabel: TextView? = null
    private var descriptionMoreButton: ConstraintLayout? = null
    private var descriptionMoreArrow: ImageView? = null
    /**
     * Last channel received from the episode list flow; null until the first emission and after
     * resetAndReload, and used to rebind the header after view recreation and to build the share
     * dialog.
     */
    private var channelInfo: PodcastChannelInfo? = null
    /**
     * Stays the empty string when the fragment has no channel id argument.
     */
    private var channelId: String = ""
    /**
     * Recomputed on every app bar offset and passed to setExpanded in initToolbar, so a
     * re-inflated layout keeps the collapsed or expanded state.
     */
    private var isAppBarExpanded: Boolean = true
    /**
     * -1 means the follower count is unknown; the follow and unfollow flows only adjust and
     * display it when it is above -1.
     */
    private var followerCount = -1

    private val playerController: PlaybackService by inject()
    internal val viewModel: PodcastChannelViewModel by viewModel()
    /**
     * Any login state change clears the screen and fetches the channel again.
     */
    private val visibilityListener = object : LoginStateListener {
        override fun onLoginStateChanged() {
            resetAndReload()
        }
    }

    /**
     * Every flow is collected against viewLifecycleOwner, so collection stops with the view;
     * onViewCreated calls this once per view.
     */
    private fun observeViewModel() {
        // An emission here only shows the retry message.
        viewModel.loadingState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            errorRetryViewController.show()
        }
        // Each emission carries the channel, a more marker and one page of episodes, which is
        // appended to the existing items rather than replacing them.
        viewModel.episodeListState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            val (channel, more, episodes) = it
            channelInfo = channel
            channelInfo?.run { bindChannelInfo(this) }
            hideLoadingIcon()

            // Index 0 is the "all episodes" title string, added only when the list is empty, so
            // pages append after it; for example, an empty list plus 10 episodes gives 11 items.
            if (adapter.items.isEmpty()) {
                adapter.items.add(getString(StringIds.podcast_all_episodes))
            }

            adapter.items.addAll(episodes)
            // The adapter reports another page unless more is the empty string.
            adapter.setHasMore(more != "")
            adapter.notifyDataSetChanged()
        }
        viewModel.refreshState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            // With no data the retry message replaces the list; otherwise only the load-more row
            // is shown.
            if (adapter.dataCount == 0) {
                errorRetryViewController.show()
            } else {
                adapter.showLoadMore()
            }
        }
        // Marks the channel followed and bumps a known count, for example from 41 to 42.
        viewModel.reloadingState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            channelInfo?.isFollowed = true
            subscribeButton?.text = context?.getString(StringIds.subscribed)
            if (followerCount > -1) {
                followerCount++
                followersLabel?.text = UiHelper.formatCount(followerCount)
            }
        }
        viewModel.channelIdState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            KKApp.dialogQueue.addDialog(DialogFactory.createNetworkUnstableDialog())
        }
        // Mirror of the follow handler above: marks the channel unfollowed and lowers a known
        // count by one.
        viewModel.followState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            channelInfo?.isFollowed = false
            subscribeButton?.text = context?.getString(StringIds.subscribe)
            if (followerCount > -1) {
                followerCount--
                followersLabel?.text = UiHelper.formatCount(followerCount)
            }
        }
        // Replaces the first episode with the same id and notifies that row with the new value as
        // payload; nothing happens when the activity is gone or no row matches.
        viewModel.episodeUpdateState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            activity?.runOnUiThread {
                val index = adapter.items.indexOfFirst { obj -> obj is PodcastEpisodeInfo && obj.id == it.id }
                if (index != -1) {
                    adapter.items[index] = it
                    adapter.notifyItemChanged(index, it)
                }
            }
        }
        viewModel.playState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            // The dialog action receives this fragment and the emitted value.
            KKApp.dialogQueue.addDialog(DialogFactory.createStopFollowToContinueDialog(StopFollowContinueAction(this, it)))
        }
        viewModel.collectionState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            addEpisodeToCollection(it)
        }
        viewModel.downloadAgainState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            // Both buttons get actions carrying the emitted value; requireContext throws if the
            // fragment is detached when the emission arrives.
            val dialog = DialogBuilder.AlertBuilder(ViewIds.notification_is_download_podcast_again)
                .setTitle(requireContext().getString(StringIds.brivalor_reminder))
                .setMessage(requireContext().getString(StringIds.new_podcast_content_description))
                .setPositiveButton(requireContext().getString(StringIds.new_podcast_content_yes), DownloadAgainConfirm(this, it))
                .setNegativeButton(KKApp.getInstance().getString(StringIds.new_podcast_content_cancel), DownloadAgainCancel(this, it))
                .build()

            KKApp.dialogQueue.addDialog(dialog)
        }
        viewModel.toggleOrPlayState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            // Missing arguments fall back to a fresh BehaviorCriteria and the "podcast" source
            // type.
            val criteria = arguments?.getSerializable(ARG_CRITERIA_UB) as? BehaviorCriteria
                ?: BehaviorCriteria()
            val streamEndSourceType = arguments?.getString(ARG_STREAM_END_SOURCE_TYPE, "podcast")
                ?: "podcast"

            // The whole item list is passed, including the title string at index 0, along with the
            // tapped episode id and the emitted order.
            viewModel.playEpisodeList(
                adapter.items,
                it.podcastEpisodeInfo.id,
                it.order,
                criteria,
                getCurrentScreenName(),
                streamEndSourceType,
                PodcastEpisodeListCallback(criteria, this, it)
            )
        }
        viewModel.removeFailedState.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner){
            // A false value is ignored; true clears the list, hides the header and shows the
            // loading icon.
            if (it) {
                showLoadingIcon()
                layoutChannelHeader.visibility = View.GONE
                adapter.items.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Passes the episode id and its current isCollected flag, together with the collection
     * controller, to the view model.
     */
    private fun addEpisodeToCollection(podcastEpisodeInfo: PodcastEpisodeInfo) {
        viewModel.updateCollection(collectionController, podcastEpisodeInfo.id, podcastEpisodeInfo.isCollected)
    }

    /**
     * Episode rows of view type 1 take one span, so they sit two per row on a tablet (spanCount 2)
     * and fill the row on a phone (spanCount 1); every other view type takes spanCount.
     */
    private fun setupSpanSizeLookup(layoutManager: GridLayoutManager) {
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = adapter.getItemViewType(position)

                // Items of view type 1 share a row; every other type takes the full width
                if (itemViewType == 1) {
                    return 1
                }

                val config = context?.resources
                val isTablet = config?.getBoolean(R.bool.isTablet) ?: false

                if (isTablet && adapter.getItemViewType(position) == 0) {
                    return layoutManager.spanCount
                }

                return layoutManager.spanCount
            }
        }
    }

    private fun showLoadingIcon() {
        layoutLoadingIcon?.visibility = View.VISIBLE
    }

    private fun hideLoadingIcon() {
        layoutLoadingIcon?.visibility = View.GONE
    }

    /**
     * The return leaves onNavigationBack itself, so the share dialog is skipped when there is no
     * context; it is also skipped while channelInfo is null.
     */
    override fun onNavigationBack() {
        channelInfo?.run {
            val context = context ?: return
            ActionDialogFactory.createPodcastChannelShareDialog(
                context,
                childFragmentManager,
                this,
                "Podcast channel menu"
            ).show(childFragmentManager, "PodcastChannelActionDialog")
        }
    }

    override fun onDataChanged() {
        // The sort dialog starts from viewModel.isAutoPlay, and the choice is passed with the
        // channel id to reloadPodcastChannelEpisodes.
        ActionDialogFactory.createSortDialog(requireContext(), viewModel.isAutoPlay) {
            viewModel.reloadPodcastChannelEpisodes(channelId, it)
        }.show(childFragmentManager, "")
    }

    /**
     * Opens the episode page through the activity's fragment manager, forwarding criteria and
     * source type as stored, which may be null.
     */
    override fun onItemAdded(podcastEpisodeInfo: PodcastEpisodeInfo, position: Int) {
        activity?.supportFragmentManager?.run {
            val criteria = arguments?.getSerializable(ARG_CRITERIA_UB) as BehaviorCriteria?
            val streamEndSourceType = arguments?.getString(ARG_STREAM_END_SOURCE_TYPE)
            FragmentSwitcher.replaceFragment(
                this,
                PodcastEpisodeFragment.newInstance(podcastEpisodeInfo.id, criteria, streamEndSourceType)
            )
        }
    }

    override fun onItemRemoved(podcastEpisodeInfo: PodcastEpisodeInfo, position: Int) {
        // Passes the id, the episode and its row position to checkPodcastDownloaded on the view
        // model.
        viewModel.checkPodcastDownloaded(podcastEpisodeInfo.id, podcastEpisodeInfo, position)
    }

    override fun onItemUpdated(
        podcastEpisodeInfo: PodcastEpisodeInfo,
        isDownloaded: Boolean,
        downloadEntity: PodcastDownloadEntity?,
        position: Int
    ) {
        // The three callbacks collect the episode, refresh its row, or mark the download as
        // failed.
        ActionDialogFactory.createCollectDialog(
            requireContext(),
            isDownloaded,
            podcastEpisodeInfo.id,
            channelId,
            podcastEpisodeInfo.title,
            podcastEpisodeInfo.channel.title,
            podcastEpisodeInfo.image ?: "",
            downloadEntity,
            { addEpisodeToCollection(podcastEpisodeInfo) },
            { adapter.notifyItemChanged(position) },
            {
                Toast.makeText(requireContext(), StringIds.failed, Toast.LENGTH_LONG).show()
                (adapter.items[position] as PodcastEpisodeInfo).isDownloadFailed = true
                adapter.notifyItemChanged(position)
            }
        ).show(childFragmentManager, "")
    }

    override fun onCollectionChanged(collectionType: Int, id: String, isCollected: Boolean) {
        // Only podcast episode collections (type 4) are shown in this list
        if (collectionType != 4) {
            return
        }

        // Only the first episode with a matching id is updated; an id not in the list changes
        // nothing.
        adapter.items
            .filterIsInstance<PodcastEpisodeInfo>()
            .find { it.id == id }
            ?.apply {
                this.isCollected = isCollected
                // The row itself is not notified here; the updated episode is handed to
                // triggerUpdateEpisode on the view model.
                viewModel.triggerUpdateEpisode(this)
            }
    }

    override fun onRefresh() {
        // Pull-to-refresh is disabled in initRecyclerView, so this runs only if the controller
        // calls it by other means.
        viewModel.fetchPodcastData(channelId)
    }

    override fun onCollectionFailed() {
        KKApp.dialogQueue.addDialog(DialogFactory.createNetworkUnstableDialog())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The new layout starts with empty header views, so the bindChannelInfo call below does a
        // full rebind instead of returning early.
        reloadLayout(view as ViewGroup)
        channelInfo?.run { bindChannelInfo(this) }
    }

    /**
     * Records the first visible position, detaches the adapter from the old list, replaces the
     * fragment's views with a fresh inflation, rebuilds every controller through initViews and
     * scrolls back to that position.
     */
    private fun reloadLayout(group: ViewGroup) {
        val layoutManager = (refreshListViewController.recyclerView?.layoutManager as GridLayoutManager)
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // The adapter outlives the views, so it is detached from the old RecyclerView before
        // initViews attaches it to the new one.
        refreshListViewController.setAdapter(null)
        group.removeAllViewsInLayout()
        val inflater = requireActivity().layoutInflater
        // Inflation does not attach to group, so the view is added explicitly.
        val v = onCreateView(inflater, group, null)
        group.addView(v)
        initViews(v)
        refreshListViewController.recyclerView?.scrollToPosition(firstVisiblePosition)
        setupSpanSizeLookup(layoutManager)
    }

    /**
     * Clearing channelInfo, the channel label, the tags and items lets the next episode list
     * emission re-add the title row and rebind the header.
     */
    private fun resetAndReload() {
        channelInfo = null
        channelLabel?.text = null
        tagView?.removeAllViews()
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        errorRetryViewController.hide()
        // The loading icon stays visible until the next episode list emission hides it.
        viewModel.fetchPodcastData(channelId)
        showLoadingIcon()
    }

    /**
     * Runs once per fragment instance, not per view, so the adapter and its items survive view
     * recreation from the back stack and let onViewCreated skip the fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        themeFactory = ThemeDecorator(activity)

        collectionController = CollectionController(requireContext())
            .also {
                it.setFailedListener(this)
                // The static listener registration made here is removed in onDestroy.
                CollectionController.addListener(this)
            }

        channelId = arguments?.getString(ARG_CHANNEL_ID) ?: ""

        adapter = ChannelEpisodeAdapter(requireContext(), channelId, mutableListOf(), this)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_podcast_channel, container, false)
    }

    override fun onDestroy() {
        // Unregisters the static listener added in onCreate.
        CollectionController.removeListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached from the RecyclerView when
        // the view goes away.
        refreshListViewController.setAdapter(null)
        super.onDestroyView()
    }

    /**
     * Treats the app bar as expanded while at most half its height is scrolled away; for example,
     * with a 600 px bar an offset of -250 counts as expanded and -350 as collapsed.
     */
    private fun lineToText(layout: AppBarLayout?, verticalOffset: Int) {
        isAppBarExpanded = (Math.abs(verticalOffset) <= (layout?.height ?: 0) / 2)

        channelImage?.run {
            // The title appears once the scroll passes the image's top padding plus its height;
            // with 24 px padding and a 200 px image, -230 shows the channel title and -200 clears
            // it.
            val offset = this@PodcastChannelFragment.resources.getDimensionPixelSize(R.dimen.podcast_channel_image_top_padding) + this.height
            val titleVisible = Math.abs(verticalOffset) > offset
            val title =  if (titleVisible) channelInfo?.title ?: "" else ""

            // The toolbar title is only set when it changes, since this runs on every scroll step.
            if (toolbarController.toolbar.title != title) {
                toolbarController.toolbar.title = title
            }
        }
    }

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        lineToText(layout, verticalOffset)
    }

    override fun onPause() {
        // Passes the login listener to enqueueTrack on the player controller, asks the view model
        // to drop this channel's failed downloads, then forwards the pause.
        playerController.enqueueTrack(visibilityListener)
        viewModel.removeIfPodcastDownloadFailedByChannel(channelId)
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Passes the same listener to playTrack, then has the view model update the current items
        // and redraws the whole list when its callback runs.
        playerController.playTrack(visibilityListener)
        viewModel.onResume()
        viewModel.fetchEpisodeInfoList(adapter.items) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeViewModel()

        // A returning fragment with items keeps them and only rebinds the header, because the
        // freshly inflated labels are empty.
        if (adapter.dataCount == 0) {
            resetAndReload()
        } else {
            channelInfo?.run { bindChannelInfo(this) }
        }
    }

    private fun initErrorRetryController(v: View) {
        errorRetryViewController = RetryMessageController(
            v.findViewById<ViewGroup>(R.id.layout_message_control),
            object : RetryMessageController.RetryListener {
                // resetAndReload shows the loading icon too, so the extra call has no further
                // effect.
                override fun onRetry() {
                    showLoadingIcon()
                    resetAndReload()
                }

                override fun onClose() {
                }
            },
            R.layout.layout_empty_retry_3more
        )
    }

    private fun initLoadingIcon(v: View) {
        layoutLoadingIcon = v.findViewById(R.id.image_loading_icon)
    }

    /**
     * Tablets get two columns and phones one; the span lookup then decides which rows share a
     * column.
     */
    private fun initRecyclerView(v: View) {
        val config = context?.resources
        val isTablet = config?.getBoolean(R.bool.isTablet) ?: false
        val spanCount = if (isTablet) 2 else 1

        refreshListViewController = RefreshListViewController(
            v.findViewById(R.id.view_recycler)
        ).setGridLayoutManager(context, spanCount, 1)
            .setRefreshEnabled(false)
            .setRefreshListener(this)
            .setAdapter(adapter)

        // A zero change duration stops notifyItemChanged updates from cross-fading the row.
        refreshListViewController.recyclerView.itemAnimator?.changeDuration = 0
        setupSpanSizeLookup(refreshListViewController.recyclerView?.layoutManager as GridLayoutManager)
    }

    private fun initToolbar(v: View) {
        appBarLayout = v.findViewById(R.id.appbar)
        appBarLayout.addOnOffsetChangedListener(this)
        // Restores the collapsed or expanded state saved in isAppBarExpanded; the title starts
        // empty and lineToText fills it while scrolling.
        appBarLayout.setExpanded(isAppBarExpanded)

        toolbarController = initToolbar(v.findViewById<Toolbar>(R.id.toolbar))
            .setTitle("")
            .setBackClickListener { onBackClick(it) }
            .setCallback(themeFactory)
        toolbarController.showOverflow(true)
    }

    /**
     * The view argument is unused; back simply pops the activity's back stack.
     */
    private fun onBackClick(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Called from onViewCreated and reloadLayout, each time on a freshly inflated view, replacing
     * the previous controllers and view references.
     */
    private fun initViews(view: View) {
        initLoadingIcon(view)
        initRecyclerView(view)
        initErrorRetryController(view)
        initToolbar(view)
        bindViews(view)
    }

    private fun bindViews(v: View) {
        layoutChannelHeader = v.findViewById(R.id.layout_channel_header)
        channelImage = v.findViewById(R.id.view_channel_image)
        channelLabel = v.findViewById(R.id.label_channel)
        authorLabel = v.findViewById(R.id.label_author)
        subscribeButton = v.findViewById(R.id.button_subscribe)
        followersLabel = v.findViewById(R.id.label_followers)
        tagView = v.findViewById(R.id.tagview)
        descriptionLabel = v.findViewById(R.id.label_description)
        descriptionMoreButton = v.findViewById(R.id.button_description_more)
        descriptionMoreArrow = v.findViewById(R.id.view_description_more_arrow)
    }

    private fun toggleSubscribe(v: View) {
        // The direction is decided from the button's current text: showing the subscribe string
        // means follow, any other text means unfollow.
        val isFollow = if (subscribeButton?.text == context?.getString(StringIds.subscribe)) {
            viewModel.podcastFollow(channelId)
            true
        } else {
            viewModel.podcastUnFollow(channelId)
            false
        }

        DiscoverEventLogger.PodcastEventLogger.logPodcastFollowSwitch(channelId, isFollow)
    }

    private fun updateDescription(podcastChannelInfo: PodcastChannelInfo) {
        // The line count is read before maxLines is clamped to 3, so a five-line description shows
        // the more button and is then cut to three lines.
        descriptionLabel?.text = podcastChannelInfo.description ?: ""

        if ((descriptionLabel?.lineCount ?: 0) <= 3) {
            descriptionMoreButton?.visibility = View.GONE
        } else {
            descriptionMoreButton?.visibility = View.VISIBLE
        }

        descriptionLabel?.maxLines = 3
    }

    private fun toggleDescriptionExpanded(v: View) {
        // Expands a clamped description that overflows, or collapses an expanded one, swapping the
        // background, arrow and bottom padding; text of three lines or fewer is left alone.
        descriptionLabel?.run {
            if (maxLines == 3 && lineCount > 3) {
                maxLines = Integer.MAX_VALUE
                v.background = ContextCompat.getDrawable(context, com.brivalor.service.R.drawable.bg_transparent)
                descriptionMoreArrow?.setImageResource(R.drawable.ic_arrow_up_20_text)
                descriptionLabel?.setPadding(0, 12, 0, 100)
            } else if (lineCount > 3) {
                maxLines = 3
                v.background = ContextCompat.getDrawable(context, R.drawable.bg_podcast_channel_description_gradient)
                descriptionMoreArrow?.setImageResource(R.drawable.ic_arrow_down_20_text)
                descriptionLabel?.setPadding(0, 12, 0, 20)
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun bindChannelInfo(podcastChannelInfo: PodcastChannelInfo) {
        // The header is made visible even when the early return below skips rebinding.
        layoutChannelHeader.visibility = View.VISIBLE

        // Header texts are already filled in; keep the current binding
        if (!channelLabel?.text.isNullOrEmpty() && !authorLabel?.text.isNullOrEmpty()) {
            return
        }

        // The image is loaded with rounded corners of the dimension radius and skipped when there
        // is no context, no image URL or no image view.
        if (context != null && !podcastChannelInfo.image.isNullOrEmpty() && channelImage != null) {
            val context = requireContext()
            val radius = requireContext().resources.getDimensionPixelSize(R.dimen.podcast_channel_icon_radius)
            GlideImageLoader.forContext(context).loadUrl(podcastChannelInfo.image!!).getBuilder()
                .setRoundedCorners(context, radius)
                .loadInto(channelImage!!)
        }

        channelLabel?.text = podcastChannelInfo.title
        authorLabel?.text = podcastChannelInfo.author?.name

        subscribeButton?.text = if (podcastChannelInfo.isFollowed == true) {
            context?.getString(StringIds.subscribed)
        } else {
            context?.getString(StringIds.subscribe)
        }

        // Copied even when it is -1, which keeps the follow handlers from showing a count.
        followerCount = podcastChannelInfo.totalFollowers

        if (podcastChannelInfo.totalFollowers > -1) {
            followersLabel?.text = UiHelper.formatCount(podcastChannelInfo.totalFollowers)
        }

        subscribeButton?.visibility = View.VISIBLE
        subscribeButton?.setOnClickListener { toggleSubscribe(it) }

        // Tags are appended rather than replaced; the early return above and removeAllViews in
        // resetAndReload keep repeat emissions from stacking duplicates, and entries missing a
        // category or name are skipped.
        podcastChannelInfo.categories?.forEach {
            val category = it.category
            val name = it.name

            if (category.isNullOrEmpty() || name.isNullOrEmpty()) {
                return@forEach
            }

            // Both tag colours come from colour resources read as strings and parsed.
            val parseColor = Color.parseColor(resources.getString(ColorRes.capsule))
            val textColor = Color.parseColor(resources.getString(ColorRes.text))
            val tagData = TagView.Tag(category, name)
            tagData.setBackgroundColor(parseColor)
            tagData.setTextColor(textColor)

            tagView?.addTag(tagData)
        }

        tagView?.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(tag: TagView.Tag?, position: Int) {
                val fragmentManager = activity?.supportFragmentManager ?: return
                // A missing criteria argument falls back to a fresh BehaviorCriteria. The tapped tag text
                // is both the category key and the label id.
                val criteria = (arguments?.getSerializable(ARG_CRITERIA_UB) ?: BehaviorCriteria()) as BehaviorCriteria
                tag?.text?.run { FragmentSwitcher.replaceFragment(fragmentManager, PodcastCategoryFragment.newInstance(
                    this,
                    criteria.setContentTypeAndId("label", this)
                )) }
            }
        })

        // TextView reports no lines before layout, so the line count check runs 100 ms after
        // binding.
        descriptionLabel?.postDelayed({ updateDescription(podcastChannelInfo) } , 100)
        descriptionMoreButton?.setOnClickListener { toggleDescriptionExpanded(it) }
        // Uses the same collapsed padding that toggleDescriptionExpanded restores.
        descriptionLabel?.setPadding(0, 12, 0, 20)
    }

    /**
     * Also passed as the screen name to playEpisodeList when an episode is played.
     */
    public override fun getCurrentScreenName(): String {
        return "Podcast channel more"
    }

    override fun getScreenName(): String {
        return "podcast_channel"
    }

    override fun toString(): String {
        // Appends the channel id to the class name when present; requireArguments throws
        // IllegalStateException when no arguments are set, which is logged and falls back to the
        // bare class name.
        return try {
            val channelId = requireArguments().getString(ARG_CHANNEL_ID)
            if (!channelId.isNullOrEmpty()) "${this.javaClass.name}_$channelId" else this.javaClass.name
        } catch (e: IllegalStateException) {
            KKDebug.error(e)
            this.javaClass.name
        }
    }
}

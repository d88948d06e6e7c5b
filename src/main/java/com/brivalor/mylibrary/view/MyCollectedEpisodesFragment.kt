/*
 * Shows the user's collected podcast episodes in a paged list, with MyCollectedEpisodesPresenter
 * loading the data and calling back into this fragment as its view. onCreate builds one episode
 * list and gives the same instance to both the adapter and the presenter, so what the presenter
 * puts in the list is what the adapter draws. The presenter gets the view in onStart, loses it in
 * onStop, and reloads on every resume. The message area swaps in an offline, empty, no-results or
 * loading view; while one of the first three shows, the list and action bar are hidden, and
 * setSelectionEnabled brings them back.
 */
package com.brivalor.mylibrary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.card.PodcastEpisode
import com.brivalor.mylibrary.presenter.MyCollectedEpisodesPresenter
import com.brivalor.mylibrary.view.adapter.EpisodeListAdapter
import com.brivalor.mylibrary.view.behavior.MyCollectionsEventLogger
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.SwitchCollectionNoticeLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.customUI.BRIVALORMessageView
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.protocol.KKProtocol
import com.tortenia.brivalor.android.AppResources
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Besides the presenter's view callbacks, it takes row events from the adapter, load-more requests
 * from the refresh controller and collection-change notices registered in onCreate.
 */
class MyCollectedEpisodesFragment : BaseFragment(), MyCollectedEpisodesPresenter.MyCollectedEpisodesView, EpisodeListAdapter.Listener, RefreshListViewController.RefreshListener, CollectionController.CollectionListener {
    private lateinit var presenter: MyCollectedEpisodesPresenter
    private lateinit var adapter: EpisodeListAdapter
    private lateinit var refreshListViewController: RefreshListViewController

    /**
     * Koin resolves the injected service only on first read of playerController, not when the
     * fragment is constructed.
     */
    private val playerControllerLazy: Lazy<PlaybackService> = inject()
    private val playerController: PlaybackService
        get() = playerControllerLazy.value

    /**
     * The presenter gets its UserInfo from an eager get in onCreate, while this field resolves
     * lazily on first read.
     */
    private val userInfoLazy: Lazy<UserInfo> = inject()
    private val userInfo: UserInfo
        get() = userInfoLazy.value

    private lateinit var offlineView: View
    private lateinit var emptyView: View
    private lateinit var filterEmptyView: View

    private lateinit var layoutFooterView: View
    private lateinit var labelFooterCount: TextView
    private lateinit var primaryActionBar: View
    private lateinit var primaryActionPlayButton: View

    private lateinit var viewMessage: BRIVALORMessageView
    private lateinit var collectionController: CollectionController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adapter and presenter share this exact list instance, so neither may swap it for a new
        // one.
        val list = ArrayList<PodcastEpisode>()
        adapter = EpisodeListAdapter(list, this, true)
        presenter = MyCollectedEpisodesPresenter(playerController, list, get<UserInfo>())
        collectionController = CollectionController(requireContext())
        // The listener is registered on the class, not the instance, so onDestroy must remove it
        // or this destroyed fragment would still be called on collection changes.
        CollectionController.addListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AppResources.Layout2.fragment_collected_songs, container, false)
    }

    override fun onDestroy() {
        CollectionController.removeListener(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; a full clear and reload happens only if no first page is loaded
        // yet and the user is active.
        presenter.reload()
        if (!presenter.firstPageLoaded && userInfo.isActive) {
            reloadEpisodes()
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initOfflineView and initFooterView read the fragment's view, which is set by now. The
        // footer must exist before initRecyclerView hands it to the adapter.
        initOfflineView()
        initFooterView()
        initPrimaryActionBar(view)
        initRecyclerView(view)
        initEmptyViews(view)
    }

    private fun initFooterView() {
        // The parent is passed only for layout params; the adapter adds the footer itself.
        layoutFooterView = LayoutInflater.from(context).inflate(AppResources.Layout2.layout_footer_collection, view as ViewGroup, false)
        layoutFooterView.findViewById<View>(AppResources.Id.view_online).visibility = View.VISIBLE
        layoutFooterView.findViewById<View>(AppResources.Id.view_offline).visibility = View.GONE
        labelFooterCount = layoutFooterView.findViewById(AppResources.Id.label_online_title)
    }

    private fun initEmptyViews(view: View) {
        viewMessage = view.findViewById(AppResources.Id.view_message)

        emptyView = LayoutInflater.from(context).inflate(AppResources.Layout2.layout_empty_collection, this.view as ViewGroup?, false)
        val buttonDiscover = emptyView.findViewById<TextView>(AppResources.Id.button_discover)
        emptyView.findViewById<TextView>(AppResources.Id.label_title).text = resources.getString(ResourceIds.StringIds.empty_collected_episodes_title)
        buttonDiscover.text = resources.getString(ResourceIds.StringIds.search_episodes_now)
        buttonDiscover.setOnClickListener { onEmptyViewClick(it) }

        filterEmptyView = LayoutInflater.from(context).inflate(AppResources.Layout2.layout_empty_single_text_transparent_bg, this.view as ViewGroup?, false)
        filterEmptyView.findViewById<TextView>(AppResources.Id.label_text).text = resources.getString(ResourceIds.StringIds.empty_search_result_title)
    }

    private fun onEmptyViewClick(view: View) {
        // The presenter decides the target and hands it to this callback, which runs it through
        // KKProtocol on the hosting activity.
        presenter.openPodcastCategory { KKProtocol(requireActivity()).execute(it) }
    }

    private fun initOfflineView() {
        offlineView = LayoutInflater.from(context).inflate(AppResources.Layout2.layout_header_collection, view as ViewGroup?, false)
        offlineView.findViewById<View>(AppResources.Id.view_offline).visibility = View.VISIBLE
        offlineView.findViewById<View>(AppResources.Id.view_online).visibility = View.GONE
        val labelOfflineTitle = offlineView.findViewById<TextView>(AppResources.Id.label_offline_title)
        val labelGoOnline = offlineView.findViewById<View>(AppResources.Id.label_go_online)
        labelOfflineTitle.setText(ResourceIds.StringIds.collection_offline_title)
        labelGoOnline.setOnClickListener { onGoOnlineClick(it) }
    }

    private fun onGoOnlineClick(view: View) {
        playerController.stopPlayback()
        playerController.resumePlayback()
    }

    private fun initPrimaryActionBar(view: View) {
        primaryActionBar = view.findViewById(AppResources.Id.layout_primary_action_bar)
        // The shuffle button is used as the play-all button. The add, add-to-queue and
        // download-all buttons and their dividers are hidden below.
        primaryActionPlayButton = primaryActionBar.findViewById(AppResources.Id.button_shuffle)
        primaryActionBar.findViewById<View>(AppResources.Id.button_add).visibility = View.GONE
        primaryActionBar.findViewById<View>(AppResources.Id.view_divider_button_add_to_queue).visibility = View.GONE
        primaryActionBar.findViewById<View>(AppResources.Id.button_add_to_queue).visibility = View.GONE
        primaryActionBar.findViewById<View>(AppResources.Id.view_divider_button_add).visibility = View.GONE
        primaryActionBar.findViewById<View>(AppResources.Id.button_download_all).visibility = View.GONE
        primaryActionBar.findViewById<View>(AppResources.Id.view_divider_download_all).visibility = View.GONE
        primaryActionBar.visibility = View.VISIBLE
        primaryActionPlayButton.visibility = View.VISIBLE
        primaryActionPlayButton.setOnClickListener { onPlayAllClick(it) }
    }

    private fun onPlayAllClick(view: View) {
        MyCollectionsEventLogger().trackPlayAll()
        // Play-all always starts from the first row, index 0.
        presenter.playAt(0)
    }

    private fun initRecyclerView(view: View) {
        adapter.setFooterView(layoutFooterView)
        refreshListViewController = RefreshListViewController(view.findViewById<View>(AppResources.Id.view_recycler) as RecyclerView)
                .setLayoutManager(context, 1)
                .setRefreshEnabled(false)
                .setRefreshListener(this)
                .setAdapter(adapter)
        // A zero change duration makes notifyItemChanged updates, such as selection or download
        // state, redraw at once without the crossfade.
        refreshListViewController.recyclerView.itemAnimator?.changeDuration = 0
    }

    override fun onLoadMore() {
        presenter.loadEpisodes()
    }

    /**
     * For an active user the episode goes to the presenter's addToCollection with the shared
     * controller. Otherwise a listener on the player service reloads the list through onLoggedIn
     * when it fires.
     */
    private fun playEpisode(episode: PodcastEpisode) {
        if (userInfo.isActive) {
            presenter.addToCollection(collectionController, episode)
        } else {
            playerController.addOnCompleteListener {
                onLoggedIn()
            }
        }
    }

    private fun onLoggedIn() {
        reloadEpisodes()
    }

    private fun reloadEpisodes() {
        // The load-more footer is turned off before the reload. The selection is then reset to -1
        // so no row stays highlighted from the old data.
        adapter.setHasMore(false)
        presenter.clearAndReload()
        adapter.setSelectedPosition(-1)
    }

    /**
     * Shared by the not-logged-in, empty and no-results states; setSelectionEnabled undoes the
     * hiding.
     */
    private fun showCustomMessage(view: View) {
        viewMessage.setCustomView(view)
        viewMessage.show()
        primaryActionBar.visibility = View.GONE
        refreshListViewController.recyclerView.visibility = View.GONE
    }

    override fun showNotLoggedIn() {
        showCustomMessage(offlineView)
    }

    override fun showEmpty() {
        showCustomMessage(emptyView)
    }

    override fun showNoResults() {
        showCustomMessage(filterEmptyView)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        // Only the action bar follows this flag; the list keeps its visibility.
        primaryActionBar.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showLoginPrompt() {
        // Only stops the load-more footer; no prompt view is shown here.
        adapter.setHasMore(false)
    }

    /**
     * Shows or hides the parent's sort button. It needs a parent fragment that is a
     * MyCollectionFragment, or the call throws.
     */
    override fun setLoadingFooter(show: Boolean) {
        (requireParentFragment() as MyCollectionFragment).setSortButtonVisible(show)
    }

    override fun onMessageExtras(bundle: Bundle) {
        super.onMessageExtras(bundle)
        // Messages can arrive while the fragment is detached; returning early avoids touching
        // presenter or views then.
        if (!isAdded) {
            return
        }
        val command = bundle.getInt("ui_message")
        // Only the search message carries a searching status and keyword
        if (command == 19) {
            // A missing status key counts as searching.
            presenter.setLoading(bundle.getBoolean("my_collection_searching_status", true))
            val query = bundle.getString("search_key", "")
            presenter.search(query)
            // The sort button is hidden only when resumed, so a search sent to a background
            // fragment leaves the parent's button alone.
            if (isResumed) {
                setLoadingFooter(false)
            }
        }
    }

    override fun setLoadingMore(loadingMore: Boolean) {
        adapter.setHasMore(loadingMore)
        // A full data-set change makes the adapter add or drop its load-more row along with the
        // items.
        adapter.notifyDataSetChanged()
    }

    override fun setBusy(value: Boolean) {
        // Every step is null-safe, so with no parent view, toolbar or menu this does nothing;
        // otherwise it sets the visibility of the menu's first item.
        val menu = parentFragment?.view?.findViewById<Toolbar>(AppResources.Id.toolbar)?.menu
        val searchItem = menu?.getItem(0)
        searchItem?.isVisible = value
    }

    override fun setCurrentIndex(currentIndex: Int) {
        adapter.setSelectedPosition(currentIndex)
    }

    override fun setEpisodeCount(count: Int) {
        // The label changes only while load-more is off. For count 3 the plural form is chosen
        // from 3, and 3 is also passed as the format argument.
        if (!adapter.isLoadMoreEnabled) {
            labelFooterCount.text = resources.getQuantityString(ResourceIds.PluralIds.episode_count, count, count)
        }
    }

    override fun onEpisodeClicked(episode: PodcastEpisode) {
        // The type string is used only by the confirm and cancel logging below.
        val episodeType = if (episode.hasPlaylist) "episode with music" else "episode"
        MyCollectionsEventLogger().trackEpisodeCollectIconClick(episode)
        KKApp.dialogQueue.addDialog(
                DialogFactory.createRemoveCollectionDialogWithActions(
                        {
                            // Confirming sends the episode through playEpisode, the same path as
                            // onEpisodeDeleted but behind a dialog.
                            playEpisode(episode)
                            SwitchCollectionNoticeLogger.logSwitchCollectionUncollect(episode.id, episodeType)
                        },
                        {
                            SwitchCollectionNoticeLogger.logSwitchCollectionCancel(episodeType)
                        }
                )
        )
    }

    override fun onEpisodeDeleted(episode: PodcastEpisode, position: Int) {
        // Swipe or delete goes straight to playEpisode, with no confirmation dialog.
        playEpisode(episode)
    }

    override fun onEpisodeMenuClicked(episode: PodcastEpisode, position: Int) {
        MyCollectionsEventLogger().trackPlayEpisode(episode.id, position)
        // Plays from this row's position; nothing here checks it against the list size.
        presenter.playAt(position)
    }

    override fun onEpisodeDownloadState(episode: PodcastEpisode, downloadEntity: PodcastDownloadEntity?, position: Int) {
        val episodeType = if (episode.hasPlaylist) "episode with music" else "episode"
        // With no activity, as when detached, no dialog opens.
        activity?.let {
            val dialog = ActionDialogFactory.createPodcastEpisodeDialog(it, childFragmentManager, downloadEntity, episode, "Podcast episode menu", episodeType, true, true,
            {
                // When the dialog's first callback runs, only this row is redrawn so its download
                // indicator follows the new state; the second callback does nothing.
                adapter.notifyItemChanged(position)
            },
            {
            })
            dialog.show(it.supportFragmentManager, "PodcastEpisodeActionDialog")
        }
    }

    override fun setSelectionEnabled(enabled: Boolean) {
        viewMessage.hide()
        // Hides the message area, shows the list, and shows the action bar only if enabled.
        primaryActionBar.visibility = if (enabled) View.VISIBLE else View.GONE
        refreshListViewController.recyclerView.visibility = View.VISIBLE
    }

    override fun clearList() {
        // A fresh spinner view fills the message area; the list's visibility is left as it was.
        viewMessage.setCustomView(LayoutInflater.from(context).inflate(AppResources.Layout2.circle_loading_progress_no_bg, viewMessage, false))
        viewMessage.show()
    }

    override fun onCollectionChanged(type: Int, id: String, isCollect: Boolean) {
        // Only notices of type 4 reload the list; the id and collect flag are not used.
        if (type == 4) {
            reloadEpisodes()
        }
    }

    /**
     * Fixed screen name for this fragment, returned on every call.
     */
    override fun getCurrentScreenName(): String = "MyCollectedEpisodesFragment"
}

package com.brivalor.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.behavior.BehaviorCriteria
import app.behavior.UserBehaviorData
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import com.brivalor.api.implementation.search.SearchApi
import com.brivalor.discover.v5.podcast.fragment.PodcastChannelFragment
import com.brivalor.discover.v5.podcast.fragment.PodcastEpisodeFragment
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.search.adapter.SearchAdapter
import com.brivalor.search.adapter.SearchItem
import com.brivalor.search.presenter.SearchPresenter
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.ContentItem
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.three.more.album.view.AlbumInfoFragment
import com.brivalor.three.more.artist.view.ArtistInfoFragment
import com.brivalor.tracklist.UserTrackListFragment
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.adapter.CardAdapter
import com.brivalor.ui.behavior.SearchLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.customUI.BaseActivity
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.listItem.ListItem
import com.brivalor.ui.listener.SearchItemClickListener
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.protocol.KKProtocol
import com.tortenia.brivalor.android.databinding.FragmentSearchBinding
import model.SearchManager2
import model.SearchSection
import org.koin.android.ext.android.get
import search.views.SearchView2
import com.brivalor.service.R as ServiceR

/**
 * The Search tab. SearchPresenter drives it: with no keyword it lists the recent searches, typing
 * shows suggestions and previews, and a submitted keyword shows the results by section.
 */
class SearchFragment : BaseFragment(), SearchView2, SearchAdapter.SearchListener {

    private var binding: FragmentSearchBinding? = null
    private lateinit var presenter: SearchPresenter
    private lateinit var searchAdapter: SearchAdapter
    private lateinit var resultAdapter: CardAdapter
    private lateinit var collectionController: CollectionController
    private val resultItems = ArrayList<ListItem>()
    private val resultTracks = ArrayList<Track>()

    private fun buildPlayParams(): PlayParams {
        // 17 is the search list, as getPlaybackMode says.
        val behaviorData = UserBehaviorData("search", "Search", "song", "")
            .setSearchTerm(presenter.keyword).setSearchType("direct")
        return PlayParams(17, "", getString(ServiceR.string.search)).withBehaviorData(behaviorData)
    }

    private fun showMessage(textId: Int) {
        binding?.viewSongSuggest?.apply {
            setText(textId)
            visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectionController = CollectionController(requireContext())
        val user = get<UserInfo>()
        val player = BRIVALORService.getOrCreatePlayer()
        presenter = SearchPresenter(
            get<PlaybackService>(),
            player,
            PlaybackHelper(KKApp.channelController, user, player),
            SearchManager2(SearchApi(KKApp.featureFlags), user, KKApp.libraryManager),
            KKApp.libraryManager,
            hashMapOf(SearchPresenter.HistoryListType.HISTORY_TYPE to getString(ServiceR.string.trending_search_history)),
            SearchLogger(),
            SearchResultBuilder.create(requireActivity()),
            user
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSearchBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        initToolbar(binding.toolbar)
        searchAdapter = SearchAdapter(ArrayList(), this)
        resultAdapter = CardAdapter(requireActivity() as BaseActivity, resultItems, this)
        resultAdapter.setItemClickListener(SearchItemClickListener(resultTracks) { buildPlayParams() }
            .setPlayAll(false)
            .enableHistoryLog())
        binding.viewRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.viewRecycler.adapter = searchAdapter
        binding.btnAcrcloud.setOnClickListener { (activity as? MainActivity)?.handleMusicRecognition() }
        binding.viewSongSuggest.setOnClickListener { presenter.retrySearch() }
        binding.viewSearch.isIconified = false
        // The field shows the presenter's keyword, and is left out of the restored view state.
        binding.viewSearch.isSaveFromParentEnabled = false
        binding.viewSearch.setQuery(presenter.keyword, false)
        binding.viewSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideKeyboard()
                presenter.submitKeyword(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                presenter.onQueryChanged(newText)
                return true
            }
        })
        presenter.attachView(this)
        // A keyword handed over by MainActivity.performSearch is searched at once; back from a
        // page opened here, the page shows again what it showed.
        val keyword = arguments?.getString(ARG_KEYWORD).orEmpty()
        arguments?.remove(ARG_KEYWORD)
        if (keyword.isNotEmpty()) {
            binding.viewSearch.setQuery(keyword, true)
        } else {
            presenter.refreshSearch()
        }
    }

    override fun onDestroyView() {
        presenter.detach()
        searchAdapter.unregisterPlaybackListener()
        binding = null
        super.onDestroyView()
    }

    override fun getDefaultScreenName(): String = "Search"

    override val searchKeyword: String
        get() = presenter.keyword

    override fun getPlaybackMode(): Int = 17

    override fun onSuggestionClick(keyword: String) {
        presenter.selectSuggestion(keyword)
        binding?.viewSearch?.setQuery(keyword, true)
    }

    override fun onPreviewClick(preview: SearchSection) {
        presenter.loadList(preview.subItemsType)
    }

    override fun onArtistClick(artist: Artist, position: Int) = presenter.openArtist(artist, position)

    override fun onCategoryClick(category: ContentItem, position: Int) = presenter.openCategory(category, position)

    override fun onAlbumClick(album: Album, position: Int) = presenter.openAlbum(album, position)

    override fun onPodcastChannelClick(podcastChannelInfo: PodcastChannelInfo, position: Int) =
        presenter.openPodcastChannel(podcastChannelInfo, position)

    override fun onPodcastEpisodeClick(podcastEpisodeInfo: PodcastEpisode, position: Int) =
        presenter.openPodcastEpisode(podcastEpisodeInfo, position)

    override fun onUserPlaylistClick(userPlaylist: UserPlaylist, position: Int) = presenter.openPlaylist(userPlaylist, position)

    override fun onTrackAddToQueue(track: Track) = presenter.onTrackMenuClick(collectionController, track)

    override fun onTrackPlayClick(track: Track, position: Int) = presenter.playSearchTrack(track, buildPlayParams(), position)

    override fun onTrackMoreClick(track: Track, position: Int) = presenter.queueTrack(track)

    override fun refreshTrack(id: Long) {
        searchAdapter.refreshItemsById(id)
    }

    override fun showPodcastChannelPage(podcastChannelInfo: PodcastChannelInfo, position: Int, text: String, behaviorCriteria: BehaviorCriteria?) {
        FragmentSwitcher.replaceFragment(parentFragmentManager, PodcastChannelFragment.newInstance(podcastChannelInfo.id, behaviorCriteria, text))
    }

    override fun showPodcastEpisodePage(podcastEpisode: PodcastEpisode, position: Int, text: String, behaviorCriteria: BehaviorCriteria?) {
        FragmentSwitcher.replaceFragment(parentFragmentManager, PodcastEpisodeFragment.newInstance(podcastEpisode.id, behaviorCriteria, text))
    }

    override fun showPlaylistPage(userPlaylist: UserPlaylist, position: Int, text: String) {
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            UserTrackListFragment.Builder(userPlaylist.playlistId).setTitle(userPlaylist.name).setStreamEndSourceType(text).build()
        )
    }

    override fun showArtistPage(artist: Artist, position: Int) {
        FragmentSwitcher.replaceFragmentWithArgs(
            parentFragmentManager,
            ArtistInfoFragment(),
            bundleOf(ArtistInfoFragment.ARG_ARTIST_ID to artist.artistId, ArtistInfoFragment.ARG_TITLE to artist.artistName)
        )
    }

    override fun showAlbumPage(album: Album, position: Int, text: String) {
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            AlbumInfoFragment.Builder().setAlbumId(album.id).setUbSourceType("album").setStreamEndSourceType(text).build()
        )
    }

    override fun showCategoryPage(contentItem: ContentItem, position: Int) {
        KKProtocol(activity).execute(contentItem.uri, contentItem.title)
    }

    override fun hideProgress() {
        binding?.viewSongSuggest?.visibility = View.GONE
    }

    override fun hideFooter() {
        searchAdapter.hideLoadMoreView()
    }

    /**
     * While following a channel nothing plays; the user may stop following to go on.
     */
    override fun showBlock(function0: () -> Unit) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ServiceR.id.notification_stop_follow_to_continue)
                .setTitle(getString(ServiceR.string.brivalor_reminder))
                .setMessage(getString(ServiceR.string.alert_stop_follow_to_continue))
                .setPositiveButton(getString(ServiceR.string.confirm), FollowStopListener(function0))
                .setNegativeButton(getString(ServiceR.string.cancel), null)
                .build()
        )
    }

    override fun showProgress() {
        showMessage(ServiceR.string.loading)
    }

    override fun showNoResults() {
        showMessage(ServiceR.string.empty_search_result_title)
    }

    /**
     * The recent searches in full, from the history section's "more".
     */
    override fun showHistoryPage(items: ArrayList<SearchItem>) {
        FragmentSwitcher.replaceFragment(parentFragmentManager, SearchHistoryFragment.newInstance(items))
    }

    override fun showSearchItems(items: ArrayList<SearchItem>) {
        binding?.viewRecycler?.adapter = searchAdapter
        searchAdapter.replaceResults(items)
    }

    override fun showSearchCategory(result: SearchResultBuilder.SearchItemResult) {
        // The builder reuses its lists on the next search, so the rows are copied.
        resultItems.clear()
        resultItems.addAll(result.items)
        resultTracks.clear()
        resultTracks.addAll(result.tracks)
        binding?.viewRecycler?.adapter = resultAdapter
        resultAdapter.setItems(resultItems)
    }

    override fun refreshList() {
        binding?.viewRecycler?.adapter?.notifyDataSetChanged()
    }

    override fun showPlaybackProgress(id: Long, position: Int) {
        searchAdapter.onPlaybackProgress(id, position)
    }

    /**
     * A tap on the message runs the search again.
     */
    override fun showRetry() {
        showMessage(ServiceR.string.error_try_again)
    }

    override fun showTopSuggestions(items: ArrayList<SearchItem>) {
        showSearchItems(items)
    }

    override fun showSuggestions(items: ArrayList<SearchItem>) {
        showSearchItems(items)
    }

    override fun showTrackMenu(tracks: ArrayList<Track>, position: Int) {
        ActionDialogFactory.createTrackActionDialog(
            requireContext(), tracks, position, getPlaybackMode(), getScreenName(), null, null,
            TrackMenuListener("search-song", tracks[position].album.id)
        ).show(parentFragmentManager, "")
    }

    override fun clearResults() {
        binding?.viewRecycler?.adapter = searchAdapter
        searchAdapter.replaceResults(ArrayList())
    }

    override fun clearSearch() {
        clearResults()
        showNoResults()
    }

    companion object {
        private const val ARG_KEYWORD = "keyword"

        fun newInstance(keyword: String): SearchFragment {
            return SearchFragment().apply { arguments = bundleOf(ARG_KEYWORD to keyword) }
        }
    }
}

/*
 * Shows a searchable list that filters either tracks or podcast episodes, with the mode chosen by
 * an integer argument. Each change to the SearchView text goes to SearchFilterPresenter. The
 * presenter then calls back into this fragment's view methods to render tracks, episodes, dialogs
 * and the swipe-delete hint. The presenter is built in onCreate with the same filterState and
 * episodes objects the fragment holds. The adapters and empty view are set up in onViewCreated
 * before the first load, so the presenter's callbacks find them ready.
 */
package com.brivalor.searchfilter.view

import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalor.domain.datasource.local.LocalControllerProvider
import com.brivalor.domain.usecase.implementation.PlaybackUseCase
import com.brivalor.kt.extensions.applyEpisodeStyle
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.utils.KKDebug
import com.brivalor.mylibrary.view.adapter.EpisodeListAdapter
import com.brivalor.search.PlaybackHelper
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.viewcontroller.EmptyViewController
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.preferences.TrackListOrderPreferences
import com.tortenia.brivalor.android.databinding.PlaylistFilterBinding2 as FragmentPlaylistFilterBinding
import app.card.PodcastEpisode
import org.koin.android.ext.android.get
import searchfilter.presenter.SearchFilterPresenter
import presenter.SearchFilterPresenterView
import model.PlaylistFilterData

class SearchFilterFragment : BaseFragment(),
    SearchFilterPresenterView,
    SearchFilterViewListener,
    EpisodeListAdapter.Listener,
    CollectionController.CollectionListener {
    /**
     * newInstance is how the filter type gets into the arguments bundle. getFilterType uses
     * requireArguments, which throws if the fragment was created without arguments.
     */
    companion object {
        private const val TAG = "SearchFilterFragment"
        private const val FILTER_TYPE_KEY = "filter_type"

        @JvmStatic
        fun newInstance(filterType: Int): SearchFilterFragment {
            return SearchFilterFragment().apply {
                arguments = Bundle().apply {
                    putInt(FILTER_TYPE_KEY, filterType)
                }
            }
        }
    }

    /**
     * Only TYPE_EPISODE is checked to pick the episode list and style. Any other value, TYPE_TRACK
     * included, uses the track adapter with dividers.
     */
    object FilterType {
        const val TYPE_DEFAULT = 0
        const val TYPE_TRACK = 1
        const val TYPE_EPISODE = 2
    }

    private var binding: FragmentPlaylistFilterBinding by autoCleared()
    private var emptyViewController: EmptyViewController by autoCleared()
    private lateinit var presenter: SearchFilterPresenter
    private lateinit var playlistFilterAdapter: PlaylistFilterAdapter
    private lateinit var episodeAdapter: EpisodeListAdapter
    /**
     * These objects are handed to the presenter in onCreate, so both sides share them. Assigning a
     * new object to either var afterwards would not reach the presenter, which keeps the old one.
     */
    var filterState = PlaylistFilterData()
    var episodes: MutableList<PodcastEpisode> = mutableListOf()
    private lateinit var collectionController: CollectionController
    private lateinit var themeFactory: ThemeDecorator
    /**
     * Every text change, including a null one, goes straight to presenter.setFilterKeyword, so
     * filtering happens while typing. Submitting only hides the keyboard. Returning true marks
     * both events as handled.
     */
    private val queryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            presenter.setFilterKeyword(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            hideKeyboardOnSubmit()
            return true
        }
    }
    /**
     * Hides the hint with animation. It is kept in a field so onPause can cancel the same Runnable
     * instance that hideSwipeDeleteHintDelayed posted.
     */
    private val hideKeyboardTask = Runnable { hideSwipeDeleteHint(true) }
    /**
     * Uses the main looper so the delayed runnable touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * If the key is missing, getInt returns 0, which is TYPE_DEFAULT.
     */
    private fun getFilterType(): Int = requireArguments().getInt(FILTER_TYPE_KEY)

    override fun getScreenName(): String = KKApp.pendingDeepLink

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // True in default mode, or when playlistParams.type lies in the inclusive range 1..6. For
        // example, track mode with type 3 gives true and type 0 gives false. filterState is the
        // same object the presenter received in onCreate.
        val isPrivacyShowed =
            getFilterType() == FilterType.TYPE_DEFAULT || (1..6).contains(filterState.playlistParams.type)

        playlistFilterAdapter = PlaylistFilterAdapter(mutableListOf(), this, isPrivacyShowed)
        // Both adapters are always created, even though only one is attached. This way later
        // callbacks that touch either lateinit adapter do not fail on an uninitialized property.
        episodeAdapter = EpisodeListAdapter(mutableListOf(), this, false)

        if (getFilterType() == FilterType.TYPE_EPISODE) {
            binding.recyclerView.adapter = episodeAdapter
        } else {
            binding.recyclerView.adapter = playlistFilterAdapter
            binding.recyclerView.addItemDecoration(
                DividerItemDecoration2(requireContext())
            )
        }
        // Built after the adapters are attached, so showTracks can switch between this empty view
        // and the list.
        emptyViewController = EmptyViewController(
            binding.layoutMessageControl,
            getString(R.string.empty_search_result_title)
        )
    }

    private fun setupSearchView() {
        // A null outline provider gives the app bar no outline to cast its elevation shadow.
        binding.appbar.outlineProvider = null
        val searchManager = binding.searchFilterView.context
            .getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // If the fragment has no activity, a null component name is passed to getSearchableInfo.
        binding.searchFilterView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        binding.searchFilterView.setOnQueryTextListener(queryTextListener)
        // Tapping the collapsed search view expands it for input.
        binding.searchFilterView.setOnClickListener {
            binding.searchFilterView.isIconified = false
        }
    }

    private fun onBackClick(fragment: Fragment) {
        fragment.requireActivity().onBackPressed()
    }

    private fun hideKeyboardOnSubmit() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            requireActivity().window.peekDecorView().windowToken, 0
        )
    }

    private fun navigateBack() {
        // Skips navigation when the fragment is detached or its state is already saved.
        if (!isAdded || isStateSaved) return
        requireActivity().onBackPressed()
    }

    override fun showStopFollowToContinueDialog(callback: () -> Unit) {
        // The dialog is queued instead of shown directly. callback runs only from the positive
        // button, and the negative button has no action.
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_stop_follow_to_continue)
                .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                .setMessage(KKApp.getAppContext().getString(R.string.alert_stop_follow_to_continue))
                .setPositiveButton(
                    KKApp.getAppContext().getString(R.string.confirm),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, ids: Int) {
                            callback.invoke()
                        }
                    }
                )
                .setNegativeButton(KKApp.getAppContext().getString(R.string.cancel), null)
                .build()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableTransitionView()

        themeFactory = ThemeDecorator(activity)
        collectionController = CollectionController(requireContext())

        // The player, channel controller and UserInfo are gathered here and passed into the
        // presenter as one helper.
        val playbackHelper = PlaybackHelper(KKApp.getChannelController(), get<UserInfo>(), BRIVALORService.getPlayer())

        // The presenter is created before any view exists, so it must not call view methods until
        // onViewCreated has run.
        presenter = SearchFilterPresenter(
            getFilterType(),
            filterState,
            episodes,
            this,
            playbackHelper,
            get<PlaybackService>(),
            get<LocalControllerProvider>(),
            get<TrackListOrderPreferences>(),
            get<PlaybackUseCase>()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaylistFilterBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        // Cancels a pending delayed hide so it does not touch views while the fragment is paused.
        handler.removeCallbacks(hideKeyboardTask)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A query passed in the arguments is applied once and then removed from them. Without the
        // removal, a later resume would overwrite what the user has typed. setQuery with submit
        // false changes the text, which reaches queryTextListener and the presenter.
        arguments?.getString(SearchManager.QUERY)?.let {
            if (it.isNotEmpty()) {
                arguments?.remove(SearchManager.QUERY)
                binding.searchFilterView.setQuery(it, false)
            }
        }

        // The toolbar and search view are re-themed on every resume.
        themeFactory.onAttached(binding.toolbar)
        themeFactory.decorateSearchView(binding.searchFilterView)

        // Only episode mode applies the episode style to the activity.
        if (getFilterType() == FilterType.TYPE_EPISODE) {
            requireActivity().applyEpisodeStyle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search view and the adapters must exist before loadOriginTracks, because the
        // presenter answers through showTracks and the adapters. The search view is then expanded
        // so it is ready for typing.
        setupSearchView()
        setupRecyclerView()
        presenter.loadOriginTracks()
        binding.searchFilterView.onActionViewExpanded()
    }

    override fun showTracks(tracks: List<Track>) {
        // Presenter results can arrive after detachment. They are logged and dropped instead of
        // touching views.
        if (!isAdded || isDetached) {
            KKDebug.error(TAG, Exception("It is detached."))
            return
        }

        // With an empty result, only the empty view is shown and the adapter keeps its previous
        // tracks. Selection is cleared in both branches, and the hint is hidden without animation.
        if (tracks.isEmpty()) {
            emptyViewController.show()
            binding.recyclerView.visibility = View.GONE
        } else {
            emptyViewController.hide()
            binding.recyclerView.visibility = View.VISIBLE

            playlistFilterAdapter.setTracks(tracks)
            playlistFilterAdapter.notifyDataSetChanged()
        }
        playlistFilterAdapter.clearSelection()

        hideSwipeDeleteHint(false)
    }

    override fun showTrackMenu(tracks: ArrayList<Track>, position: Int) {
        val fm = requireActivity().supportFragmentManager
        ActionDialogFactory.createTrackActionDialog(
            requireContext(), tracks, position, 17,
            getScreenName(), null, null, TrackMenuListener("online playlist", "")
        ).show(fm, "")
    }

    /**
     * The episodes parameter shadows the episodes field here. currentEpisode is captured now, so
     * the removal callback acts on the episode that was tapped.
     */
    override fun showEpisodeMenu(episodes: List<PodcastEpisode>, position: Int, episodeInfo: PodcastDownloadEntity?) {
        val fm: FragmentManager = requireActivity().supportFragmentManager
        val currentEpisode = episodes[position]
        val alwaysDownloadPrompt = true

        ActionDialogFactory.createPodcastEpisodeDialog(
            requireContext(),
            childFragmentManager,
            episodeInfo,
            episodes[position],
            "Podcast episode menu",
            null,
            alwaysDownloadPrompt,
            true,
            {
                // The presenter removes the episode first, then the whole episode list is redrawn.
                presenter.removeEpisode(currentEpisode)
                episodeAdapter.notifyDataSetChanged()
            },
            {}
        ).show(fm, "")
    }

    override fun onTrackPlayed(track: Track, position: Int) {
        presenter.playTrack(track, position)
    }

    override fun updateTrackState(trackId: Long, state: Int) {
        playlistFilterAdapter.updateTrackState(trackId, state)
    }

    override fun onTrackRemoved(track: Track, position: Int) {
        presenter.removeTrack(track, position)
    }

    override fun onTrackChanged(trackId: Long) {
        playlistFilterAdapter.notifyTrackChanged(trackId)
    }

    override fun onTrackMoved(track: Track, position: Int) {
        presenter.showTrackPosition(track)
    }

    /**
     * The adapter's own list is replaced in place rather than swapped for a new one.
     */
    override fun onEpisodesLoaded(episodes: List<PodcastEpisode>) {
        episodeAdapter.items.clear()
        episodeAdapter.items.addAll(episodes)
        episodeAdapter.notifyDataSetChanged()
    }

    override fun onMessageExtras(extras: Bundle?) {
        // A null extras bundle gives a null event, which matches no branch. Only value 13 triggers
        // a refresh of the track list.
        val event = extras?.getInt("ui_message")
        when (event) {
            13 -> {
                playlistFilterAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * A reset passes false to updateActionState, and onFilterCleared passes true.
     */
    override fun onFilterReset() {
        presenter.updateActionState(false)
    }

    override fun onFilterCleared() {
        presenter.updateActionState(true)
    }

    override fun onTrackSelected(track: Track) {
        // Asks for confirmation first. On confirm, the presenter unfavorites the track and its row
        // is redrawn. Cancel does nothing.
        KKApp.dialogQueue.addDialog(
            DialogFactory.createRemoveCollectionDialogWithActions(
                {
                    presenter.unfavoriteTrack(collectionController, track)
                    playlistFilterAdapter.notifyTrackChanged(track.id)
                },
                {}
            )
        )
    }

    override fun onEpisodeClicked(episodeInfo: PodcastEpisode) {
        // On confirm, the episode is removed through the controller and marked uncollected
        // locally, and then the whole list is redrawn.
        KKApp.dialogQueue.addDialog(
            DialogFactory.createRemoveCollectionDialogWithActions({
                collectionController.removeEpisode(episodeInfo.id)
                episodeInfo.isCollected = false
                episodeAdapter.notifyDataSetChanged()
            }, {})
        )
    }

    override fun updateEpisode(episodeInfo: PodcastEpisode) {
        episodeAdapter.notifyEpisodeChanged(episodeInfo)
    }

    override fun onEpisodeDownloadState(receiver: PodcastEpisode, entity: PodcastDownloadEntity?, state: Int) {
        // The episode and its download entity go to the presenter, which decides what to refresh.
        presenter.notifyEpisodeUpdated(receiver, entity)
    }

    override fun onEpisodeDeleted(episode: PodcastEpisode, position: Int) {
    }

    override fun onEpisodeMenuClicked(episodeInfo: PodcastEpisode, type: Int) {
        presenter.playEpisode(episodeInfo)
    }

    override fun onCollectionChanged(type: Int, id: String, isCollected: Boolean) {
        // Only collection type 4 is forwarded to the presenter. All other types are ignored.
        when (type) {
            4 -> {
                presenter.setEpisodeChecked(id, isCollected)
            }
        }
    }

    /**
     * The hint takes the search view's place while it is shown. allSongs picks which message text
     * is used.
     */
    override fun showSwipeDeleteHint(allSongs: Boolean) {
        if (allSongs) {
            binding.labelSwipeDeleteTrackHint.setText(R.string.alert_swipe_delete_all_library_song)
        } else {
            binding.labelSwipeDeleteTrackHint.setText(R.string.alert_swipe_delete_library_song)
        }
        binding.labelSwipeDeleteTrackHint.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                com.tortenia.brivalor.android.R.anim.slide_in_up
            )
        )
        binding.searchFilterView.visibility = View.GONE
        binding.labelSwipeDeleteTrackHint.visibility = View.VISIBLE
    }

    /**
     * Visibility is switched at once in both cases. animate only decides whether the slide-out
     * animation plays.
     */
    override fun hideSwipeDeleteHint(animate: Boolean) {
        if (animate) {
            binding.labelSwipeDeleteTrackHint.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    com.tortenia.brivalor.android.R.anim.slide_out_down
                )
            )
        }
        binding.searchFilterView.visibility = View.VISIBLE
        binding.labelSwipeDeleteTrackHint.visibility = View.GONE
    }

    override fun hideSwipeDeleteHintDelayed() {
        // Posts the hide 500 ms later on the main thread. onPause removes every pending post of
        // this Runnable.
        handler.postDelayed(hideKeyboardTask, 500)
    }

}

package com.brivalor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivalor.addplaylist.AddPlaylistActionHandler
import com.brivalor.addplaylist.AddPlaylistViewModel
import com.brivalor.domain.usecase.AddPlaylistUseCase
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp
import com.brivalor.ui.adapter.PlaylistAdapter
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.behavior.LocalLibraryEventLogger
import com.brivalor.ui.customUI.BaseActivity
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.UiHelper
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.util.DialogFactory
import com.tortenia.brivalor.android.databinding.AddPlaylistFragmentBinding
import com.tortenia.brivalor.android.databinding.ListviewHeaderAddPlaylistBinding
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent
import java.util.Locale

/**
 * Lists the user's local playlists to pick the one the tracks of AddPlaylistUseCase are added to;
 * its header makes a new playlist of them.
 * The view model's actions (duplicates, limit, finish) are collected against the view lifecycle.
 */
class AddPlaylistFragment : BaseFragment(), PlaylistAdapter.OnPlaylistSelectListener {

    companion object {
        /**
         * args carries the keys AddPlaylistActivity puts in: the FA event name and the event
         * source type, id and song id.
         */
        fun newInstance(args: Bundle): AddPlaylistFragment {
            return AddPlaylistFragment().also {
                it.arguments = args
            }
        }
    }

    private var viewBinding: AddPlaylistFragmentBinding by autoCleared()
    private var headerBinding: ListviewHeaderAddPlaylistBinding by autoCleared()
    private val settingsPreferences: UserPreferences by inject()
    private val viewModel: AddPlaylistViewModel by inject()
    private val useCase: AddPlaylistUseCase = KoinJavaComponent.get(AddPlaylistUseCase::class.java)
    private val selectionListener = useCase.createTrackListener()
    private val playlistAdder = AddPlaylistActionHandler()
    private val behaviorTracker = LocalLibraryEventLogger()
    private val playlists: ArrayList<CplPlaylist> = ArrayList()

    private var faEventName: String? = null
    private var sourceType: String = ""
    private var sourceId: String = ""
    private var songId: String = ""

    override fun getCurrentScreenName(): String = KKApp.pendingDeepLink

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        faEventName = arguments?.getString(AddPlaylistActivity.FA_EVENT_NAME_KEY)
        sourceType = arguments?.getString(AddPlaylistActivity.EVENT_SOURCE_TYPE_KEY) ?: ""
        sourceId = arguments?.getString(AddPlaylistActivity.EVENT_SOURCE_ID_KEY) ?: ""
        songId = arguments?.getString(AddPlaylistActivity.EVENT_SONG_ID_KEY) ?: ""
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = AddPlaylistFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.buttonCancel.setOnClickListener { requireActivity().onBackPressed() }
        // The playlists are read from the local library, so there is nothing to load.
        viewBinding.loadingState.root.visibility = View.GONE

        playlists.clear()
        KKApp.libraryManager?.let { playlists.addAll(it.playlists) }
        viewBinding.recyclerviewLayout.recyclerView.layoutManager = LinearLayoutManager(context)
        val recyclerView = viewBinding.recyclerviewLayout.recyclerView
        // The header makes a new playlist, named as the tracks' source unless the user renames it.
        headerBinding = ListviewHeaderAddPlaylistBinding.inflate(layoutInflater, recyclerView, false)
        headerBinding.textPlaylistName.setText(useCase.playlistName)
        headerBinding.buttonClearPlaylistName.setOnClickListener { headerBinding.textPlaylistName.setText("") }
        headerBinding.buttonAddToNewPlaylist.setOnClickListener { onNewPlaylistClick() }
        recyclerView.adapter =
            PlaylistAdapter(requireActivity() as BaseActivity, selectionListener, playlists, this).apply {
                setMode(PlaylistAdapter.Mode.MODE_PICK)
                setHeaderView(headerBinding.root, recyclerView)
            }

        useCase.checkedCountFlow.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            updateTrackCount(it)
        }
        viewModel.actions.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            playlistAdder.handle(context, it)
        }
    }

    override fun onPlaylistSelected(playlist: CplPlaylist, songs: List<Track>) {
        faEventName?.let { behaviorTracker.sendLocalPlaylist(it, useCase.fromAlbum) }
        // Missing source arguments were turned into "", so no source event is logged for them.
        if (sourceType.isNotBlank()) {
            behaviorTracker.logAddToLibraryLocalPlaylist(sourceType, sourceId, songId, getCurrentScreenName())
        }
        viewModel.addToPlaylist(playlist, songs)
    }

    private fun onNewPlaylistClick() {
        val name = headerBinding.textPlaylistName.text.toString().trim()
        if (name.isEmpty()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createEmptyPlaylistNameDialog())
            return
        }
        faEventName?.let { behaviorTracker.sendLocalPlaylist(it, useCase.fromAlbum) }
        viewModel.createPlaylist(name, selectionListener.getSelectedSongs(), settingsPreferences.isNewPlaylistTop)
    }

    private fun updateTrackCount(trackCount: Int) {
        // English uses UiHelper.formatTrackCount. Other languages insert the raw number.
        if (Locale.ENGLISH.language == resources.configuration.locale.language) {
            viewBinding.labelTrackCount.text = String.format(getString(ResourceIds.StringIds.already_choose_track_count), UiHelper.formatTrackCount(activity, trackCount))
        } else {
            viewBinding.labelTrackCount.text = String.format(getString(ResourceIds.StringIds.already_choose_track_count), trackCount.toString())
        }
    }
}

/*
 * Runs a screen for picking and deleting items of one collection kind, chosen by the
 * edit_collection_type argument. onCreate reads that kind and builds the presenter; onViewCreated
 * builds the toolbar, the matching list adapter and the selection controls; onResume attaches the
 * presenter and asks it to load that kind, and the presenter's show callbacks fill the backing
 * lists. Track selection lives in a Boolean list kept parallel to tracks, while playlists and
 * albums carry their own selected and isPlayable flags. Every toggle recomputes the count label,
 * the select-all box and the delete button, and delete shows a loading view and hands the chosen
 * items to the presenter.
 */
package com.brivalor.mylibrary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.albumlist.AlbumViewHolder
import com.brivalor.album.adapter.AlbumListAdapter
import com.brivalor.mylibrary.presenter.MyCollectionPresenter
import com.brivalor.mylibrary.view.adapter.PlaylistAdapter
import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.BaseActivity
import com.brivalor.ui.adapter.TrackAdapter2
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.BRIVALORMessageView
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.listener.SelectableList
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.AppResources
import org.koin.android.ext.android.get

// Edit types: 0 = tracks, 1 = playlists, 2 = albums
class EditMyCollectionFragment : BaseFragment(), MyCollectionPresenter.MyCollectionView,
    RefreshListViewController.RefreshListener {

    /**
     * Holds -1 until readArguments runs in onCreate; afterwards any value other than 0, 1 or 2
     * matches no when branch below.
     */
    private var editType = -1
    private lateinit var presenter: MyCollectionPresenter
    private lateinit var collectionController: CollectionController
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var labelSelectedCount: TextView
    private lateinit var buttonDelete: ImageView
    private lateinit var checkboxSelectAll: CheckBox
    private lateinit var viewLoading: BRIVALORMessageView
    /**
     * The presenter's show callbacks append to these lists and then notify the matching adapter.
     */
    private val tracks = ArrayList<Track>()
    private val playlists = ArrayList<UserPlaylist>()
    private val albums = ArrayList<Album>()

    private lateinit var trackAdapter: TrackAdapter2
    private lateinit var userPlaylistAdapter: PlaylistAdapter
    private lateinit var albumAdapter: AlbumListAdapter
    /**
     * One flag per entry in tracks, matched by index; it has to be rebuilt through deselect
     * whenever tracks changes length.
     */
    private val selectionStates = ArrayList<Boolean>()

    private fun readArguments() {
        val args = requireArguments()
        // A missing argument falls back to 0, the track list.
        editType = args.getInt("edit_collection_type", 0)
    }

    override fun getCurrentScreenName(): String {
        return "EditMyCollectionFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        readArguments()
        presenter = MyCollectionPresenter(get<UserInfo>())
        collectionController = CollectionController(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(AppResources.Layout2.fragment_edit_my_collection, container, false)
    }

    override fun onPause() {
        // Detached before super.onPause and attached again in onResume, so every return to this
        // screen starts a new load through onTabSelected.
        presenter.detach()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attach(this, collectionController)
        // Starts loading for the chosen type. Local tracks come back whole on every load, so that
        // list is emptied first; playlists and albums page on from the loader's offset and are
        // appended.
        if (editType == 0) {
            tracks.clear()
            // deselect(0) empties the flag list to match the cleared tracks; showTracks rebuilds
            // it at the new size.
            trackSelectionListener.deselect(0)
            trackAdapter.notifyDataSetChanged()
            deselectAll()
            checkboxSelectAll.isChecked = false
            buttonDelete.isEnabled = false
        }
        // Called after attach, so the presenter already has this view when loading starts.
        presenter.onTabSelected(editType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        setupList(view)
        initLoadingView(view)
        bindViews(view)
    }

    private fun setupToolbar(view: View) {
        // Any unknown type falls back to the songs title.
        val titleResId = when (editType) {
            0 -> ResourceIds.StringIds.edit_collected_songs
            1 -> ResourceIds.StringIds.edit_collected_playlists
            2 -> ResourceIds.StringIds.edit_collected_albums
            else -> ResourceIds.StringIds.edit_collected_songs
        }
        ToolbarBuilder.create(view.findViewById<Toolbar>(AppResources.Id.toolbar)).
        setTitleResource(titleResId).setCallback(ThemeDecorator(activity)).
        setBackClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setupList(view: View) {
        // Only the adapter for the current type is assigned, so reading either of the other
        // lateinit adapters would throw UninitializedPropertyAccessException; every adapter use
        // must match editType. An unmatched type also leaves refreshListViewController unset.
        when (editType) {
            0 -> {
                trackAdapter = TrackAdapter2(KKApp.activity as BaseActivity, tracks).apply {
                    editMode = 2
                    setSelectionListener(trackSelectionListener)
                }
                // Unlike the playlist and album lists, no refresh listener is registered here.
                refreshListViewController =
                    RefreshListViewController(view.findViewById<RecyclerView>(AppResources.Id.view_recycler))
                        .setLayoutManager(context, 1)
                        .setRefreshEnabled(false)
                        .setAdapter(trackAdapter)
            }

            1 -> {
                userPlaylistAdapter = PlaylistAdapter(
                    playlists,
                    playlistListener,
                    1
                )
                refreshListViewController =
                    RefreshListViewController(view.findViewById<RecyclerView>(AppResources.Id.view_recycler))
                        .setLayoutManager(context, 1)
                        .setRefreshEnabled(false)
                        .setRefreshListener(this)
                        .setAdapter(userPlaylistAdapter)
            }

            2 -> {
                albumAdapter = AlbumListAdapter(albums, albumListener, 1)
                albumAdapter.isSwipeMode = false
                // Albums start with has-more set; showAlbums keeps it set and only showEmptyState
                // clears it.
                albumAdapter.setHasMore(true)
                refreshListViewController =
                    RefreshListViewController(view.findViewById<RecyclerView>(AppResources.Id.view_recycler))
                        .setLayoutManager(context, 1)
                        .setRefreshEnabled(false)
                        .setRefreshListener(this)
                        .setAdapter(albumAdapter)
            }
        }
    }

    private fun initLoadingView(view: View) {
        viewLoading = view.findViewById(AppResources.Id.view_loading)
        // The spinner layout is inflated with attachToRoot false and handed to the message view as
        // its custom content.
        viewLoading.customView = LayoutInflater.from(context)
            .inflate(AppResources.Layout2.circle_loading_progress, viewLoading, false)
    }

    private fun bindViews(view: View) {
        checkboxSelectAll = view.findViewById(AppResources.Id.view_select_all)
        buttonDelete = view.findViewById(AppResources.Id.button_delete)
        labelSelectedCount = view.findViewById(AppResources.Id.label_selected_count)
        // Nothing is loaded yet, so the count starts at 0 and delete starts disabled; the click
        // handlers and listeners keep both in step from then on.
        buttonDelete.isEnabled = false
        labelSelectedCount.text = resources.getString(
            ResourceIds.StringIds.tell_us_selected_count,
            countSelected()
        )
        checkboxSelectAll.setOnClickListener { onSelectAllClicked(it) }
        buttonDelete.setOnClickListener { onDeleteClicked(it) }
    }

    /**
     * Toggles between all and none: if any item is unselected everything is selected, otherwise
     * everything is cleared. For example, 3 of 5 selected selects all five, and 5 of 5 clears
     * them; an empty list takes the clear branch because 0 < 0 is false. The box's checked state
     * is set in each branch rather than left to the click's own toggle.
     */
    private fun onSelectAllClicked(view: View) {
        when (editType) {
            0 -> {
                if (countSelected() < tracks.size) {
                    selectAll()
                    checkboxSelectAll.isChecked = true
                    buttonDelete.isEnabled = true
                } else {
                    deselectAll()
                    checkboxSelectAll.isChecked = false
                    buttonDelete.isEnabled = false
                }
                trackAdapter.notifyDataSetChanged()
            }

            1 -> {
                if (countSelected() < playlists.size) {
                    selectAll()
                    checkboxSelectAll.isChecked = true
                    buttonDelete.isEnabled = true
                } else {
                    deselectAll()
                    checkboxSelectAll.isChecked = false
                    buttonDelete.isEnabled = false
                }
                userPlaylistAdapter.notifyDataSetChanged()
            }

            2 -> {
                if (countSelected() < albums.size) {
                    selectAll()
                    checkboxSelectAll.isChecked = true
                    buttonDelete.isEnabled = true
                } else {
                    deselectAll()
                    checkboxSelectAll.isChecked = false
                    buttonDelete.isEnabled = false
                }
                albumAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onDeleteClicked(view: View) {
        // Shown before the selection is handed to the presenter.
        viewLoading.showLoading()
        when (editType) {
            0 -> {
                // selectedSongs pairs tracks with selectionStates by index, so only tracks flagged
                // true are sent.
                presenter.onTracksSelected(trackSelectionListener.selectedSongs)
            }

            1 -> {
                // Only playlists whose selected flag is set are sent to the presenter, since
                // that flag carries the selection on this screen.
                val playable = ArrayList<UserPlaylist>()
                playlists.forEach { userPlaylist ->
                    if (userPlaylist.selected) {
                        playable.add(userPlaylist)
                    }
                }
                presenter.setPlaylists(playable)
            }

            2 -> {
                // Albums follow the same rule as playlists: their isPlayable flag marks an album as
                // selected for deletion.
                val playable = ArrayList<Album>()
                albums.forEach { album ->
                    if (album.isPlayable) {
                        playable.add(album)
                    }
                }
                presenter.setAlbums(playable)
            }
        }
    }

    private val playlistListener = object : PlaylistAdapter.PlaylistActionListener {
        // After each toggle the label, the select-all box and the delete button are recomputed
        // from a fresh count: the box is checked only when every playlist is selected, and delete
        // is enabled when at least one is. The whole list is redrawn, not just this row.
        override fun onItemClick(userPlaylist: UserPlaylist, position: Int) {
            // For playlists the selected flag carries the edit selection, so toggling it here
            // is what marks an item for deletion.
            userPlaylist.selected = !userPlaylist.selected
            labelSelectedCount.text =
                resources.getString(
                    ResourceIds.StringIds.tell_us_selected_count,
                    countSelected()
                )
            checkboxSelectAll.isChecked = countSelected() == playlists.size
            buttonDelete.isEnabled = countSelected() != 0
            userPlaylistAdapter.notifyDataSetChanged()
        }

        override fun onDeleteClick(userPlaylist: UserPlaylist) {
            // EMPTY
        }
    }

    /**
     * Handed to the track adapter in setupList; its methods read and write selectionStates by the
     * index of each track.
     */
    private val trackSelectionListener = object : SelectableList {
        override fun getCount(): Int {
            return selectionStates.count { it }
        }

        override fun isSelected(position: Int): Boolean {
            // Positions past the end of the flag list read as unselected.
            return selectionStates.getOrNull(position) ?: false
        }

        override fun getSelectedSongs(): List<Track> {
            val selected = mutableListOf<Track>()
            // Example: flags [true, false, true] over three tracks return the first and third; a
            // track with no flag is left out.
            tracks.forEachIndexed { index, song ->
                if (selectionStates.getOrNull(index) == true) {
                    selected.add(song)
                }
            }
            return selected
        }

        override fun clearSelection() {
            for (i in 0 until selectionStates.size) {
                selectionStates[i] = false
            }
        }

        override fun selectAll() {
            for (i in 0 until selectionStates.size) {
                selectionStates[i] = true
            }
        }

        // Rebuilds the flag list as count false entries, which resizes it and resets every
        // selection at once.
        override fun deselect(count: Int) {
            selectionStates.clear()
            for (i in 0 until count) {
                selectionStates.add(false)
            }
        }

        override fun getSongs(): List<Track> {
            return tracks
        }

        override fun setSelected(position: Int, selected: Boolean) {
            // An out-of-range position changes no flag, but the label and the controls below are
            // still refreshed.
            if (position < selectionStates.size) {
                selectionStates[position] = selected
            }
            labelSelectedCount.text =
                resources.getString(
                    ResourceIds.StringIds.tell_us_selected_count,
                    countSelected()
                )
            // count here is this object's getCount, the number of true flags, so the box is
            // checked only when all flags are true and delete needs at least one.
            checkboxSelectAll.isChecked = count == selectionStates.size
            buttonDelete.isEnabled = count != 0
        }
    }

    private val albumListener = object : AlbumViewHolder.AlbumItemListener {
        override fun onAlbumClick(album: Album, position: Int) {
            // Flipping isPlayable is the album's select toggle; the label, box and delete button
            // are then recomputed as in the playlist listener.
            album.isPlayable = !album.isPlayable
            labelSelectedCount.text =
                resources.getString(
                    ResourceIds.StringIds.tell_us_selected_count,
                    countSelected()
                )
            checkboxSelectAll.isChecked = countSelected() == albums.size
            buttonDelete.isEnabled = countSelected() != 0
            albumAdapter.notifyDataSetChanged()
        }

        override fun onAlbumDelete(album: Album) {
            // EMPTY
        }
    }

    /**
     * Sets every item of the current type as selected and refreshes the label; callers update the
     * box, the delete button and the adapter themselves.
     */
    private fun selectAll() {
        when (editType) {
            0 -> {
                trackSelectionListener.selectAll()
            }

            1 -> {
                playlists.forEach {
                    it.selected = true
                }
            }

            2 -> {
                albums.forEach {
                    it.isPlayable = true
                }
            }
        }
        labelSelectedCount.text =
            resources.getString(ResourceIds.StringIds.tell_us_selected_count, countSelected())
    }

    /**
     * The mirror of selectAll with every flag cleared; onResume also uses it to reset the track
     * screen.
     */
    private fun deselectAll() {
        when (editType) {
            0 -> {
                trackSelectionListener.clearSelection()
            }

            1 -> {
                playlists.forEach {
                    it.selected = false
                }
            }

            2 -> {
                albums.forEach {
                    it.isPlayable = false
                }
            }
        }
        labelSelectedCount.text =
            resources.getString(ResourceIds.StringIds.tell_us_selected_count, countSelected())
    }

    /**
     * Counts from the selection store of the current type: true flags for tracks, selected flags
     * for playlists and isPlayable flags for albums. Any other type gives 0.
     */
    private fun countSelected(): Int {
        var count = 0
        when (editType) {
            0 -> count = trackSelectionListener.count
            1 -> playlists.forEach {
                if (it.selected) {
                    count++
                }
            }

            2 -> {
                albums.forEach {
                    if (it.isPlayable) {
                        count++
                    }
                }
            }
        }
        return count
    }

    /**
     * Rather than reloading, a refresh request from the presenter closes the screen through back
     * navigation.
     */
    override fun refreshView() {
        requireActivity().onBackPressed()
    }

    override fun showPlaylists(playlists: ArrayList<UserPlaylist>) {
        // The has-more flag is set again on every page, so only showEmptyState turns it off; pages
        // are appended, never replaced.
        userPlaylistAdapter.setHasMore(true)
        this.playlists.addAll(playlists)
        userPlaylistAdapter.notifyDataSetChanged()
    }

    override fun showAlbums(albums: ArrayList<Album>) {
        albumAdapter.setHasMore(true)
        this.albums.addAll(albums)
        albumAdapter.notifyDataSetChanged()
    }

    override fun showTracks(tracks: ArrayList<Track>) {
        // The flags are rebuilt at the full new length, so any selection made before this batch
        // arrived is reset. For example, 3 tracks held and 2 received give 5 false flags.
        this.tracks.addAll(tracks)
        // Sized from the whole list, and the adapter is notified only after the flags exist.
        trackSelectionListener.deselect(this.tracks.size)
        trackAdapter.notifyDataSetChanged()
    }

    /**
     * For playlists and albums an empty result clears the has-more flag that earlier pages set;
     * the track branch does nothing.
     */
    override fun showEmptyState() {
        when (editType) {
            0 -> {
                // EMPTY
            }

            1 -> {
                userPlaylistAdapter.setHasMore(false)
                userPlaylistAdapter.notifyDataSetChanged()
            }

            2 -> {
                albumAdapter.setHasMore(false)
                albumAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onRefresh() {
        // Reissues the load for the current type; results come back through showPlaylists or
        // showAlbums, which append to the lists already held.
        presenter.onTabSelected(editType)
    }
}

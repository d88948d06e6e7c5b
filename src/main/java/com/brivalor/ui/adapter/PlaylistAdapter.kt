/*
 * Shows a list of playlists in a RecyclerView, each row with a title and the album cover of its
 * first track, and changes how rows look and react according to one integer mode. The mode field
 * is shared by binding, view-holder creation and the click listeners, which read it at the moment
 * of each click, and setMode changes it and rebinds every row. Default mode opens a track list
 * fragment for the tapped playlist, or a playlist action dialog from the overflow button. Pick
 * mode hands the playlist and the selected songs to a callback. Select mode toggles checkboxes
 * through SelectableList and lets rows be dragged once setItemTouchHelper has been called.
 */
package com.brivalor.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.library.app.AppHelper
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.BaseActivity
import com.brivalor.ui.customUI.HeaderFooterAdapter
import com.brivalor.ui.fragment.LibraryTrackListFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.listener.SelectableList
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.AppResources

class PlaylistAdapter : HeaderFooterAdapter {
    private val inflater: LayoutInflater
    private val mListener: SelectableList?
    private var mode = PlaylistAdapter.Mode.MODE_DEFAULT
    /**
     * The caller's list itself is kept, not a copy, so changes the caller makes to it show up
     * after the adapter is notified.
     */
    private val playlists: ArrayList<CplPlaylist>
    private val callback: OnPlaylistSelectListener?
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun getDataItemCount(): Int = playlists.size

    // one card view type per row layout, so a mode change does not reuse rows of the other layout
    override fun getDataItemViewType(position: Int): Int =
        if (mode == Mode.MODE_PICK || mode == Mode.MODE_DISABLED) 1 else 0

    /**
     * Called only from a pick-mode row click, with the tapped playlist and a copy of the songs
     * selected at that moment.
     */
    interface OnPlaylistSelectListener {
        fun onPlaylistSelected(playlist: CplPlaylist, songs: List<Track>)
    }

    /**
     * Plain ints rather than an enum, so setMode accepts any value; for example mode 4 binds with
     * checkbox, reorder handle and overflow button all gone, the row enabled and view type 0.
     */
    object Mode {
        const val MODE_DEFAULT = 0
        const val MODE_PICK = 1
        const val MODE_SELECT = 2
        /***
         * Mode Disabled keeps the items from being clicked
         */
        const val MODE_DISABLED = 3
    }

    /**
     * Every view is nullable and each use goes through a safe call, so a row layout without one of
     * these ids still binds.
     */
    class PlaylistViewHolder : HeaderFooterAdapter.CardsViewHolder {
        var icon: ImageView?
        var title: TextView?
        var overflowButton: View?
        val checkBox: CheckBox?
        val reorderButton: View?

        constructor(root: View) : super(root) {
            icon = root.findViewById(AppResources.Id.view_icon) as ImageView?
            title = root.findViewById(AppResources.Id.label_title) as TextView?
            overflowButton = root.findViewById(AppResources.Id.button_overflow)
            checkBox = root.findViewById(AppResources.Id.checkbox_select) as CheckBox?
            reorderButton = root.findViewById(AppResources.Id.button_reorder)
        }
    }

    /**
     * With no callback given, a pick-mode click still runs its checks but notifies no one.
     */
    constructor(activity: BaseActivity, listener: SelectableList?, playlists: ArrayList<CplPlaylist>, callBack: OnPlaylistSelectListener? = null) : super(activity) {
        mListener = listener
        callback = callBack
        inflater = LayoutInflater.from(activity)
        this.playlists = playlists
    }

    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int, dataType: Int) {

        val vh = holder as PlaylistViewHolder
        val playlist = playlists[position]

        // Title
        vh.title?.text = playlist.name

        // Icon
        vh.icon?.setImageResource(ResourceIds.Drawables.bg_default_image_small)
        // The cover comes from the playlist's first track; an empty playlist keeps the default
        // small image set just above.
        var track: Track? = null
        if (!playlist.isEmpty())
            track = playlist[0]

        track?.let { firstTrack ->
            vh.icon?.let {
                GlideImageLoader.factory
                    .forActivity(activity)
                    .loadAlbum(firstTrack.album, 160)
                    .builder
                    .setPlaceholderResource(activity, ResourceIds.Drawables.bg_default_image_small)
                    .withBorder(
                        activity,
                        ContextCompat.getColor(activity, ResourceIds.ColorRes.black_A05),
                        DimensionUtils.dpToPxInt(1))
                    .loadInto(it)
            }
        }

        // Only select mode wires the drag handle and reads the checkbox state, which is looked up
        // by the row's data position in SelectableList.
        if (mode == Mode.MODE_SELECT) {
            vh.reorderButton?.setOnTouchListener { v, event ->
                handleDragTouch(vh, v, event)
                // The touch is never consumed, so the handle's own touch handling still runs after
                // a drag may have started.
                false
            }

            if (mListener != null) {
                vh.checkBox?.isChecked = mListener.isSelected(position)
            }
        }

        vh.checkBox?.visibility = if (mode == Mode.MODE_SELECT) View.VISIBLE else View.GONE
        vh.reorderButton?.visibility = if (mode == Mode.MODE_SELECT) View.VISIBLE else View.GONE
        vh.overflowButton?.visibility = if (mode == Mode.MODE_DEFAULT) View.VISIBLE else View.GONE

        // Disabled mode turns the whole row off, and the click listener has no branch for it, so
        // such rows react to nothing.
        holder.itemView.isEnabled = mode != Mode.MODE_DISABLED
    }

    private fun handleDragTouch(vh: PlaylistViewHolder, v: View, event: MotionEvent): Boolean {
        // Starting on ACTION_DOWN begins the drag as soon as the handle is touched, without
        // waiting for a long press.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            itemTouchHelper?.startDrag(vh)
        }
        return false
    }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The layout follows the mode current at creation time, matching the view type chosen for
        // pick and disabled modes.
        val layout = when (mode) {
            Mode.MODE_PICK, Mode.MODE_DISABLED -> AppResources.Layout2.listview_item_playlist_add_library
            else -> AppResources.Layout2.listview_item_playlist
        }

        val vh = PlaylistViewHolder(inflater.inflate(layout, parent, false))

        vh.itemView.setOnClickListener(object : ItemClickListener(vh) {
            override fun onItemClick(position: Int, view: View) {
                if (mode == Mode.MODE_DEFAULT) {
                    val fragment = LibraryTrackListFragment()
                    val bundle = Bundle()
                    bundle.putInt("data_source_type", 8)
                    // The fragment receives the id of the tapped playlist together with a fixed
                    // source type value.
                    bundle.putInt("playlist_id", playlists[position].playlistId)
                    fragment.arguments = bundle

                    val transaction = activity.supportFragmentManager.beginTransaction()
                    AppHelper.setAnimationType(1)
                    transaction.replace(AppResources.Id.sub_fragment, fragment)
                        .addToBackStack(null)
                        .commit()
                } else if (mode == Mode.MODE_PICK) {
                    // The size check keeps a position past the end of the list from being read.
                    if (mListener != null && playlists.size > position) {
                        val libraryManager = KKApp.userController
                        // The callback fires only if a library manager exists and
                        // exceedLibraryLimit returns false.
                        if (libraryManager != null && !libraryManager.exceedLibraryLimit()) {
                            // Copying into a new ArrayList gives the callback a snapshot that
                            // later selection changes do not alter.
                            callback?.onPlaylistSelected(playlists[position], ArrayList(mListener.getSelectedSongs()))
                        }
                    }
                } else if (mode == Mode.MODE_SELECT) {
                    if (mListener != null) {
                        // The selection is flipped first and then read back, so the checkbox shows
                        // what SelectableList actually holds.
                        mListener.setSelected(position, !mListener.isSelected(position))
                        vh.checkBox?.isChecked = mListener.isSelected(position)
                    }
                }
            }
        })

        // Acts only in default mode, the only mode in which bind makes this button visible.
        vh.overflowButton?.setOnClickListener(object : ItemClickListener(vh) {
            override fun onItemClick(position: Int, view: View) {
                if (mode == Mode.MODE_DEFAULT) {
                    ActionDialogFactory.createPlaylistDialog(activity, playlists[position], null)
                        .show(activity.supportFragmentManager, "")
                }
            }
        })

        return vh
    }

    fun setMode(mode: Int) {
        // Entering select mode passes the current playlist count to deselect before every row is
        // rebound.
        this.mode = mode
        if (this.mode == Mode.MODE_SELECT)
            mListener?.deselect(playlists.size)
        notifyDataSetChanged()
    }

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    /**
     * Holds one constant, MODE_NONE, with value 0, nested in a subclass of
     * HeaderFooterAdapter.ViewType.
     */
    class ViewModeConstants : HeaderFooterAdapter.ViewType() {
        companion object {
            const val MODE_NONE = 0
        }
    }
}

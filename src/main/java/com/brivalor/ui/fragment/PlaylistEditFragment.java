/*
 * Lets the user reorder and delete a list of playlists passed in through newInstance. The
 * playlists list and selectedFlags run in parallel: index i of each refers to the same playlist,
 * and drag moves and deletions change both together. The adapter reads and writes the flags
 * through selectionCallback, and the header's select-all checkbox mirrors whether every flag is
 * set. Deletions go to the user controller at once, while the resulting order is saved when the
 * fragment stops.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Track;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.PlaylistAdapter;
import com.brivalor.ui.customUI.BaseRecyclerFragment;
import com.brivalor.ui.listener.SelectableList;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.Collections;

public class PlaylistEditFragment extends BaseRecyclerFragment {
    private PlaylistAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private View headerView;
    private View controlBarView;
    private View deleteButton;
    private CheckBox selectAllCheckBox;
    /**
     * Holds one flag per playlist, in the same order; deselect(count) rebuilds it.
     */
    private ArrayList<Boolean> selectedFlags = new ArrayList<>();
    private ArrayList<CplPlaylist> playlists = new ArrayList<>();

    private ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        // Long-press drag is off, so a drag starts only through the ItemTouchHelper that
        // onCreateView hands to the adapter.
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // These item types cannot be moved
            boolean isFixedItemType = viewHolder.getItemViewType() == 103 ||
                    viewHolder.getItemViewType() == 100 ||
                    viewHolder.getItemViewType() == 102 ||
                    viewHolder.getItemViewType() == 10;
            // Rows of the four fixed view types get 0 and cannot be picked up. Other rows can be
            // dragged up or down, and with no swipe directions onSwiped has nothing to do.
            int dragDirection = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

            return isFixedItemType ? 0 : makeMovementFlags(dragDirection, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            boolean allowMove = false;
            if (playlists != null) {
                // Adapter positions include the header rows, so the header count is subtracted to
                // get list indexes. Example: with one header, dragging from adapter position 3
                // onto 2 gives from 2 and to 1, which swaps those playlists and their flags.
                int from = source.getAdapterPosition() - adapter.getHeaderCount();
                int to = target.getAdapterPosition() - adapter.getHeaderCount();

                // A move onto a header or past the end returns false and leaves both lists
                // unchanged.
                if (from >= 0 && to >= 0 && to < playlists.size()) {
                    allowMove = true;
                    Collections.swap(playlists, from, to);
                    Collections.swap(selectedFlags, from, to);
                    adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    notifyScrolled(0);
                }
            }

            return allowMove;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };

    private SelectableList selectionCallback = new SelectableList() {
        @Override
        public int getCount() {
            // Counts the true flags, so [true, false, true] gives 2.
            int selectedCount = 0;

            for (int i = 0; i < selectedFlags.size(); i++) {
                if (selectedFlags.get(i)) {
                    selectedCount++;
                }
            }

            return selectedCount;
        }

        @Override
        public boolean isSelected(int position) {
            // Positions past the end of selectedFlags count as unselected.
            if (position < selectedFlags.size()) {
                return selectedFlags.get(position);
            }

            return false;
        }

        @Override
        public void clearSelection() {
            for (int i = 0; i < selectedFlags.size(); i++) {
                selectedFlags.set(i, false);
            }

            // The checkbox's selected state, not its checked state, is what selectAllClickListener
            // reads back, so that is what stays in step here.
            selectAllCheckBox.setSelected(false);
        }

        @Override
        public void selectAll() {
            for (int i = 0; i < selectedFlags.size(); i++) {
                selectedFlags.set(i, true);
            }

            selectAllCheckBox.setSelected(true);
        }

        @Override
        public void deselect(int count) {
            // Drops all existing flags and refills the list with count false entries.
            selectedFlags.clear();

            for (int i = 0; i < count; i++) {
                selectedFlags.add(false);
            }
        }

        @Override
        public void setSelected(int position, boolean selected) {
            if (position < selectedFlags.size()) {
                selectedFlags.set(position, selected);
            }

            // The select-all box is marked only when every flag is set; an empty list counts as
            // all selected because 0 equals 0.
            selectAllCheckBox.setSelected(getCount() == selectedFlags.size());
        }

        @Override
        public ArrayList<Track> getSelectedSongs() {
            return null;
        }

        @Override
        public ArrayList<Track> getSongs() {
            return null;
        }
    };

    private View.OnClickListener selectAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sets every flag to the opposite of the checkbox's current state, then redraws every
            // row.
            boolean selected = !selectAllCheckBox.isSelected();

            for (int i = 0; i < selectedFlags.size(); i++) {
                selectedFlags.set(i, selected);
            }

            selectAllCheckBox.setSelected(selected);
            adapter.notifyDataSetChanged();
        }
    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Walks from the end, so removing index i never shifts the lower indexes still to
            // visit. Example: flags [true, false, true] delete index 2 and then 0, leaving one
            // playlist with flag false. Each deletion goes to the user controller before the local
            // entries are removed.
            for (int i = selectedFlags.size() - 1; i >= 0; i--) {
                if (selectedFlags.get(i)) {
                    KKApp.getUserController().deletePlaylist(playlists.get(i).playlistId);
                    selectedFlags.remove(i);
                    playlists.remove(i);
                }
            }

            adapter.notifyDataSetChanged();

            // With nothing left to edit, the screen closes by going back.
            if (playlists.isEmpty()) {
                getActivity().onBackPressed();
            }
        }
    };

    /**
     * The list travels as a serializable argument, and prepareFragment sets instance retention
     * before the fragment is returned.
     */
    public static PlaylistEditFragment newInstance(ArrayList<CplPlaylist> list) {
        PlaylistEditFragment fragment = new PlaylistEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("playlists", list);
        fragment.setArguments(bundle);
        fragment.prepareFragment();

        return fragment;
    }

    /**
     * Kept across configuration changes, as EditTrackListFragment keeps its instances.
     */
    private void prepareFragment() {
        setRetainInstance(true);
    }

    @Override
    protected void refreshContent() {
        // Redraws the rows before the base refresh runs.
        adapter.notifyDataSetChanged();
        super.refreshContent();
    }

    @Override
    protected void notifyScrolled(int y) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Replaces the empty default list with the one in the arguments, so the arguments set by
        // newInstance must be present.
        playlists = (ArrayList<CplPlaylist>) getArguments().getSerializable("playlists");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already in the menu before the base method runs.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getHostActivity().getSupportActionBar().setTitle(getString(ResourceIds.string.edit));
        RelativeLayout layout = (RelativeLayout) inflater.inflate(AppResources.layout.fragment_recyclerview, container, false);
        initMessageView(layout, false, true);
        headerView = inflater.inflate(AppResources.layout.layout_header_edit_playlist, container, false);
        controlBarView = headerView.findViewById(AppResources.id.layout_control_bar);
        controlBarView.setOnClickListener(selectAllClickListener);
        selectAllCheckBox = headerView.findViewById(AppResources.id.checkbox_select_all);
        deleteButton = headerView.findViewById(AppResources.id.button_delete);
        deleteButton.setOnClickListener(deleteClickListener);
        layoutManager = new LinearLayoutManager(getHostActivity());

        RelativeLayout.LayoutParams controlBarLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(AppResources.dimen.edit_track_control_bar_height));
        controlBarLayoutParams.setMargins(0, getHostActivity().getStatusBarHeight(), 0, 0);
        // Inserts the header at index 1 of the layout, pushed down by the status bar height.
        layout.addView(headerView, 1, controlBarLayoutParams);
        adapter = new PlaylistAdapter(getHostActivity(), selectionCallback, playlists, null);
        adapter.setMode(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        RelativeLayout.LayoutParams currentLayoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // The list's top margin equals the header height plus the status bar, so the first row
        // starts below the fixed header.
        currentLayoutParams.setMargins(0, getResources().getDimensionPixelSize(AppResources.dimen.edit_track_control_bar_height) + getHostActivity().getStatusBarHeight(), 0, 0);
        recyclerView.setLayoutParams(currentLayoutParams);

        // Attached once the adapter and layout manager are set, and passed to the adapter so it
        // can begin drags.
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.setItemTouchHelper(itemTouchHelper);

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        CPLController.INSTANCE.onSharedPlaylistPageResumed();
    }

    @Override
    public void onStop() {
        // Saves the current order and the remaining playlists through the user controller each
        // time the screen stops, then notifies CPLController, matching the call made in onResume.
        KKApp.getUserController().savePlaylists(playlists);
        CPLController.INSTANCE.onSharedPlaylistPageStopped();
        super.onStop();
    }
}

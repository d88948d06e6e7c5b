/*
 * Runs a screen for editing a list of tracks: selecting and deleting rows, dragging them into a
 * new order, and, for user playlists, changing the name, description and cover and then uploading
 * the result. The constructing method fills the arguments, and onCreate reads them once into the
 * inherited track list, the chosen data source and the sort order. The per-row selection flags in
 * selectionList are kept in step with that list by the select, move and delete paths. An overlay
 * header holds the name field, cover and select/delete bar, and notifyScrolled moves it as the
 * list scrolls. Leaving goes through onBackPressed, which saves some sources directly or, for user
 * playlists, asks whether to send the changes through UserPlaylistUpdateApi, whose callbacks then
 * close the screen.
 */
package com.brivalor.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import app.playback.listener.TrackEventAdapter;

import com.brivalor.api.implementation.collections.UserPlaylistUpdateApi;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.R;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.object.LibraryTrackList;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Playlist;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.CacheUtils;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.service.util.ListSorter;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.SectionedSongAdapter;
import com.brivalor.ui.adapter.TrackAdapter2;
import com.brivalor.ui.customUI.TrackListFragment;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.listener.SelectableList;
import com.brivalor.ui.util.crop.CropUtils;
import com.brivalor.service.object.history.HistoryItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Relies on the superclass for tracks, adapter, recyclerView and layoutManager, and overrides its
 * loading, title, scroll and source-type hooks to give this editing behaviour.
 */
public class EditTrackListFragment extends TrackListFragment {
    public static final String ARG_TRACKS = "tracks";
    public static final String ARG_PLAYLIST = "playlist";
    public static final String ARG_USER_PLAYLIST = "user_playlist";
    public static final String ARG_INITIAL_POSITION = "initial_position";
    public static final String ARG_LIBRARY_TRACK_LIST = "library_track_list";
    public static final String ARG_DATA_SOURCE_TYPE = "data_source_type";
    public static final String ARG_TRACK_LIST_ORDER = "track_list_order";
    /**
     * Argument key for a boolean; when it is true, a successful upload pushes a bundle with
     * RESULT_EDITED set to true onto BaseFragment's stack before the screen closes.
     */
    public static final String ARG_NOTIFY_ON_SAVE = "5";
    public static final String RESULT_EDITED = "11";

    private UserPlaylist userPlaylist;
    private CplPlaylist playlist;
    private LibraryTrackList libraryTrackList;
    private ImageView coverImage;
    private EditText playlistNameInput;
    private TextView btnEditCover;
    private EditText descriptionInput;
    private CheckBox checkboxSelectAll;
    private View buttonDelete;
    private View viewMask;
    private View layoutDescription;
    private View layoutControlBar;

    /**
     * Chooses which argument readArguments loads, which branch the delete button runs, the title,
     * the screen name and the header layout; it stays 0 until readArguments runs.
     */
    private int dataSourceType = 0;
    /**
     * Only order 3 allows reordering through isReorderable; for type 24 it also decides whether
     * savePlaylist replaces the songs wholesale or removes the deleted ones.
     */
    private int trackListOrder;
    /**
     * The list first scrolls to two rows above this position, clamped at zero: 5 scrolls to 3, and
     * 1 scrolls to 0.
     */
    private int initialPosition;
    /**
     * Read from the "album_id" argument and used only by buildTitle for type 9.
     */
    private int albumId;
    private String artistName;

    private View headerView;
    /**
     * Last vertical offset given to the overlay header; notifyScrolled checks it for zero when the
     * first row is not laid out.
     */
    private float headerY;
    private View layoutPlaylistName;

    private Bitmap coverBitmap;

    /**
     * One flag per entry in tracks, at the same index; moves swap both lists together and deletes
     * remove from both, so a flag always refers to the track at its index.
     */
    private final ArrayList<Boolean> selectionList = new ArrayList<>();

    private boolean notifyOnSave;

    /**
     * Created once in onCreate; onActivityResult gives it the cover bytes and savePlaylist fills
     * in the playlist and starts it.
     */
    private UserPlaylistUpdateApi playlistApi;
    /**
     * Static, so the number keeps rising across instances within the process and each new photo
     * file gets a new name, e.g. edit_profile1.jpg and then edit_profile2.jpg.
     */
    private static int photoCounter = 0;
    /**
     * The file most recently made by createPhotoUri; a camera-style result that carries no data
     * falls back to it.
     */
    private Uri photoUri;
    /**
     * Set by finishEditing just before it triggers back, so onBackPressed for type 24 lets the
     * screen close instead of asking about unsaved changes again.
     */
    private boolean isFinishing = false;
    /**
     * Tracks removed by type 24 deletes; when the order is not 3, savePlaylist removes each of
     * them from the playlist's existing songs.
     */
    private ArrayList<Track> selectedTracks = new ArrayList<>();

    /**
     * Shows the bitmap decoded from the crop result; onActivityResult posts it through
     * mainHandler.
     */
    private void refreshCoverBitmap() {
        coverImage.setImageBitmap(coverBitmap);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private final Handler mainHandler = new Handler();

    /**
     * Does nothing once the fragment is detached. The result bundle is pushed only for a
     * successful save that the caller asked to hear about. isFinishing is set before onBackPressed
     * so the type 24 branch there skips its prompt.
     */
    private void finishEditing(boolean success) {
        if (!isAdded()) {
            return;
        }
        if (success && notifyOnSave) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(RESULT_EDITED, true);
            BaseFragment.pushBundleToStack(bundle);
        }
        isFinishing = true;
        requireActivity().onBackPressed();
    }

    /**
     * For type 7 only, reloads the track history after the player removes a track. It then
     * prepends false flags for the extra entries, e.g. 12 tracks and 10 flags gives two false
     * flags at the front, shifting the existing ones down by two.
     */
    private final PlaybackListenerAdapter playerListener = new PlaybackListenerAdapter() {
        @Override
        public void onTrackRemoved(@NonNull MediaTrack track) {
            if (dataSourceType == 7) {
                setTracks(KKApp.getUserController().getTrackHistory());
                adapter.notifyDataSetChanged();
                int diff = getTracks().size() - selectionList.size();
                if (diff > 0) {
                    for (int i = 0; i < diff; i++) {
                        selectionList.add(0, false);
                    }
                }
            }
        }
    };

    /**
     * Redraws the list when the downloader reports a finished track; it is registered in onResume
     * and removed in onPause.
     */
    private final TrackEventAdapter libraryListener = new TrackEventAdapter() {

        @Override
        public void onTrackAdded(Track track) {
        }

        @Override
        public void onTrackFinished(Track track) {
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Decides which rows can be dragged and applies the moves to tracks, selectionList and the
     * backing source.
     */
    private final ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // While CPLController reports blocked, asking for movement flags shows the prompt and
            // returns 0, so no drag starts.
            if (CPLController.INSTANCE.isBlocked()) {
                showLoginPrompt();
                return 0;
            }
            // When this is true the method returns 0 and the row cannot move. That happens for the
            // listed view types and whenever the adapter is in edit mode 2, which onCreateView
            // sets when the list is not reorderable.
            boolean isDraggable = (viewHolder.getItemViewType() == 103
                    || viewHolder.getItemViewType() == 100
                    || viewHolder.getItemViewType() == 102
                    || viewHolder.getItemViewType() == 10
                    || adapter.getEditMode() == 2);
            int dragFlags = 0;
            // Only types 8, 24 and 4 get up/down flags, and type 8 also needs order 3. Types 24
            // and 4 in another order get no movement anyway, because edit mode 2 makes isDraggable
            // true.
            if (dataSourceType == 8
                    || dataSourceType == 24
                    || dataSourceType == 4) {
                if ((dataSourceType != 8
                        || trackListOrder == 3)
                        && !isDraggable) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
            }
            // Swiping stays off, and onSwiped below is empty.
            int swipeFlags = 0;
            if (!isDraggable) {
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
            }
            return 0;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Refuses the move unless the list is reorderable and has been loaded.
            if (!isReorderable() || tracks == null) {
                return false;
            }
            // Adapter positions count the header rows, so the header count is subtracted to get
            // list indexes: with one header, adapter position 3 is track index 2.
            int from = viewHolder.getAdapterPosition() - adapter.getHeaderCount();
            int to = target.getAdapterPosition() - adapter.getHeaderCount();
            // A negative index means a header row is involved, so nothing moves and false is
            // returned.
            if (from >= 0 && to >= 0 && to < tracks.size()) {
                // The backing source is swapped too, the CplPlaylist for type 8 and
                // libraryTrackList for type 4, so what onBackPressed saves matches the order
                // shown.
                if (dataSourceType == 8) {
                    Collections.swap(playlist, from, to);
                } else if (dataSourceType == 4) {
                    libraryTrackList.swapTracks(from, to);
                }
                // tracks and selectionList are swapped together so each selection flag stays with
                // its track.
                Collections.swap(tracks, from, to);
                Collections.swap(selectionList, from, to);
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                // Tells the player the order changed, passing the playlist id, or -1 when there is
                // no CplPlaylist.
                if (BRIVALORService.getCurrentPlayer() != null) {
                    //noinspection ConstantConditions
                    BRIVALORService.getCurrentPlayer().notifyTrackOrderChanged(getSourceType(), EditTrackListFragment.this.playlist == null ? -1 : EditTrackListFragment.this.playlist.playlistId, false,
                            true);
                }
                // The cover comes from the first track that has an album, so it is reloaded when
                // index 0 changes; type 24 keeps its own cover photo.
                if (dataSourceType != 24 && (from == 0 || to == 0)) {
                    loadFirstTrackCover();
                }
                // After 400 ms the header is placed again, since the move can shift the first row;
                // the isAdded check skips this if the fragment has gone by then.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            notifyScrolled(0);
                        }
                    }
                }, 400);
                return true;
            }
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        // Long-press drags are off; drags start only through the helper that onCreateView passes
        // to the adapter.
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
    };

    /**
     * Handed to the adapter as its selection listener; every position it takes or returns is an
     * index into tracks and selectionList.
     */
    private final SelectableList selectionCallback = new SelectableList() {
        @Override
        public int getCount() {
            // Counts the true flags, e.g. [true, false, true] gives 2.
            int count = 0;
            for (int i = 0; i < selectionList.size(); i++) {
                if (selectionList.get(i)) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public boolean isSelected(int position) {
            // Out-of-range positions read as not selected instead of throwing.
            if (position < 0 || position >= selectionList.size()) {
                return false;
            }
            return selectionList.get(position);
        }

        @Override
        public void clearSelection() {
            for (int i = 0; i < selectionList.size(); i++) {
                selectionList.set(i, false);
            }
            hideKeyboard();
            checkboxSelectAll.setSelected(false);
            buttonDelete.setEnabled(false);
        }

        @Override
        public void selectAll() {
            for (int i = 0; i < selectionList.size(); i++) {
                selectionList.set(i, true);
            }
            hideKeyboard();
            checkboxSelectAll.setSelected(true);
            buttonDelete.setEnabled(true);
        }

        // Rebuilds the flags as size false entries, e.g. 3 gives [false, false, false], dropping
        // any earlier selection.
        @Override
        public void deselect(int size) {
            selectionList.clear();
            for (int i = 0; i < size; i++) {
                selectionList.add(false);
            }
        }

        @Override
        public void setSelected(int position, boolean isSelected) {
            // A position past the end is ignored, but the keyboard, checkbox and delete button are
            // still updated.
            if (position < selectionList.size()) {
                selectionList.set(position, isSelected);
            }
            hideKeyboard();
            int count = getCount();
            // The select-all box shows selected only when every flag is true; with an empty list 0
            // equals 0, so it shows selected while delete stays disabled.
            checkboxSelectAll.setSelected(count == selectionList.size());
            buttonDelete.setEnabled(count != 0);
        }

        @Override
        public ArrayList<Track> getSelectedSongs() {
            // Collects the tracks at true flags in list order, relying on both lists having the
            // same indexes.
            ArrayList<Track> selectedSongs = new ArrayList<>();
            for (int i = 0; i < selectionList.size(); i++) {
                if (selectionList.get(i)) {
                    selectedSongs.add(tracks.get(i));
                }
            }
            return selectedSongs;
        }

        @Override
        public ArrayList<Track> getSongs() {
            return tracks;
        }
    };

    /**
     * Queues the dialog from DialogFactory.createCplAvoidFeatureDialog; drags and deletes call it
     * instead of acting while CPLController reports blocked.
     */
    private void showLoginPrompt() {
        KKApp.dialogQueue.addDialog(DialogFactory.instance.createCplAvoidFeatureDialog());
    }

    /**
     * Type 24 is the one read from ARG_USER_PLAYLIST; it alone gets the description, cover
     * editing, the done menu and the upload.
     */
    private boolean isUserPlaylist() {
        return dataSourceType == 24;
    }

    /**
     * True for order 3 with type 8, 24 or 4; it sets edit mode 1 versus 2, attaches the title
     * watcher, and gates onMove.
     */
    private boolean isReorderable() {
        return trackListOrder == 3
                && (dataSourceType == 8
                || dataSourceType == 24
                || dataSourceType == 4);
    }

    /**
     * Like isReorderable but without type 4; only updateHeaderHeight uses it, to pick the taller
     * name header.
     */
    private boolean isEditablePlaylist() {
        return trackListOrder == 3
                && (dataSourceType == 8
                || dataSourceType == 24);
    }

    /**
     * Acts only while the name field has focus; it clears the focus and hides the soft keyboard
     * for that field's window.
     */
    private void hideKeyboard() {
        if (playlistNameInput.isFocused()) {
            playlistNameInput.clearFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(playlistNameInput.getWindowToken(), 0);
        }
    }

    private final View.OnClickListener clearNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playlistNameInput.setText("");
        }
    };

    private final View.OnClickListener clearDescriptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            descriptionInput.setText("");
        }
    };

    /**
     * Copies each change to the name field into the action bar title; onCreateView attaches it
     * only when the list is reorderable.
     */
    private final TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isAdded()) {
                getHostActivity().getSupportActionBar().setTitle(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Attached to the whole control bar; it flips the checkbox's selected state, not its checked
     * state, and applies the new value to every flag, so the delete button's enabled state follows
     * it.
     */
    private final View.OnClickListener selectAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard();
            boolean isSelected = !checkboxSelectAll.isSelected();
            for (int i = 0; i < selectionList.size(); i++) {
                selectionList.set(i, isSelected);
            }
            checkboxSelectAll.setSelected(isSelected);
            buttonDelete.setEnabled(isSelected);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Walks from the end so removing index i does not shift the indexes still to be visited; flags
     * [true, false, true] remove index 2 and then 0, returning [track2, track0] in that reverse
     * order.
     */
    private ArrayList<Track> removeSelectedTracks() {
        ArrayList<Track> selectedTracks = new ArrayList<>();
        for (int i = selectionList.size() - 1; i >= 0; i--) {
            if (selectionList.get(i)) {
                selectedTracks.add(tracks.get(i));
                selectionList.remove(i);
                tracks.remove(i);
            }
        }
        return selectedTracks;
    }

    /**
     * The button is disabled first so a second tap cannot delete twice; only the confirmation
     * dialog's cancel paths enable it again, and refreshAfterEdit does not.
     */
    private final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CPLController.INSTANCE.isBlocked()) {
                showLoginPrompt();
                return;
            }
            buttonDelete.setEnabled(false);
            hideKeyboard();
            switch (dataSourceType) {
                case 4:
                case 5: {
                    // Types 4 and 5 drop the tracks from the list, then delete them through the
                    // downloader and clear their cached data.
                    final ArrayList<Track> selectedTracks = removeSelectedTracks();
                    KKApp.getDownloader().deleteTracks(selectedTracks);
                    CacheUtils.clearTracksCache(selectedTracks);
                    break;
                }
                case 6:
                    // Type 6 drops the tracks from the list and clears each one's favorite flag.
                    for (Track track : removeSelectedTracks()) {
                        track.setFavorite(false);
                    }
                    break;
                case 7: {
                    // Type 7 records removed indexes from high to low, e.g. flags [true, false,
                    // true] give [2, 0], and hands them to removePlayHistory.
                    ArrayList<Integer> removedPositions = new ArrayList<>();
                    for (int i = selectionList.size() - 1; i >= 0; i--) {
                        if (selectionList.get(i)) {
                            tracks.remove(i);
                            selectionList.remove(i);
                            removedPositions.add(i);
                        }
                    }
                    KKApp.getUserController().removePlayHistory(removedPositions);
                    break;
                }
                // For types 1, 9 and 10 nothing is removed until the delete button in the dialog
                // runs its callback, which refreshes on its own; the refresh after the switch runs
                // at once with the list unchanged.
                case 1:
                case 9:
                case 10:
                    // Library tracks are only deleted after confirmation
                    KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(R.id.notification_delete_library_songs)
                            .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                            .setMessage(KKApp.getAppContext().getString(R.string.alert_delete_library_songs))
                            .setPositiveButton(KKApp.getAppContext().getString(R.string.delete), new DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                                    KKApp.getUserController().removeTracks(removeSelectedTracks());
                                    refreshAfterEdit();
                                }
                            })
                            .setNegativeButton(KKApp.getAppContext().getString(R.string.cancel), new DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                                    buttonDelete.setEnabled(true);
                                }
                            })
                            .setCancelListener(new DialogManager.CancelCallback() {
                                @Override
                                public void onCancelled(@NotNull Context context, @Nullable2 DialogInterface dialog) {
                                    buttonDelete.setEnabled(true);
                                }
                            })
                            .build());
                    break;
                // For type 8 with order 3 the list matches the playlist index by index, so removal
                // is by position; otherwise the list is a sorted view, so one occurrence of the
                // track's id is removed. The playlist is then saved.
                case 8:
                    if (playlist != null) {
                        for (int i = selectionList.size() - 1; i >= 0; i--) {
                            if (selectionList.get(i)) {
                                if (trackListOrder == 3) {
                                    playlist.remove(i);
                                } else {
                                    playlist.removeTrackByOccurrence(tracks.get(i).id, 1);
                                }
                                tracks.remove(i);
                                selectionList.remove(i);
                            }
                        }
                        KKApp.getUserController().updatePlaylist(playlist);
                    }
                    break;
                // Type 24 changes only the local list; the removals reach the server when
                // savePlaylist runs.
                case 24:
                    selectedTracks.addAll(removeSelectedTracks());
                    break;
            }
            refreshAfterEdit();
        }
    };

    /**
     * Skipped once detached. An emptied list leaves the screen, except for type 24, which must
     * stay so the change can still be saved or dropped.
     */
    private void refreshAfterEdit() {
        if (!isAdded()) {
            return;
        }
        if (tracks.isEmpty() && dataSourceType != 24) {
            adapter.notifyDataSetChanged();
            requireActivity().onBackPressed();
        } else {
            // Type 10 uses the sectioned adapter from createAdapter, so its groups are rebuilt
            // from the remaining tracks before redrawing.
            if (dataSourceType == 10) {
                ((SectionedSongAdapter) adapter).regroup(getTracks());
            }
            adapter.notifyDataSetChanged();
            if (dataSourceType != 24) {
                loadFirstTrackCover();
            }
            updateTrackCount();
        }
    }

    /**
     * Arguments are read here, before onCreateView, because the adapter choice, header height and
     * edit mode there depend on dataSourceType and trackListOrder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        initPlaylistApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inserted at child index 1, after the first child of the superclass layout,
        // so it is drawn over it and notifyScrolled can slide it.
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        initMessageView(view, false, true);
        headerView = inflater.inflate(com.tortenia.brivalor.android.R.layout.layout_header_edit_tracklist, container, false);
        view.addView(headerView, 1);

        layoutControlBar = headerView.findViewById(com.tortenia.brivalor.android.R.id.layout_control_bar);
        layoutControlBar.setOnClickListener(selectAllClickListener);

        coverImage = headerView.findViewById(com.tortenia.brivalor.android.R.id.view_cover);
        // Tapping the cover opens the photo context menu only for type 24, the only type that
        // registers a menu builder at 562.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUserPlaylist()) {
                    v.showContextMenu();
                }
            }
        });
        layoutPlaylistName = headerView.findViewById(com.tortenia.brivalor.android.R.id.layout_playlist_name);

        adapter.setActionType(dataSourceType);
        adapter.setSelectionListener(selectionCallback);
        // Adds a spacer row at the top of the adapter, as tall as the overlay header plus the
        // toolbar, so the first track starts below the header.
        updateHeaderHeight();
        if (isReorderable()) {
            adapter.setEditMode(1);
        } else {
            adapter.setEditMode(2);
        }

        playlistNameInput = (EditText) headerView.findViewById(com.tortenia.brivalor.android.R.id.text_playlist_name);
        if (isReorderable()) {
            playlistNameInput.addTextChangedListener(titleWatcher);
        }
        layoutDescription = headerView.findViewById(com.tortenia.brivalor.android.R.id.layout_description);
        descriptionInput = headerView.findViewById(com.tortenia.brivalor.android.R.id.text_description);
        btnEditCover = headerView.findViewById(com.tortenia.brivalor.android.R.id.btn_edit_cover);
        btnEditCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUserPlaylist()) {
                    v.showContextMenu();
                }
            }
        });
        if (isUserPlaylist()) {
            coverImage.setOnCreateContextMenuListener(this);
            btnEditCover.setOnCreateContextMenuListener(this);
        }
        checkboxSelectAll = (CheckBox) headerView.findViewById(com.tortenia.brivalor.android.R.id.checkbox_select_all);
        buttonDelete = headerView.findViewById(com.tortenia.brivalor.android.R.id.button_delete);
        buttonDelete.setOnClickListener(deleteClickListener);
        headerView.findViewById(com.tortenia.brivalor.android.R.id.button_clear).setOnClickListener(clearNameClickListener);
        headerView.findViewById(com.tortenia.brivalor.android.R.id.button_description_clear).setOnClickListener(clearDescriptionClickListener);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.setDragHelper(itemTouchHelper);
        // Leaves two rows above the initial position visible, clamped at the top.
        recyclerView.scrollToPosition(Math.max(initialPosition - 2, 0));
        viewMask = view.findViewById(com.tortenia.brivalor.android.R.id.view_mask);
        return view;
    }

    /**
     * Picks the spacer height from three dimensions: the description header for type 24, the name
     * header for editable playlists, and the shorter header for everything else. Each is increased
     * by the toolbar height when the toolbar is showing.
     */
    private void updateHeaderHeight() {
        ImageView headerOffset = new ImageView(getActivity());
        int marginTop;
        if (getHostActivity().getToolbar().getVisibility() == View.GONE) {
            marginTop = 0;
        } else {
            marginTop = getHostActivity().getToolbarHeight();
        }
        if (isUserPlaylist()) {
            layoutPlaylistName.setVisibility(View.VISIBLE);
            headerOffset.setMinimumHeight(getResources().getDimensionPixelSize(com.tortenia.brivalor.android.R.dimen.edit_playlist_description_header_height) + marginTop);
        } else
            if (isEditablePlaylist()) {
                layoutPlaylistName.setVisibility(View.VISIBLE);
                headerOffset.setMinimumHeight(getResources().getDimensionPixelSize(com.tortenia.brivalor.android.R.dimen.edit_playlist_header_height) + marginTop);
            } else {
                headerOffset.setMinimumHeight(getResources().getDimensionPixelSize(com.tortenia.brivalor.android.R.dimen.edit_preset_playlist_header_height) + marginTop);
            }
        adapter.addHeader(headerOffset);
    }

    /**
     * Uses the first track whose album id is not -1; when no track has one, the cover stays as it
     * was.
     */
    private void loadFirstTrackCover() {
        if (getTracks().isEmpty()) {
            return;
        }
        for (Track track : getTracks()) {
            if (track.album.id != -1) {
                GlideImageLoader.forActivity(requireActivity())
                        .loadAlbum(track.album, 160)
                        .build()
                        .setPlaceholderResource(requireActivity(), R.drawable.bg_default_image_small)
                        .loadInto(coverImage);
                break;
            }
        }
    }

    /**
     * Loads the cover image from the user playlist's cover photo URL instead of a track's album
     * art.
     */
    private void loadUserPlaylistCover() {
        GlideImageLoader.forContext(getContext())
                .load(userPlaylist.coverPhoto.getUrl())
                .build()
                .loadInto(coverImage);
    }

    /**
     * Only type 24 shows the description, filled from the playlist's content.
     */
    private void updateDescriptionView() {
        if (isUserPlaylist()) {
            layoutDescription.setVisibility(View.VISIBLE);
            descriptionInput.setText(userPlaylist.getContent());
        } else {
            layoutDescription.setVisibility(View.GONE);
        }
    }

    /**
     * The tracks to edit come with the arguments, so the content is in place as soon as the screen
     * asks.
     */
    @Override
    public void loadData() {
        finishLoading();
    }

    /**
     * The options menu is enabled only when there are tracks. Setting the name text also fires
     * titleWatcher when it is attached, so the action bar shows the same title.
     */
    @Override
    protected void refreshContent() {
        //noinspection ConstantConditions
        setHasOptionsMenu(!getTracks().isEmpty());
        playlistNameInput.setText(buildTitle());
        updateDescriptionView();
        btnEditCover.setVisibility(isUserPlaylist() ? View.VISIBLE : View.GONE);
        buttonDelete.setEnabled(selectionCallback.getCount() != 0);
        if (dataSourceType == 24) {
            loadUserPlaylistCover();
        } else {
            loadFirstTrackCover();
        }
        super.refreshContent();
    }

    /**
     * Places the overlay header from the spacer row at adapter position 0. When the spacer's
     * bottom, less the control bar, reaches the toolbar, the header pins so only the control bar
     * shows below the toolbar. For example, a 400 px header, 100 px bar and 150 px toolbar pin at
     * 100 - 400 + 150 = -150, which leaves pixels 150 to 250 showing.
     */
    @Override
    protected void notifyScrolled(int scrollOffset) {
        float marginTop;
        if (getHostActivity().getToolbar().getVisibility() == View.GONE) {
            marginTop = 0;
        } else {
            marginTop = getHostActivity().getToolbarHeight();
        }
        View view = layoutManager.findViewByPosition(0);
        int h = layoutControlBar.getHeight();
        if (view != null) {
            float bottomY = view.getY() + view.getHeight() - h;
            if (bottomY <= marginTop) {
                headerY = h - headerView.getHeight();
            } else {
                headerY = view.getY();
            }
            headerY += marginTop;
        } else if (headerY == 0 && h == 0 && initialPosition == 0) {
            headerY = marginTop;
        } else {
            headerY = h + marginTop - headerView.getHeight();
        }
        headerView.setY(headerY);
    }

    /**
     * Screen names come from a fixed table for types 8, 7, 5, 6 and 1; other types use the
     * superclass name.
     */
    @Override
    protected String getScreenName() {
        switch (dataSourceType) {
            case 8:
                return "Playlist";
            case 7:
                return "My Library Play History";
            case 5:
                return "My Library Offline Songs Downloading";
            case 6:
                return "My Library My Favorites";
            case 1:
                return "My Library All Songs";
            default:
                return super.getScreenName();
        }
    }

    @Override
    protected String getScreenName2() {
        return "";
    }

    /**
     * Removes the listeners that onResume adds; the player listener is skipped when there is no
     * current player.
     */
    @Override
    public void onPause() {
        KKApp.getDownloader().removeListener(libraryListener);
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().removeListener(playerListener);
        }
        super.onPause();
    }

    /**
     * Registers both listeners and tells CPLController the page resumed; onDetach sends the
     * matching stopped call.
     */
    @Override
    public void onResume() {
        super.onResume();
        KKApp.getDownloader().addListener(libraryListener);
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().addListener(playerListener);
        }
        CPLController.INSTANCE.onSharedPlaylistPageResumed();
    }

    /**
     * Returns an empty title when there are no tracks. Type 10 combines artistName with the
     * all-tracks label, and type 9 looks up the album for albumId to combine its artist and name.
     */
    private String buildTitle() {
        if (getTracks().isEmpty()) {
            return "";
        }
        switch (dataSourceType) {
            case 1:
                return getString(R.string.all_tracks);
            case 4:
                return getString(R.string.offline_tracks);
            case 6:
                return getString(R.string.collected_songs_title);
            case 10:
                //noinspection ConstantConditions
                return this.artistName + " - " + getString(R.string.all_tracks);
            case 9:
                //noinspection ConstantConditions
                return KKApp.getUserController().getAlbum(albumId).artist.artistName + " - " + KKApp.getUserController().getAlbum(albumId).name;
            case 7:
                return getString(R.string.play_history);
            case 8:
                return playlist == null ? "" : playlist.name;
            case 24:
                return userPlaylist.getName();
            default:
                return "";
        }
    }

    /**
     * Type 10 gets a SectionedSongAdapter built over the same track list; refreshAfterEdit depends
     * on this cast.
     */
    @Override
    protected TrackAdapter2 createAdapter() {
        if (dataSourceType == 10) {
            return new SectionedSongAdapter(getHostActivity(), getTracks());
        }
        return super.createAdapter();
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    /**
     * Converts the data source to the code passed to the player in onMove; sources not listed give
     * -1.
     */
    @Override
    protected int getSourceType() {
        switch (dataSourceType) {
            case 1:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 8:
                return 5;
            case 6:
                return 4;
            case 5:
                return 7;
            case 7:
                return 8;
        }
        return -1;
    }

    @Override
    protected HistoryItem getHistoryType() {
        return null;
    }

    /**
     * The order comes from the stored per-playlist preference; readArguments sorts the playlist
     * copy with it.
     */
    public static EditTrackListFragment newPlaylistInstance(CplPlaylist playlist, int scrollToPosition, int dataSourceType) {
        EditTrackListFragment instance = new EditTrackListFragment();
        Bundle args = new Bundle();
        args.putSerializable(EditTrackListFragment.ARG_PLAYLIST, playlist);
        args.putInt(EditTrackListFragment.ARG_INITIAL_POSITION, scrollToPosition);
        args.putInt(EditTrackListFragment.ARG_TRACK_LIST_ORDER, PreferenceManager2.getUserScopedStoreR().getPlaylistOrder(playlist));
        args.putInt(ARG_DATA_SOURCE_TYPE, dataSourceType);
        instance.setArguments(args);
        instance.prepareInstance();
        return instance;
    }

    /**
     * The order comes from getOnlinePlaylistOrder with 13 and this playlist's id, and notifyOnSave
     * is passed on for finishEditing.
     */
    public static EditTrackListFragment newUserPlaylistInstance(UserPlaylist userPlaylist, int scrollToPosition, int dataSourceType, boolean notifyOnSave) {
        EditTrackListFragment instance = new EditTrackListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER_PLAYLIST, userPlaylist);
        args.putInt(ARG_INITIAL_POSITION, scrollToPosition);
        args.putInt(ARG_DATA_SOURCE_TYPE, dataSourceType);
        args.putInt(ARG_TRACK_LIST_ORDER, PreferenceManager2.getUserScopedStoreR().getOnlinePlaylistOrder(13, userPlaylist.getPlaylistId()));
        args.putBoolean(ARG_NOTIFY_ON_SAVE, notifyOnSave);
        instance.setArguments(args);
        instance.prepareInstance();
        return instance;
    }

    /**
     * No order is stored, so trackListOrder stays 0 and these lists can be selected and deleted
     * from but not reordered.
     */
    public static EditTrackListFragment newTracksInstance(ArrayList<Track> tracks, int scrollToPosition, int dataSourceType) {
        EditTrackListFragment instance = new EditTrackListFragment();
        Bundle args = new Bundle();
        args.putSerializable(EditTrackListFragment.ARG_TRACKS, tracks);
        args.putInt(EditTrackListFragment.ARG_INITIAL_POSITION, scrollToPosition);
        args.putInt(ARG_DATA_SOURCE_TYPE, dataSourceType);
        instance.setArguments(args);
        instance.prepareInstance();
        return instance;
    }

    /**
     * trackListOrder is unboxed by putInt, so passing null throws a NullPointerException here.
     */
    public static EditTrackListFragment newLibraryTrackInstance(LibraryTrackList libraryTrackList, int scrollToPosition, int dataSourceType, Integer trackListOrder) {
        EditTrackListFragment instance = new EditTrackListFragment();
        Bundle args = new Bundle();
        args.putSerializable(EditTrackListFragment.ARG_LIBRARY_TRACK_LIST, libraryTrackList);
        args.putInt(EditTrackListFragment.ARG_INITIAL_POSITION, scrollToPosition);
        args.putInt(ARG_DATA_SOURCE_TYPE, dataSourceType);
        args.putInt(ARG_TRACK_LIST_ORDER, trackListOrder);
        instance.setArguments(args);
        instance.prepareInstance();
        return instance;
    }

    /**
     * Every new instance is kept across configuration changes, so onCreate, which reads the
     * arguments and then clears them, runs only once for it.
     */
    private void prepareInstance() {
        setRetainInstance(true);
    }

    /**
     * The crop is limited to 1000 by 1000, and the result comes back to onActivityResult with
     * request code 1.
     */
    private void cropImage(Uri sourceUri, Uri saveUri) {
        CropUtils.of(sourceUri, saveUri).withMaxSize(1000, 1000).start(getContext(), this);
    }

    /**
     * The menu is cleared first, and only type 24 adds the done item that triggers savePlaylist.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();
        if (dataSourceType == 24) {
            inflater.inflate(com.tortenia.brivalor.android.R.menu.menu_item_done, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.tortenia.brivalor.android.R.id.menu_done) {
            savePlaylist();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The null check means the API and its listeners are created once per instance. The lambdas
     * send results to onApiSuccess and onApiError.
     */
    private void initPlaylistApi() {
        if (playlistApi == null) {
            playlistApi = new com.brivalor.api.implementation.collections.UserPlaylistUpdateApi();
            playlistApi.setSuccessListener(result -> EditTrackListFragment.this.onApiSuccess(result))
                    .setErrorListener((code, message) -> EditTrackListFragment.this.onApiError(code, message));
        }
    }

    /**
     * Removes the sending dialog that savePlaylist showed, then closes the screen as a success.
     */
    private void onApiSuccess(Boolean result) {
        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_sending);
        finishEditing(true);
    }

    /**
     * Errors with code -101 only remove the progress dialog and leave the screen open; any other
     * code shows the message, and confirming it closes the screen without reporting an edit.
     */
    private void onApiError(int code, String msg) {
        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_sending);
        if (code != -101) {
            KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(R.id.notification_api_error)
                    .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                    .setMessage(msg)
                    .setPositiveButton(KKApp.getAppContext().getString(R.string.confirm), new ApiErrorDialogListener())
                    .build());
        }
    }

    /**
     * Returns true to keep the screen open. Type 8 with a blank name stays open and shows an
     * alert; otherwise it renames and saves the playlist. Type 4 saves the offline order. Type 24
     * asks to update or leave, unless finishing is already under way or the mask is showing.
     */
    @Override
    public boolean onBackPressed() {
        hideKeyboard();
        switch (dataSourceType) {
            case 8:
                if (playlistNameInput != null && playlistNameInput.getText().toString().trim().isEmpty()) {
                    showEmptyNameAlert();
                    return true;
                } else {
                    KKApp.getUserController().renamePlaylist(KKApp.getUserController().getPlaylist(playlist.playlistId), playlistNameInput.getText().toString());
                    if (playlist != null) {
                        KKApp.getUserController().updatePlaylist(playlist);
                    }
                }
                break;
            case 4:
                KKApp.getUserController().saveOfflineTrackOrder();
                break;
            case 24:
                if (!isFinishing && !viewMask.isShown()) {
                    KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(R.id.notification_edit_shared_playlist_not_saved)
                            .setTitle(KKApp.getAppContext().getString(R.string.alert_edit_shared_playlist_not_saved_title))
                            .setMessage(KKApp.getAppContext().getString(R.string.alert_edit_shared_playlist_not_saved_intro))
                            .setPositiveButton(KKApp.getAppContext().getString(R.string.update), new DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                                    savePlaylist();
                                }
                            })
                            .setNegativeButton(KKApp.getAppContext().getString(R.string.leave), new DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                                    finishEditing(false);
                                }
                            })
                            .build());
                    return true;
                }
                break;
        }
        // For all other cases, back is consumed only while the mask view is visible.
        return viewMask.isShown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return early and skip the super call at the end.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3:
                // Request 3 falls back to photoUri when the result carries no data, and the crop
                // overwrites that same file.
                Uri sourceUri = data != null && data.getData() != null ? data.getData() : photoUri;
                cropImage(sourceUri, sourceUri);
                break;
            case 2:
                // Request 2 crops the returned data URI into a fresh file from createPhotoUri, so
                // the source file is left untouched.
                cropImage(data.getData(), createPhotoUri());
                break;
            case 1:
                // Request 1 decodes the crop output, re-encodes it as JPEG at quality 100 and
                // gives the bytes to the API for the next save. The bitmap is shown through
                // mainHandler. The file is deleted whether or not decoding worked, and a failed
                // decode shows a toast.
                Uri uri = CropUtils.getOutput(data);

                try {
                    File f = new File(uri.getPath());
                    if (f.exists()) {
                        coverBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                        if (coverBitmap != null) {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            byte[] bArray = bos.toByteArray();
                            playlistApi.setImageData(bArray);
                            mainHandler.post(this::refreshCoverBitmap);
                        } else {
                            Toast.makeText(getContext(), R.string.save_failed, Toast.LENGTH_SHORT).show();
                        }
                        f.delete();
                    }
                } catch (Exception e) {
                    // Any exception here is only logged, so the cover and image data keep their
                    // earlier values.
                    KKDebug.error(Log.getStackTraceString(e));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call makes a new numbered file name under the cache root, deletes any leftover file
     * with that name, and records it as photoUri for the request 3 fallback.
     */
    private Uri createPhotoUri() {
        photoCounter++;
        File f = new File(CacheUtils.getRootDir(), "edit_profile" + photoCounter + ".jpg");
        if (f.exists()) {
            //noinspection ResultOfMethodCallIgnored
            f.delete();
        }
        photoUri = Uri.fromFile(f);
        return photoUri;
    }

    /**
     * Built for the cover image and edit button, which register this fragment only for type 24.
     */
    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        //noinspection ConstantConditions
        getActivity().getMenuInflater().inflate(com.tortenia.brivalor.android.R.menu.fragment_edit_profile_photo, menu);
        menu.setHeaderTitle(R.string.edit_update_photo);
    }

    /**
     * The gallery item starts image picking and the picture item starts capture into a fresh photo
     * file; any item, recognised or not, reports the selection as handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == com.tortenia.brivalor.android.R.id.gallery_menu) {
            CropUtils.pickImage(this);
        } else if (item.getItemId() == com.tortenia.brivalor.android.R.id.take_picture_menu) {
            CropUtils.takePicture(this, createPhotoUri());
        }
        return true;
    }

    /**
     * A blank name stops with an alert, and a running request stops silently, so repeated taps do
     * not send twice. A description of only whitespace is saved as an empty string.
     */
    private void savePlaylist() {
        if (playlistNameInput != null && playlistNameInput.getText().toString().trim().isEmpty()) {
            showEmptyNameAlert();
            return;
        }
        if (playlistApi.isRunning()) {
            return;
        }
        DialogFactory.instance.createSendingProgressDialog(null);
        userPlaylist.setName(playlistNameInput.getText().toString());
        String description = descriptionInput.getText().toString();
        userPlaylist.setContent(description.trim().isEmpty() ? "" : description);
        // With order 3 the shown order becomes the song list. Otherwise the deleted tracks are
        // removed from the existing songs, which keeps the playlist's own order.
        if (trackListOrder == 3) {
            userPlaylist.setSongs(tracks);
        } else {
            for (Track track : selectedTracks) {
                userPlaylist.getSongs().remove(track);
            }
        }
        playlistApi.setPlaylist(userPlaylist).start();
    }

    private void showEmptyNameAlert() {
        KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(R.id.notification_empty_playlist_name)
                .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                .setMessage(KKApp.getAppContext().getString(R.string.alert_empty_playlist_name))
                .setPositiveButton(KKApp.getAppContext().getString(R.string.confirm), null)
                .build());
    }

    /**
     * Reads the source type first because it decides which argument to read: type 8 sorts the
     * CplPlaylist, type 4 sorts the LibraryTrackList, and other types take ARG_TRACKS as given.
     */
    private void readArguments() {
        dataSourceType = getArguments().getInt(ARG_DATA_SOURCE_TYPE);
        switch (dataSourceType) {
            case 8:
                playlist = (CplPlaylist) getArguments().getSerializable(EditTrackListFragment.ARG_PLAYLIST);
                trackListOrder = getArguments().getInt(ARG_TRACK_LIST_ORDER);
                setTracks(ListSorter.sortByOrder(trackListOrder, playlist));
                break;
            case 24:
                // If the clone fails, UserPlaylist.clone logs it and userPlaylist stays null, so no
                // tracks are set.
                userPlaylist = (UserPlaylist) ((UserPlaylist) getArguments().getSerializable(ARG_USER_PLAYLIST)).clone();
                if (userPlaylist != null) {
                    trackListOrder = getArguments().getInt(ARG_TRACK_LIST_ORDER);
                    setTracks(ListSorter.sortByOrder(trackListOrder, userPlaylist.getSongs()));
                }
                break;
            case 4:
                trackListOrder = getArguments().getInt(ARG_TRACK_LIST_ORDER);
                libraryTrackList = (LibraryTrackList) getArguments().getSerializable(ARG_LIBRARY_TRACK_LIST);
                setTracks(ListSorter.sortLibraryTracks(libraryTrackList, trackListOrder));
                break;
            default:
                setTracks((ArrayList<Track>) getArguments().getSerializable(EditTrackListFragment.ARG_TRACKS));
                break;
        }
        // The argument bundle is cleared at the end, so this method must run only once per
        // instance.
        notifyOnSave = getArguments().getBoolean(ARG_NOTIFY_ON_SAVE, false);
        initialPosition = getArguments().getInt(EditTrackListFragment.ARG_INITIAL_POSITION);
        albumId = getArguments().getInt("album_id");
        artistName = getArguments().getString("artist_name");
        getArguments().clear();
    }

    /**
     * Sends the stopped call that pairs with the resumed call made in onResume.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        CPLController.INSTANCE.onSharedPlaylistPageStopped();
    }

    /**
     * The OK button of the API error dialog closes the screen without reporting an edit.
     */
    private class ApiErrorDialogListener extends DialogManager.ClickCallback {
        @Override
        public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
            finishEditing(false);
        }
    }
}

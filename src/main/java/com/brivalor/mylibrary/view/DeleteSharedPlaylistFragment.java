/*
 * Lists the user's playlists with checkboxes so that several can be deleted in one request.
 * onCreate fixes the publishing id and builds the paging and delete requests. onViewCreated then
 * wires the header buttons, footer count, recycler, bars and loading views, and starts paging if
 * nothing is loaded yet. Each non-empty page is appended and the next page is requested with the
 * returned offset; the first empty page ends loading and shows the count. Row clicks, the
 * select-all box and the confirm button all read or write each UserPlaylist's selected flag, and a
 * successful delete notifies the listener and goes back.
 */
package com.brivalor.mylibrary.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.api.implementation.collections.UserPlaylistDeleteApi;
import com.brivalor.api.implementation.track.UserPlaylistsApi;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.mylibrary.view.adapter.PlaylistAdapter;
import com.brivalor.service.ResourceIds.PluralIds;
import com.brivalor.service.ResourceIds.StringIds;
import com.brivalor.service.ResourceIds.ViewIds;
import com.brivalor.service.controller.PlaybackController;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.ThemeDecorator;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class DeleteSharedPlaylistFragment extends BaseFragment implements PlaylistAdapter.PlaylistActionListener {

    /**
     * 0 means unset; loadPlaylistId replaces it in onCreate.
     */
    private long playlistId = 0;
    private RefreshListViewController recyclerController;
    private PlaylistAdapter adapter;
    private View loadingMask;
    private BRIVALORMessageView messageView;

    private UserPlaylistsApi playlistCall;
    private UserPlaylistDeleteApi deleteCall;

    /**
     * Replaced by a fresh list in initApiCalls, and after that only appended to while paging.
     */
    private ArrayList<UserPlaylist> tracks = new ArrayList<>();
    /**
     * Set only through newInstance, so it can be null, which onDeleteSuccess checks for.
     */
    private OnPlaylistDeletedListener listener;
    private ThemeDecorator toolbarHelper;
    private View headerView, trackCountView;
    private TextView countLabel;
    private CheckBox selectAllCheckBox;
    private ImageView confirmButton;


    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);
    private final PlaybackController playlistSyncController = KoinJavaComponent.get(PlaybackController.class);

    private void showLoadError() {
        View errorView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.layout_empty_single_text_transparent_bg, (ViewGroup) this.getView(), false);
        TextView errorText = errorView.findViewById(AppResources.Id.label_text);
        errorText.setText(StringIds.loading_error);
        messageView.setCustomView(errorView);
        messageView.show();
    }

    /**
     * The loading state is the mask's visibility: showLoading sets it, isLoading reads it back,
     * and hideLoading is the only place that clears it.
     */
    private void showLoading() {
        recyclerController.getRecyclerView();
        loadingMask.setVisibility(View.VISIBLE);
        View loadingView = LayoutInflater.from(getContext())
                .inflate(AppResources.Layout2.circle_loading_progress_no_bg, messageView, false);
        messageView.setCustomView(loadingView);
        messageView.show();
    }

    private void hideLoading() {
        messageView.hide();
        loadingMask.setVisibility(View.GONE);
    }

    /**
     * playlistId starts at 0 and is assigned nowhere else, so the first onCreate always copies
     * userInfo.getExpireTime() into it.
     */
    private void loadPlaylistId() {
        if (playlistId == 0) {
            playlistId = userInfo.getExpireTime();
        }
    }

    /**
     * The request is built once with the publishing id; loadTracks later supplies only the offset
     * before each start.
     */
    private void initApiCalls() {
        tracks = new ArrayList<>();
        playlistCall = new UserPlaylistsApi()
                .withPublishingId(playlistId)
                .setSuccessListener(this::onPlaylistLoaded)
                .setErrorListener(this::onLoadFailed);
    }

    private void initDeleteCall() {
        // Built once per fragment instance; the confirm button sets the playlist ids before every
        // start.
        if (deleteCall == null) {
            deleteCall = new UserPlaylistDeleteApi();
            deleteCall.setSuccessListener(this::onDeleteSuccess)
                    .setErrorListener(this::onDeleteError);
        }
    }

    private void loadIfEmpty() {
        // Only an empty list starts paging, so a recreated view over playlists already loaded
        // shows them without a reload; the first page uses an empty offset.
        if (tracks.isEmpty()) {
            showLoading();
            tracks.clear();
            loadTracks("");
        }
    }

    private void loadTracks(String offset) {
        // startWithUser registers the request under this fragment, the same key onPause passes to
        // cancelAll.
        playlistCall.withOffset(offset).startWithUser(this);
    }

    private boolean isLoading() {
        return loadingMask.getVisibility() == View.VISIBLE;
    }

    private void setupRecycler(View view) {
        if (adapter == null) {
            adapter = new PlaylistAdapter(tracks, this, 1);
            adapter.setFooterView(trackCountView);
        }
        recyclerController = new RefreshListViewController((RecyclerView) view.findViewById(AppResources.Id.view_recycler))
                .setLayoutManager(getContext(), RecyclerView.VERTICAL)
                .setRefreshEnabled(false)
                .setAdapter(adapter);
    }

    private void appendTracks(ArrayList<UserPlaylist> appended) {
        tracks.addAll(appended);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs when paging ends, not only when the library is empty: after pages of 20 and 5 playlists
     * and then an empty page, the label gets the plural text for 25.
     */
    private void showEmptyState() {
        if (isLoading()) hideLoading();
        countLabel.setText(KKApp.getAppContext().getResources().getQuantityString(PluralIds.playlist_count, tracks.size(), tracks.size()));
    }

    private void onPlaylistLoaded(UserPlaylistsApi.Result result) {
        // Paging continues until a page comes back empty, and each page's offset feeds the next
        // request.
        if (result.tracks.isEmpty()) {
            showEmptyState();
        } else {
            appendTracks(result.tracks);
            loadTracks(result.offset);
        }
    }

    private void onLoadFailed(int errorType, String message) {
        showLoadError();
    }

    private void onDeleteSuccess(Boolean result) {
        // Stops the playback controller and removes the sending dialog before notifying the
        // listener and going back.
        playlistSyncController.stop();
        KKApp.dialogQueue.removeDialog(ViewIds.notification_progressing_sending);
        if (listener != null) {
            listener.onPlaylistDeleted();
        }
        getActivity().onBackPressed();
    }

    private void onDeleteError(int errorType, String message) {
        DialogManager dialogManager = KKApp.dialogQueue;
        dialogManager.removeDialog(ViewIds.notification_progressing_sending);
        // Error code -101 gets no error dialog
        if (errorType != -101) {
            // Confirming this dialog runs DeleteErrorConfirmListener, which backs out of the
            // screen if the fragment is still added.
            DialogBuilder.AlertBuilder builder = new DialogBuilder.AlertBuilder(ViewIds.notification_api_error);
            builder.setTitle(
                    KKApp.getAppContext().getString(StringIds.brivalor_reminder))
                    .setMessage(message)
                    .setPositiveButton(
                            KKApp.getAppContext().getString(StringIds.confirm),
                            new DeleteErrorConfirmListener(this)
                    );
            dialogManager.addDialog(builder.build());
        }
    }

    private void setupAppBar(View view) {
        AppBarLayout appBarLayout = view.findViewById(AppResources.Id.appbar);
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayoutScrollBehavior(appBarLayout, recyclerController.getRecyclerView());
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        p.setBehavior(behavior);
    }

    private void setupToolbar(View view) {
        initToolbar((Toolbar) view.findViewById(AppResources.Id.toolbar))
                .setTitleResource(StringIds.edit_shared_playlist)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFragmentManager().popBackStack();
                    }
                })
                .setCallback(toolbarHelper);
    }

    private void setupBars(View view) {
        setupAppBar(view);
        setupToolbar(view);
    }

    @Override
    public void onDeleteClick(UserPlaylist userPlaylist) {

    }

    @Override
    public void onItemClick(UserPlaylist userPlaylist, int position) {
        // Toggles the clicked row, then recounts every row. Confirm is enabled when at least one
        // row is selected, select-all turns on when all rows are selected, and select-all turns
        // off whenever the clicked row was just unselected. With 3 rows and 2 selected, selecting
        // the third gives a count of 3, so select-all is checked.
        userPlaylist.selected = !userPlaylist.selected;
        confirmButton.setEnabled(false);
        int checkedCount = 0;
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).selected) {
                confirmButton.setEnabled(true);
                checkedCount++;
            }
        }
        if (checkedCount == tracks.size()) {
            selectAllCheckBox.setChecked(true);
        }
        if (!userPlaylist.selected) {
            selectAllCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void setupHeaderAndButtons(View view) {
        // Wired once per created view; a headerView from the current view marks that.
        if (headerView == null || headerView != view.findViewById(AppResources.Id.view_header)) {
            headerView = view.findViewById(AppResources.Id.view_header);
            selectAllCheckBox = view.findViewById(AppResources.Id.checkbox_select_all);

            selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the box's new state to every row, so checking it enables confirm and
                    // clearing it disables confirm.
                    for (int i = 0; i < tracks.size(); i++) {
                        tracks.get(i).selected = selectAllCheckBox.isChecked();
                    }
                    if (selectAllCheckBox.isChecked()) {
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            confirmButton = view.findViewById(AppResources.Id.button_confirm);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects the playlist ids of the selected rows; with none selected, no
                    // dialog opens and nothing is sent.
                    ArrayList<String> removeList = new ArrayList<>();
                    for (int i = 0; i < tracks.size(); i++) {
                        if (tracks.get(i).selected) {
                            removeList.add(tracks.get(i).getPlaylistId());
                        }
                    }
                    if (removeList.size() > 0) {
                        // onDeleteSuccess and onDeleteError both remove the
                        // notification_progressing_sending dialog afterwards.
                        DialogFactory.INSTANCE.createSendingProgressDialog(null);
                        deleteCall.setPlaylistIds(removeList).start();
                    }
                }
            });
        }
    }

    private void setupCountLabel(View view) {
        // Inflated once per fragment instance and reused as the adapter footer.
        if (trackCountView == null) {
            trackCountView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.listview_item_track_count, (ViewGroup) view, false);
            countLabel = trackCountView.findViewById(AppResources.Id.label_title);
        }
    }

    private void bindMessageAndLoading(View view) {
        messageView = view.findViewById(AppResources.Id.view_message);
        loadingMask = view.findViewById(AppResources.Id.loading_mask);
    }

    /**
     * The listener reaches the fragment only through this factory, so creating the fragment any
     * other way leaves it without a deletion callback.
     */
    public static DeleteSharedPlaylistFragment newInstance(OnPlaylistDeletedListener listener) {
        DeleteSharedPlaylistFragment f = new DeleteSharedPlaylistFragment();
        f.listener = listener;
        return f;
    }

    public interface OnPlaylistDeletedListener {
        void onPlaylistDeleted();
    }

    @Override
    protected String getCurrentScreenName() {
        return "DeleteSharedPlaylistFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTransitionView();
        toolbarHelper = new ThemeDecorator(requireActivity());
        loadPlaylistId();
        initApiCalls();
        initDeleteCall();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(1, enter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_delete_shared_playlist, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerController != null) {
            recyclerController.setAdapter(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the requests started under this fragment whenever it pauses.
        KKApp.apiFacade.cancelAll(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the count footer must exist before setupRecycler hands it to a new
        // adapter, setupRecycler must run before setupBars reads its recycler view, and the
        // message and loading views must be bound before loadIfEmpty shows them.
        setupHeaderAndButtons(view);
        setupCountLabel(view);
        setupRecycler(view);
        setupBars(view);
        bindMessageAndLoading(view);
        loadIfEmpty();
    }


}

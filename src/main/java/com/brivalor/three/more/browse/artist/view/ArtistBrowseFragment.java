/*
 * Shows the user's library artists in a swipeable list, with a toolbar whose overflow menu opens
 * deletion in a separate activity. The fragment creates its presenter in onCreate and builds its
 * layout in setupView. On resume it asks the presenter for artists and attaches it; onPause
 * cancels pending API calls for this fragment and detaches. The presenter answers through
 * ArtistBrowseView: showArtists refills the artists field, which the adapter shares, and updates
 * the delete menu. Each layout rebuild, including one on a configuration change, first shows a
 * loading indicator until the presenter answers.
 */
package com.brivalor.three.more.browse.artist.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import com.brivalor.PresenterFactory;
import com.brivalor.library.app.AppHelper;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.Artist;
import com.brivalor.three.more.browse.artist.presenter.ArtistBrowsePresenter;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.DeleteLibraryListItemsActivity;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.fragment.LibraryTrackListFragment;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.ThemeDecorator;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class ArtistBrowseFragment extends BaseFragment implements ArtistBrowseView {
    /**
     * Argument and extra key for an int that selects the data source; this screen uses 3, and the
     * artist detail it opens uses 10.
     */
    public static final String DATA_SOURCE_TYPE_KEY = "data_source_type";
    public static final String TITLE_KEY = "title";

    /**
     * The adapter holds this same list object by reference. showArtists refills it in place rather
     * than replacing it, so the fragment and the adapter always see the same list.
     */
    private ArrayList<Artist> artists = new ArrayList<>();

    private BRIVALORMessageView messageView;
    private ArtistSwipeAdapter adapter;
    private ArtistBrowsePresenter presenter;
    private LinearLayoutManager layoutManager;
    private ToolbarBuilder toolbar;
    private ThemeDecorator toolbarHelper6;

    @Override
    protected String getScreenName() {
        return "My Library Browse by Artist";
    }

    /**
     * Builds the fragment with data source type 3 and the toolbar title. setupToolbar reads
     * TITLE_KEY through requireArguments, which throws if the fragment was created without
     * arguments.
     */
    public static ArtistBrowseFragment newInstance(String title) {
        ArtistBrowseFragment f = new ArtistBrowseFragment();

        Bundle args = new Bundle();
        args.putInt(DATA_SOURCE_TYPE_KEY, 3);
        args.putString(TITLE_KEY, title);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTransitionView();

        // The decorator must exist before setupView runs, because setupToolbar uses it for the
        // tint colour and the toolbar callback.
        toolbarHelper6 = new ThemeDecorator(requireActivity());
        presenter = PresenterFactory.createBrowseArtistPresenter();
        // The presenter calls back into this fragment, so the view is set here, before onResume
        // asks it for artists.
        presenter.setView(this);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return this.createDefaultAnimation(1, enter);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A bare FrameLayout is the root, so setupView can clear and reinflate its contents later
        // without replacing the root view.
        ViewGroup frameLayout = new FrameLayout(requireContext());
        setupView(inflater, frameLayout);
        return frameLayout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout in place for the new configuration. The rebuild shows the loading
        // indicator and creates a fresh adapter, so the artists are pushed again right after.
        setupView(LayoutInflater.from(getActivity()), ((ViewGroup) requireView()));
        presenter.showArtists();
    }

    private void setupView(LayoutInflater inflater, ViewGroup container) {
        // Clears the previous layout so a rebuild does not stack a second copy. Inflating with the
        // container as root attaches the new views to it.
        container.removeAllViewsInLayout();
        View view = inflater.inflate(AppResources.Layout2.fragment_browser_with_artist_fragment, container);
        setupToolbar(view);
        setupRecyclerView(view);
        messageView = (BRIVALORMessageView) view.findViewById(AppResources.Id.view_message);

        // The indicator stays until showArtists hides the message view or showEmptyView replaces
        // its content.
        showLoading();
    }

    private void showLoading() {
        messageView.setCustomView(LayoutInflater.from(requireContext()).inflate(AppResources.Layout2.circle_loading_progress_no_bg, messageView, false));
        messageView.setVisibility(View.VISIBLE);
    }

    private void setupToolbar(View view) {
        toolbar = setupToolbar((Toolbar) view.findViewById(AppResources.Id.toolbar), toolbarHelper6.getNavigationTintColor(getContext()))
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requireActivity().onBackPressed();
                    }
                }).setTitle(requireArguments().getString(TITLE_KEY))
                .setCallback(toolbarHelper6);

        // toolbarHelper is an inherited field, not the local toolbar or toolbarHelper6. Delete is
        // consumed only when there are artists; returning false otherwise leaves the click
        // unhandled.
        toolbarHelper.addMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == AppResources.Id.item_delete) {
                    if (artists.isEmpty()) {
                        return false;
                    } else {
                        startDeleteActivity();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.showArtists();
        // showArtists runs first with what the manager already holds. attach then registers for
        // updates and triggers a refresh that may push a newer list.
        presenter.attach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels API requests registered for this fragment, then removes the presenter's listener
        // so no update reaches a paused screen.
        KKApp.apiFacade.cancelAll(this);
        presenter.detach();
    }

    public void setupRecyclerView(View view) {
        // The adapter gets the same list object the fragment keeps, so removeArtist's in-place
        // removal is seen by the adapter.
        adapter = new ArtistSwipeAdapter(getActivity(), artists);
        adapter.setSwipeEnabled(true);

        layoutManager = new LinearLayoutManager(getActivity());

        RecyclerView recyclerView = (RecyclerView) view.findViewById(AppResources.Id.recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setListener2(new ArtistSwipeAdapter.OnArtistActionListener() {
            @Override
            public void onItemClick(Artist artist) {
                openArtistDetail(artist);
            }

            @Override
            public void removeItem(int position) {
                // Goes through the presenter, which removes the artist from the library and then
                // calls removeArtist here to drop it from the shared list.
                presenter.removeArtist(position);
            }
        });
    }

    private void openArtistDetail(Artist artist) {
        AppHelper.setAnimationType(1);
        Bundle arg = new Bundle();
        // The same bundle is passed both to newInstance and to the fragment switcher; it carries
        // data source type 10 plus the artist's id and name.
        arg.putInt(DATA_SOURCE_TYPE_KEY, 10);
        arg.putInt("artist_id",  artist.artistId);
        arg.putString("artist_name",  artist.artistName);

        Fragment fragment = LibraryTrackListFragment.newInstance(arg);
        FragmentSwitcher.replaceFragmentWithArgs(getFragmentManager(), fragment, arg);
    }

    @Override
    public void showEmptyView() {
        messageView.setMyLibraryView(getString(ResourceIds.StringIds.empty_library_introduce));
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeArtist(int index) {
        // An index at or past the end is ignored, which mirrors the presenter's own bounds check.
        if (index < artists.size()) {
            artists.remove(index);
        }
    }

    @Override
    public void showArtists(ArrayList<Artist> artists) {
        messageView.setVisibility(View.GONE);
        // Clears and refills the existing list instead of assigning the parameter, which keeps the
        // fragment and the adapter on one list. The presenter's list object itself is not kept.
        this.artists.clear();
        this.artists.addAll(artists);
        adapter.setArtists(this.artists);
        updateDeleteMenu();
    }

    private void updateDeleteMenu() {
        // The delete item sits inside the overflow submenu. If the submenu has no such item, the
        // menu is left unchanged.
        MenuItem deleteActionItem = toolbar.findMenuItem(AppResources.Id.menu_overflow).getSubMenu().findItem(AppResources.Id.item_delete);

        if (deleteActionItem != null) {
            // The overflow button and the delete item are shown only when there is at least one
            // artist; for example, a refresh that returns an empty list hides both.
            boolean visible = artists != null && !artists.isEmpty();
            toolbar.showOverflow(visible);
            deleteActionItem.setVisible(visible);
        }
    }

    private void startDeleteActivity() {
        boolean isEmpty = artists == null || artists.isEmpty();
        // findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is visible, and
        // findViewByPosition then returns null, so the top offset is added only for a non-empty
        // list whose first visible row view exists.
        int index = layoutManager.findFirstVisibleItemPosition();

        Intent intent = new Intent(getActivity(), DeleteLibraryListItemsActivity.class);
        // Data source type 3 matches the one this fragment was created with.
        intent.putExtra(DATA_SOURCE_TYPE_KEY, 3);
        intent.putExtra("scroll_index", index);
        View view = layoutManager.findViewByPosition(index);
        if (!isEmpty && view != null) {
            intent.putExtra("scroll_position_to_top", view.getTop());
        }
        startActivity(intent);
        requireActivity().overridePendingTransition(AppResources.anim.slide_in_right, AppResources.anim.slide_out_left);
    }
}

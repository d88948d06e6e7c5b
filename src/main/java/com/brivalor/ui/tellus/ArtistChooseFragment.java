/*
 * Shows the artist step of the tell-us flow as a vertical list with a header holding the title,
 * subtitle and selected count, plus a search bar and a done button. The fragment acts as a passive
 * view. onAttach takes the host activity and its shared presenter and registers itself.
 * onCreateView builds the header, footer and list, and onActivityCreated sets the page type, turns
 * loading on and calls presenter.init. Data comes back through showArtists and
 * updateSelectedCount. Search and done taps are passed to the presenter, and the host is told
 * about loading, selection count and header visibility.
 */
package com.brivalor.ui.tellus;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.api.implementation.tellus.TellUsArtistsRequest;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.behavior.TellUsLogger;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.fragment.dialog.ToastDialog2;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.AppResources.Drawable2;
import com.tortenia.brivalor.android.AppResources.Id;
import com.tortenia.brivalor.android.AppResources.Layout2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ArtistChooseFragment extends BaseFragment implements TellusContract.ArtistChooseView {

    /**
     * The host is the containing activity, cast in onAttach, so that activity must implement
     * TellusHost.
     */
    private TellusHost host;
    /**
     * Taken from the host, not created here, so this fragment and the category step share one
     * presenter and its selection state.
     */
    private TellusContract.TellusPresenter presenter;

    private RecyclerView artistList;
    private ArtistGridAdapter artistAdapter;
    private View headerView;
    private View footerView;
    private TextView subtitleText;
    private TextView selectedCountText;
    private BottomActionBar actionButton;

    @Override
    protected String getScreenName() {
        return "TUWYL Artist";
    }

    @Override
    protected String getCurrentScreenName() {
        return "Tell us what you like";
    }

    /**
     * Collapses the footer: its text is hidden and its height is forced to zero, so it takes no
     * space at the end of the list.
     */
    private void inflateFooter(LayoutInflater inflater, ViewGroup container) {
        footerView = inflater.inflate(Layout2.item_tellus_footer, container, false);
        View footerText = footerView.findViewById(Id.tellUsItem_footerText);
        footerText.setVisibility(View.GONE);

        // The layout params come from inflating against the container without attaching, which is
        // why they can be edited here before the view is added to the list.
        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        layoutParams.height = 0;
        footerView.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the subtitle and count views as fields because showArtists and updateSelectedCount
     * write to them later; only the title is fixed here.
     */
    private void inflateHeader(LayoutInflater inflater, ViewGroup container) {
        headerView = inflater.inflate(Layout2.item_tellus_header, container, false);
        TextView title = headerView.findViewById(Id.tellUsItem_headerTitleText);
        subtitleText = headerView.findViewById(Id.tellUsItem_headerSubTitleText);
        selectedCountText = headerView.findViewById(Id.tellUsItem_headerSelectedCountText);

        title.setText(getString(ResourceIds.StringIds.tell_us_choose_artist_title));
    }

    /**
     * Needs presenter (set in onAttach) and the header and footer views (inflated just before in
     * onCreateView), because the adapter receives all three at construction.
     */
    private void setupRecyclerView(View view) {
        artistAdapter = new ArtistGridAdapter(getContext(), new ArrayList<>(), presenter);
        artistAdapter.setEmptyView(headerView);
        artistAdapter.setFooterView(footerView);

        artistList = view.findViewById(Id.tellUsChoose_recyclerView);
        new RefreshListViewController(artistList)
                .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false))
                .setOnRefreshStateListener(new RefreshListViewController.OnRefreshStateListener() {
                    @Override
                    public void onRefreshStateChanged(boolean isRefreshing) {
                        // The host header is hidden while the list is refreshing and shown again
                        // when it stops.
                        host.setHeaderVisible(!isRefreshing);
                    }
                })
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // the child at the top centre of the list
                        View view = recyclerView.findChildViewUnder(WindowSizeHelper.currentWidth / 2, 0.0F);
                        // No child is at that point, for example over a gap, so the host's more
                        // state is left as it was.
                        if (view == null) {
                            return;
                        }

                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                        // More is enabled whenever the top child is anything other than the header
                        // holder.
                        boolean showMore = !artistAdapter.isHeaderHolder(holder);
                        host.setMoreEnabled(showMore);
                    }
                })
                .setAdapter(artistAdapter);
    }

    /**
     * The search field only acts as a button: opening the real search is left to the presenter.
     */
    private void setupSearch(View view) {
        View searchLayout = view.findViewById(Id.layout_search);
        searchLayout.setVisibility(View.VISIBLE);

        SearchView searchView = searchLayout.findViewById(Id.search_filter_view);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    presenter.onSearchClicked();
                    // Dropping focus right away lets the next tap gain focus again and call
                    // onSearchClicked again.
                    v.clearFocus();
                }
            }
        });
    }

    private void setupActionButton(View view) {
        actionButton = new BottomActionBar(view.findViewById(Id.tellUsChoose_actionLayout), ResourceIds.StringIds.done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is switched on before the presenter is asked to move on, so the host
                // shows it while the next step is prepared.
                host.setLoading(true);
                presenter.onNextClicked();
            }
        });
    }

    /**
     * Updates the header count text, shows the action bar only when isHeaderVisible is true, and
     * reports the count to the host.
     */
    @Override
    public void updateSelectedCount(int count, boolean isHeaderVisible) {
        selectedCountText.setText(getString(ResourceIds.StringIds.tell_us_selected_count, count));
        actionButton.setShown(isHeaderVisible);
        host.onSelectionChanged(count);
    }

    @Override
    public void showArtists(List<TellUsArtistsRequest.TellUsArtist> list, int maxCount, int remainingCount, Set<String> selectedList, boolean isHeaderVisible) {
        // The count comes from selectedList's size, not from the other arguments, so a set of 3
        // ids shows 3 selected.
        artistAdapter.updateData(list, selectedList);
        subtitleText.setText(getString(ResourceIds.StringIds.tell_us_choose_artist_subtitle));
        updateSelectedCount(selectedList.size(), isHeaderVisible);
        // Ends the loading state that onActivityCreated or the done button turned on.
        host.setLoading(false);
    }

    @Override
    public void showMaxSelectionToast(int maxCount) {
        Context context = requireContext();
        // maxCount fills the placeholder in the localized maximum message.
        String toastMsg = String.format(requireContext().getString(ResourceIds.StringIds.tell_us_maximum_toast), maxCount);
        new ToastDialog2(context, toastMsg)
                .setIcon(Drawable2.ic_data_limit_32)
                .show();
    }

    @Override
    public void openSearch(int selection, int max) {
        TellUsLogger.logSearchBarClick();
        // The current selection count and the maximum go to the search activity as extras, and the
        // result comes back under request code 1234.
        Intent intent = new Intent(getActivity(), TellUsSearchActivity.class);
        intent.putExtra("max_count", max);
        intent.putExtra("selected_count", selection);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 1234);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(Layout2.fragment_tell_us_choose_page, container, false);
        view.setId(Id.tellus_choose_artist);

        // Header and footer must exist before setupRecyclerView, which hands them to the adapter.
        inflateHeader(inflater, container);
        inflateFooter(inflater, container);

        setupSearch(view);
        setupRecyclerView(view);
        setupActionButton(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views exist by this point, so init runs only after the fields the view methods write to
        // are set.
        host.setPageType(TellusContract.ChooseType.ARTIST_TYPE);
        host.setLoading(true);
        presenter.init();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers with the presenter before any view is built; the registration lasts until
        // onDetach, longer than the views.
        host = (TellusHost) getActivity();
        presenter = host.getPresenter();
        presenter.attachArtistView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter recomputes its sizes for the new configuration, such as a new screen width.
        artistAdapter.refreshSizes(getContext());
    }

    @Override
    public void onDetach() {
        presenter.detachArtistView();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references when the view hierarchy goes; the presenter link stays until
        // onDetach.
        artistList = null;
        artistAdapter = null;
        headerView = null;
        footerView = null;
        subtitleText = null;
        selectedCountText = null;
        actionButton = null;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(1, enter);
    }
}

/*
 * Shows the category step of the tell-us flow: a vertical list of genre and mood cards under a
 * header with title, subtitle and count, and a next-step button. The lifecycle matches the artist
 * step. onAttach registers with the host's shared presenter, onCreateView builds the views and
 * hides the search bar, and onActivityCreated sets the category page type and calls
 * presenter.init. Taps on cards toggle selection through the presenter, whose answer goes back to
 * the adapter. The list scroll position is saved in onPause and reapplied the next time categories
 * are shown.
 */
package com.brivalor.ui.tellus;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.GenreMoodCard;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.behavior.TellUsLogger;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.tortenia.brivalor.android.AppResources.Id;
import com.tortenia.brivalor.android.AppResources.Layout2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CategoryChooseFragment extends BaseFragment implements TellusContract.CategoryChooseView {

    private TellusHost host;
    private TellusContract.TellusPresenter presenter;

    private CategoryAdapter categoryAdapter;
    private RecyclerView categoryList;
    /**
     * Saved layout manager state from onPause; it stays null until the first pause, so no restore
     * happens on the first showing.
     */
    private Parcelable listState;
    private View headerView;
    private View footerView;
    private TextView subtitleText;
    private TextView selectedCountText;
    private BottomActionBar actionButton;

    @Override
    protected String getCurrentScreenName() {
        return "Tell us what you like";
    }

    /**
     * Used for both orientation and configuration changes: sizes are recomputed first, then every
     * item is rebound to use them.
     */
    private void refreshAdapter() {
        categoryAdapter.updateSizes(getContext());
        categoryAdapter.notifyDataSetChanged();
    }

    private void setupNextButton(View view) {
        actionButton = new BottomActionBar(view.findViewById(Id.tellUsChoose_actionLayout), ResourceIds.StringIds.next_step, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns loading on and logs the click before the presenter moves to the next step.
                host.setLoading(true);
                TellUsLogger.logNextClick();
                presenter.onNextClicked();
            }
        });
    }

    private void inflateFooter(LayoutInflater inflater, ViewGroup container) {
        footerView = inflater.inflate(Layout2.item_tellus_footer, container, false);
        // swallow clicks on the footer
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
    }

    private void inflateHeader(LayoutInflater inflater, ViewGroup container) {
        headerView = inflater.inflate(Layout2.item_tellus_header, container, false);
        TextView title = headerView.findViewById(Id.tellUsItem_headerTitleText);
        subtitleText = headerView.findViewById(Id.tellUsItem_headerSubTitleText);
        selectedCountText = headerView.findViewById(Id.tellUsItem_headerSelectedCountText);

        title.setText(getString(ResourceIds.StringIds.tell_us_choose_category_title));
    }

    private void setupRecyclerView(View view) {
        // Clicking a card asks the presenter to set the opposite of its current state, so a
        // selected card is deselected and the reverse; the adapter gets the presenter's boolean
        // result.
        categoryAdapter = new CategoryAdapter(getContext(), new ArrayList<>(), new CategoryAdapter.SelectionListener() {
            @Override
            public boolean onSelect(int position, boolean isSelected) {
                return presenter.setItemSelected(position, !isSelected);
            }
        });
        categoryAdapter.setEmptyView(headerView);
        categoryAdapter.setFooterView(footerView);

        categoryList = view.findViewById(Id.tellUsChoose_recyclerView);
        new RefreshListViewController(categoryList)
                .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false))
                .setOnRefreshStateListener(new RefreshListViewController.OnRefreshStateListener() {
                    @Override
                    public void onRefreshStateChanged(boolean isRefreshing) {
                        host.setHeaderVisible(!isRefreshing);
                    }
                })
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Takes the child at the top-left corner; nothing there means more state
                        // stays as it was.
                        View view = recyclerView.findChildViewUnder(0, 0);
                        if (view == null) {
                            return;
                        }

                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                        // More is enabled while the top child is not a selectable holder.
                        boolean showMore = !categoryAdapter.isSelectable(holder);
                        host.setMoreEnabled(showMore);
                    }
                })
                .setAdapter(categoryAdapter);
    }

    @Override
    public void updateSelectedCount(int count, boolean isHeaderVisible) {
        selectedCountText.setText(getString(ResourceIds.StringIds.tell_us_selected_count, count));
        actionButton.setShown(isHeaderVisible);
        host.onSelectionChanged(count);
    }

    @Override
    public void showCategories(List<GenreMoodCard> list, int selectLimit, int totalCategories, Set<String> selectedCategories, boolean isHeaderVisible) {
        // Items are replaced first, so the saved scroll state is applied to the new list rather
        // than the old one.
        categoryAdapter.updateItems(list, selectedCategories);
        if (listState != null) {
            categoryList.getLayoutManager().onRestoreInstanceState(listState);
        }
        // The subtitle fills in the selection limit and the total, for example 3 and 20.
        subtitleText.setText(getString(ResourceIds.StringIds.tell_us_choose_category_subtitle, selectLimit, totalCategories));
        // The count is the size of the selected set, and it drives both the header text and the
        // host.
        updateSelectedCount(selectedCategories.size(), isHeaderVisible);
        host.setLoading(false);
    }

    @Override
    protected void onOrientationChange() {
        super.onOrientationChange();
        refreshAdapter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        host.setPageType(TellusContract.ChooseType.CATEGORY_TYPE);
        host.setLoading(true);
        presenter.init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (TellusHost) getActivity();
        presenter = host.getPresenter();
        presenter.attachCategoryView(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshAdapter();
    }

    @Override
    public void onDetach() {
        presenter.detachCategoryView();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        categoryList = null;
        categoryAdapter = null;
        footerView = null;
        headerView = null;
        subtitleText = null;
        selectedCountText = null;
        actionButton = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(Layout2.fragment_tell_us_choose_page, container, false);
        view.setId(Id.tellus_choose_category);
        // The shared page layout has a search bar that this step hides.
        view.findViewById(Id.layout_search).setVisibility(View.GONE);

        inflateHeader(inflater, container);
        inflateFooter(inflater, container);
        setupRecyclerView(view);
        setupNextButton(view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the position here so that showCategories can restore it when the presenter pushes
        // data again.
        listState = categoryList.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(1, enter);
    }
}

/*
 * Shows one discover category: a header with a background image chosen by time of day and a
 * two-row horizontal grid of mood cards, above a vertical list of genre cards. It borrows the
 * DiscoverPresenter of its parent DiscoverFragment and registers itself as that presenter's
 * listener only after all views exist. It fills its backing lists in onDataLoaded, or clears the
 * genres and shows a retry message in onErrorCode. The header is also the genre adapter's empty
 * view, so showLoading and showContent hide or show the whole header. Clicks on either card type
 * open a DiscoverGenreFragment through the parent's fragment manager, with behavior criteria built
 * from the category's tab.
 */
package com.brivalor.discover.v4.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.discover.DiscoverFragment;
import com.brivalor.discover.DiscoverScrollListener;
import com.brivalor.discover.adapter.CategoryAdapter;
import com.brivalor.discover.adapter.GenreAdapter;
import com.brivalor.discover.model.card.GenreCard;
import com.brivalor.discover.model.card.MoodCard;
import com.brivalor.discover.model.page.DiscoverTab;
import com.brivalor.discover.presenter.DiscoverPresenter;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.behavior.BehaviorCriteria;

public class CategoryFragment extends BaseFragment implements GenreAdapter.OnGenreClickListener, AppBarLayoutScrollBehavior.ScrollCondition, DiscoverPresenter.DiscoverListener, CategoryAdapter.OnCategoryClickListener, DiscoverScrollListener {

    /**
     * Argument key for the int category id that onCreate reads and openDetail passes to
     * presenter.getTab.
     */
    public static final String ARG_CATEGORY_KEY = "0";
    private int categoryId;
    private DiscoverPresenter presenter;

    private ImageView headerBackground;
    private ImageView loadingIcon;
    private View headerView;
    private RecyclerView moodRecyclerView;

    private RefreshListViewController recyclerController;
    private com.brivalor.ui.viewcontroller.RetryMessageController messageController;

    private AppBarLayoutScrollBehavior.ScrollCondition scrollBehaviorListener;

    private GenreAdapter cardAdapter;
    private CategoryAdapter moodAdapter;
    private int cardPadding;

    /**
     * Header photo URLs from the last load; updateHeaderImage picks one by the hour, and the list
     * outlives the view, so a recreated header can redraw at once.
     */
    private final List<PhotoUrl> moodList = new ArrayList<>();
    /**
     * Passed to the GenreAdapter constructor in setupRecyclerView; moodItems below goes to the
     * CategoryAdapter constructor and is cleared on each load.
     */
    private final List<GenreCard> cardList = new ArrayList<>();
    private final List<MoodCard> moodItems = new ArrayList<>();

    /**
     * Empty until updateHeaderImage finds enough URLs; onCategoryClick skips its preload while it
     * is empty and still passes it on to the detail screen.
     */
    private String headerImageUrl = "";
    private int moodImageHeight;
    /**
     * Adapter position of the mood card last found near the grid's top-left, written by the
     * header's scroll listener and restored by onReachedEnd.
     */
    private int scrollPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding the category id and a parent that is a DiscoverFragment; the
        // cast throws otherwise.
        categoryId = getArguments().getInt(ARG_CATEGORY_KEY);
        presenter = ((DiscoverFragment) getParentFragment()).getPresenter();

        moodImageHeight = getResources().getDimensionPixelSize(AppResources.DimenIds.mih_category_mood_image_height);
        cardPadding = getResources().getDimensionPixelOffset(AppResources.DimenIds.mih_card_padding_v3);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(0, enter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_category, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recyclerController only exists once a view has been built, hence the null check; setting
        // a null adapter detaches the genre adapter from the list.
        if (recyclerController != null) {
            recyclerController.setAdapter(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the shared presenter before the header and adapters are nulled below;
        // onDataLoaded also returns early when there is no view.
        presenter.clearListener();
        headerView = null;
        cardAdapter = null;
        moodAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // cardAdapter is set because onViewCreated runs before onResume; an empty genre list, on
        // first show or after an error, triggers a load, while a return with data only re-picks
        // the header image, which depends on the hour.
        if (cardAdapter.getDataCount() == 0) {
            reloadData();
        }
        updateHeaderImage();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the header must exist before setupRecyclerView gives it to the genre
        // adapter, and the listener is set last so any callback finds every view and adapter
        // ready.
        bindLoadingIcon(view);
        setupHeader(view);
        setupRecyclerView(view);
        setupMessageControl(view);

        presenter.setListener(this);
    }

    private void setupHeader(View view) {
        headerView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.layout_category_header, (ViewGroup) view, false);
        headerBackground = headerView.findViewById(AppResources.Id.mihMoodHeader_backgroundImageView);

        moodRecyclerView = headerView.findViewById(AppResources.Id.mihMoodHeader_recyclerView);
        // Two rows scrolling sideways; the scroll listener below relies on this layout to probe
        // the upper row.
        moodRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        // On a recreated view moodList still holds the previous load, so the background is
        // restored without waiting for new data.
        if (moodList.size() > 0) {
            updateHeaderImage();
        }

        moodAdapter = new CategoryAdapter(moodItems, this);
        moodRecyclerView.setAdapter(moodAdapter);
        moodRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Probes a point cardPadding pixels in from the left and a quarter of the height
                // down, which falls in the upper row when both rows share the height; for a 400 px
                // grid that is y = 100. Empty space there keeps the old position.
                View childView = recyclerView.findChildViewUnder(cardPadding, recyclerView.getHeight() / 4);
                if (childView != null) {
                    scrollPosition = recyclerView.getChildAdapterPosition(childView);
                }
            }
        });
    }

    private void setupRecyclerView(View view) {
        cardAdapter = new GenreAdapter(cardList, this);
        cardAdapter.setEmptyView(headerView);
        // Pull-to-refresh is turned off, though a refresh would reload through reloadData.
        recyclerController = new RefreshListViewController((SwipeRefreshLayout) view.findViewById(AppResources.Id.layout_swipe_refresh), AppResources.Id.category_recyclerView)
                .setLayoutManager(getContext(), 1)
                .setRefreshEnabled(false)
                .setRefreshListener(new RefreshListViewController.RefreshListener() {
                    @Override
                    public void onRefresh() {
                        reloadData();
                    }
                })
                .setAdapter(cardAdapter);
        // canScroll delegates to this condition, built on the genre list; until it exists
        // canScroll answers false.
        scrollBehaviorListener = new AppBarLayoutScrollBehavior.RecyclerViewScrollCondition(recyclerController.getRecyclerView());
    }

    private void setupMessageControl(View view) {
        messageController = new com.brivalor.ui.viewcontroller.RetryMessageController((ViewGroup) view.findViewById(AppResources.Id.layout_message_control), new com.brivalor.ui.viewcontroller.RetryMessageController.RetryListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onRetry() {
                reloadData();
            }
        }, AppResources.Layout2.layout_empty_retry_3more);
    }

    private void reloadData() {
        // Shows the spinner, hides any retry message, then calls presenter.release; the spinner
        // goes away only in onDataLoaded or onErrorCode.
        showLoading();
        messageController.hide();
        presenter.release();
    }

    private void bindLoadingIcon(View view) {
        loadingIcon = view.findViewById(AppResources.Id.image_loading_icon);
    }

    @Override
    public String getDefaultScreenName() {
        // Falls back to an empty name when the parent is not a DiscoverFragment.
        return (getParentFragment() instanceof DiscoverFragment) ? ((DiscoverFragment) getParentFragment()).getDefaultScreenName() : "";
    }

    @Override
    public void reload() {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Ignores the flag and scrolls the genre list back to the top.
        recyclerController.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    public void onErrorCode(int errorCode) {
        // Drops every genre card, then shows the retry message and the header instead of the
        // spinner.
        cardAdapter.clearItems();
        cardAdapter.notifyDataSetChanged();

        messageController.show();
        showContent();
    }

    @Override
    public void setCurrentPage(int page) {
        if (recyclerController == null) {
            return;
        }
        // Uses the value as a top padding in pixels: when the genre list's top padding is smaller,
        // the header takes the value as its top padding and keeps its other sides.
        if (recyclerController.getRecyclerView().getPaddingTop() < page) {
            ViewKt.updatePadding(headerView, headerView.getPaddingLeft(), page, headerView.getPaddingRight(), headerView.getPaddingBottom());
        }
    }

    @Override
    public int getCurrentPage() {
        return 0;
    }

    @Override
    public boolean consumeTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onReachedEnd() {
        // Position 0 is skipped, so a grid that never scrolled past its first card is left alone.
        if (scrollPosition > 0) {
            moodRecyclerView.scrollToPosition(scrollPosition);
        }
    }

    @Override
    public boolean canScroll(AppBarLayout appBarLayout) {
        return scrollBehaviorListener != null && scrollBehaviorListener.canScroll(appBarLayout);
    }

    @Override
    public void onCategoryClick(MoodCard item, int position) {
        // Starts downloading the current header image before the detail screen opens, and passes
        // the same URL on to it.
        if (!TextUtils.isEmpty(headerImageUrl)) {
            GlideImageLoader.forContext(getContext()).load(headerImageUrl).download();
        }
        openDetail(item.subtitle, item.clickUrl, headerImageUrl, item.genreId);
    }

    @Override
    public void onGenreClick(GenreCard model) {
        // Genre cards pass no header image.
        openDetail(model.subtitle, model.clickUrl, "", model.genreId);
    }

    @Override
    public void onDataLoaded(List<? extends GenreCard> genres, List<? extends MoodCard> items, List<? extends PhotoUrl> photoUrls) {
        if (getView() == null) {
            return;
        }
        // The mood items and photo URLs are replaced; the genre cards are appended.
        moodItems.clear();
        moodList.clear();
        // Raw-type casts let the wildcard lists reach the adapters' add methods; after the lists
        // change, the header image is re-picked and both adapters redraw before the spinner is
        // hidden.
        moodAdapter.addItems((List) items);
        cardAdapter.addGenres((List) genres);
        moodList.addAll(photoUrls);

        updateHeaderImage();
        moodAdapter.notifyDataSetChanged();
        cardAdapter.notifyDataSetChanged();
        showContent();
    }

    private void updateHeaderImage() {
        // Picks one of four header images by the time of day
        int index = (((Calendar.getInstance(Locale.getDefault()).get(Calendar.HOUR_OF_DAY) + 1) / 6) + 3) % 4;
        // With fewer URLs than index + 1 nothing changes, and headerImageUrl keeps its previous
        // value.
        if (moodList.size() > index) {
            headerImageUrl = moodList.get(index).url;
            GlideImageLoader
                    .forContext(getContext())
                    .load(headerImageUrl)
                    .build()
                    .centerCrop()
                    .setResize(WindowSizeHelper.maxWidth, moodImageHeight)
                    .loadInto(headerBackground);
        }
    }

    private void showLoading() {
        loadingIcon.setVisibility(View.VISIBLE);
        // The header is hidden while loading because it holds both the mood grid and the genre
        // list's empty view.
        headerView.setVisibility(View.GONE);
    }

    private void showContent() {
        loadingIcon.setVisibility(View.GONE);
        headerView.setVisibility(View.VISIBLE);
    }

    private void openDetail(String coverUrl, String clickUrl, String imageUrl, String genreId) {
        // Nothing opens when the presenter has no tab for this category; the new fragment's
        // criteria carry the tab's trace, its tabType as criteria type and the card's genreId as
        // criteria id.
        DiscoverTab tab = presenter.getTab(categoryId);
        if (tab != null) {
            FragmentSwitcher.replaceFragment(getParentFragment().getFragmentManager(), DiscoverGenreFragment.newInstance(coverUrl, clickUrl, imageUrl, new BehaviorCriteria().applyTrace(tab).setCriteriaType(tab.tabType).setCriteriaId(genreId)));
        }
    }

}

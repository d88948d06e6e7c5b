/*
 * Shows one discover section as a card list with an optional horizontal capsule strip above it, as
 * a child of a DiscoverFragment. onCreate reads the section type and header flag from the
 * arguments, takes the parent's DiscoverPresenter and registers itself for that section. The
 * presenter then pushes results back through updateCapsules, showCards, showLoadFailed and
 * updatePage. onViewCreated builds the card list before the capsule strip, because
 * setCapsuleVisible pads the card list's RecyclerView. Both adapters are created only when null,
 * so they outlive view recreation and keep their cards until onDestroy.
 */
package com.brivalor.discover.v4.fragment;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.discover.DiscoverFragment;
import com.brivalor.discover.DiscoverScrollListener;
import com.brivalor.discover.animator.CardItemAnimator;
import com.brivalor.discover.customUI.ItemDividerDecoration;
import com.brivalor.discover.model.card.AlbumCard;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.OnlinePlaylistCard2;
import com.brivalor.discover.model.card.PageUriCard;
import com.brivalor.discover.model.page.Capsule;
import com.brivalor.discover.model.page.DiscoverPage;
import com.brivalor.discover.presenter.DiscoverPresenter;
import com.brivalor.discover.v4.adapter.DiscoverCapsuleAdapter;
import com.brivalor.discover.v4.eventcards.EventCardAdapter;
import com.brivalor.discover.viewcontroller.ControllerFactory;
import com.brivalor.discover.viewcontroller.LayoutStrategy;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.behavior.DiscoverEventLogger;
import com.brivalor.ui.controller.DiscoverController;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.DimensionUtils;
import com.brivalor.ui.util.WindowSizeHelper;
import com.brivalor.ui.viewcontroller.RetryMessageController;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.List;

import app.annotation3.Nullable2;

public class DynamicEventFragment extends BaseFragment implements DiscoverPresenter.DynamicEventView,
        DiscoverScrollListener, DiscoverCapsuleAdapter.OnCapsuleSelectedListener, AppBarLayoutScrollBehavior.ScrollCondition {
    public static final String KEY_POSITION = "0";
    public static final String KEY_SHOW_HEADER = "1";
    private int sectionType;
    private boolean showHeader;
    private boolean isScrollingToTop;
    private boolean hasLoaded;
    private int capsuleHeight;
    private DiscoverController pagePresenter;
    private RetryMessageController messageController;
    private DiscoverPresenter dynamicEventPresenter;
    private DiscoverCapsuleAdapter capsuleAdapter;
    private EventCardAdapter cardAdapter;
    private RefreshListViewController cardList;
    private RecyclerView capsuleRecycler;
    private AppBarLayoutScrollBehavior.ScrollCondition scrollBehavior;
    private FrameLayout dynamicEventLayout;
    private ImageView loadingIcon;
    private LayoutStrategy viewController;

    /**
     * Returns true when there is no list or no card under the touch point; otherwise the card
     * adapter decides for the touched holder.
     */
    @Override
    public boolean consumeTouchEvent(MotionEvent event) {
        if (cardList == null) {
            return true;
        }
        RecyclerView recycler = cardList.getRecyclerView();
        View child = recycler.findChildViewUnder(event.getX(), event.getY());
        boolean intercept = true;
        if (child != null) {
            RecyclerView.ViewHolder holder = recycler.getChildViewHolder(child);
            intercept = cardAdapter.shouldInterceptTouch(holder, event);
        }
        return intercept;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String getDefaultScreenName() {
        return getParentFragment() instanceof DiscoverFragment ? ((DiscoverFragment) getParentFragment()).getDefaultScreenName() : "";
    }

    @Override
    public String getCurrentScreenName() {
        return pagePresenter.getPageName();
    }

    /**
     * When refreshing ends, the list jumps straight to the top. When refreshing starts, it
     * smooth-scrolls up only if it has items and is not already at the top. isScrollingToTop then
     * mutes the header-visibility updates in onScrolled.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (getView() == null || getActivity() == null) {
            return;
        }
        if (!isRefreshing) {
            cardList.getRecyclerView().scrollToPosition(0);
        } else {
            RecyclerView listView = cardList.getRecyclerView();
            if (cardAdapter.getItemCount() != 0 && listView.computeVerticalScrollOffset() != 0) {
                cardList.getRecyclerView().smoothScrollToPosition(0);
                isScrollingToTop = true;
            }
        }
    }

    /**
     * A zero or negative padding, or a call before the list exists, is ignored. Section 400 pads
     * the whole layout. Section 300 instead offsets only the first card through
     * TopOffsetDecoration, added at most once, so repeated calls do not stack offsets. Later calls
     * keep the first padding value.
     */
    @Override
    public void setCurrentPage(int padding) {
        if (cardList == null || padding <= 0) {
            return;
        }

        RecyclerView recycler = cardList.getRecyclerView();
        if (sectionType == 400) {
            recycler.setClipToPadding(true);
            dynamicEventLayout.setPadding(0, padding, 0, 0);
        } else if (sectionType == 300) {
            boolean hasDecoration = false;
            recycler.setClipToPadding(false);
            for (int i = 0; i < recycler.getItemDecorationCount(); i++) {
                if (recycler.getItemDecorationAt(i) instanceof DynamicEventFragment.TopOffsetDecoration) {
                    hasDecoration = true;
                    break;
                }
            }
            if (!hasDecoration) {
                recycler.addItemDecoration(new DynamicEventFragment.TopOffsetDecoration(padding));
            }
        }
    }

    /**
     * Samples the child at the list's horizontal centre on its bottom edge. The adapter position
     * is capped at the data count; with 10 cards, position 11 (a trailing row) returns 10.
     */
    @Override
    public int getCurrentPage() {
        if (cardList == null) {
            return -1;
        }

        RecyclerView recycler = cardList.getRecyclerView();
        View selected = recycler.findChildViewUnder(recycler.getWidth() / 2, recycler.getHeight());
        int position = recycler.getChildAdapterPosition(selected);
        return position > cardAdapter.getDataCount() ? cardAdapter.getDataCount() : position;
    }

    /**
     * The position and uri are queued on the presenter before the parent switches to that tab. A
     * missing uri becomes the empty string.
     */
    @Override
    protected void onRestoreFromStack(Bundle data) {
        int position = data.getInt(KEY_POSITION);
        String uri = data.getString(KEY_SHOW_HEADER, "");
        dynamicEventPresenter.setPendingUri(position, uri);
        ((DiscoverFragment) getParentFragment()).setCurrentTab(position);
    }

    @Override
    protected void onOrientationChange() {
        super.onOrientationChange();
        refreshCardAdapter();
    }

    @Override
    public void updatePage(int position, DiscoverPage pageData) {
        // No more paging; the adapter shows its footer view and drops any header card.
        cardList.setLoadMoreEnabled(false);
        cardAdapter.showFooterView();
        cardAdapter.removeHeaderCard();
    }

    /**
     * Section 200 alone logs the click. The empty state is shown and seen cards are cleared so the
     * next showCards starts fresh for the chosen capsule.
     */
    @Override
    public void onCapsuleSelected(Capsule capsule, int position) {
        if (sectionType == 200) {
            DiscoverEventLogger.SubTabEventLogger.logSubTabClick(capsule.getId());
        }
        capsuleRecycler.smoothScrollToPosition(position);
        pagePresenter.setPageInfo(capsule);
        showEmptyState();
        cardAdapter.clearSeenCards();

        capsule.notifySelected();
    }

    @Override
    public void reload() {
        if (cardAdapter != null) {
            cardAdapter.resetScrollLock();
        }
    }

    /**
     * Stays false until initCardList has built the RecyclerView-based condition.
     */
    @Override
    public boolean canScroll(AppBarLayout appBar) {
        return scrollBehavior != null && scrollBehavior.canScroll(appBar);
    }

    /**
     * An empty list hides the strip and leaves the adapter untouched. Otherwise defaultCapsule
     * must be a valid index, because it is read with capsules.get.
     */
    @Override
    public void updateCapsules(List<? extends Capsule> capsules, int defaultCapsule) {
        hasLoaded = true;
        boolean hasCapsule = capsules.size() != 0;
        setCapsuleVisible(hasCapsule);
        if (hasCapsule && capsuleAdapter != null) {
            capsuleAdapter.replaceItems((List) capsules);
            capsuleAdapter.setSelectedPosition(defaultCapsule);
            capsuleAdapter.notifyDataSetChanged();
            pagePresenter.setPageInfo(capsules.get(defaultCapsule));
        }
    }

    /**
     * The view controller must recompute for the new configuration before its horizontal offset is
     * copied to the adapter and resources are refreshed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pagePresenter.dismissPopupMenu();
        viewController.onConfigurationChanged(getContext(), newConfig);
        cardAdapter.setPagePadding(viewController.getHorizontalOffset());
        refreshCardAdapter();
    }

    /**
     * Needs non-null arguments and a DiscoverFragment parent, since both are used without checks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sectionType = getArguments().getInt(KEY_POSITION);
        showHeader = getArguments().getBoolean(KEY_SHOW_HEADER, false);
        dynamicEventPresenter = ((DiscoverFragment) getParentFragment()).getPresenter();
        dynamicEventPresenter.registerEventView(sectionType, this);
        pagePresenter = new DiscoverController(this, getParentFragment().getFragmentManager());
        pagePresenter.setPage(dynamicEventPresenter.getTab(sectionType));
        pagePresenter.setSectionPresenter(dynamicEventPresenter);

        // Used as the card list's top padding while the capsule strip is visible.
        capsuleHeight = getResources().getDimensionPixelSize(AppResources.DimenIds.mih_capsule_height);
        viewController = new ControllerFactory().create(getContext(), sectionType);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(0, enter);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_dynamic_event, container, false);
    }

    /**
     * Unregistering stops the presenter from calling this fragment after it is gone. Detaching the
     * adapter and clearing its pools drops the retained card views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dynamicEventPresenter.unregisterEventView(sectionType);
        if (cardList != null) {
            cardList.setAdapter(null);
        }
        if (cardAdapter != null) {
            cardAdapter.clearPools();
        }
    }

    /**
     * Only the list controller is released here; the adapters stay for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cardList.release();
    }

    /**
     * requestPage returning true ends the method after expanding the app bar, so no reload or
     * preload runs. Otherwise a full reload happens when the section cannot load a next page,
     * nothing has arrived yet, or the tab is already loaded. The only remaining case preloads
     * asynchronously.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCapsuleVisible(capsuleAdapter.getDataCount() > 0);
        cardAdapter.setItemCountLimit(viewController.getSpanCount2());
        if (dynamicEventPresenter.requestPage(sectionType)) {
            if (getParentFragment() != null && getParentFragment() instanceof DiscoverFragment) {
                ((DiscoverFragment) getParentFragment()).expandAppBar();
            }
            cardAdapter.setHasMore(false);
            return;
        }

        if (!dynamicEventPresenter.canLoadNext(sectionType) || !hasLoaded || dynamicEventPresenter.isTabLoaded(sectionType)) {
            reloadData();
        } else {
            cardAdapter.preloadAsync();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cardAdapter.stopAnimations();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dynamicEventLayout = view.findViewById(AppResources.Id.layout_dynamic_event);

        initCardList(view);
        initCapsuleList(view);
        initMessageControl(view);
        initLoadingIcon(view);
    }

    /**
     * Hides the retry message. The loading icon appears only when there are no cards, so existing
     * cards are never covered.
     */
    private void showEmptyState() {
        messageController.hide();
        if (cardAdapter.getDataCount() == 0) {
            loadingIcon.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadingIcon() {
        loadingIcon.setVisibility(View.GONE);
    }

    /**
     * The capsule adapter is reused across view recreation, so a recreated view shows the strip
     * again when it already holds capsules.
     */
    private void initCapsuleList(View root) {
        capsuleRecycler = root.findViewById(AppResources.Id.view_capsule_recycler);
        capsuleRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (capsuleAdapter == null) {
            capsuleAdapter = new DiscoverCapsuleAdapter(getContext(), new ArrayList<>(), false, false, this);
        }
        capsuleRecycler.setAdapter(capsuleAdapter);
        setCapsuleVisible(capsuleAdapter.getDataCount() != 0);
    }

    private void initMessageControl(View root) {
        // Retry puts back the loading state and asks the presenter to update the tab with true,
        // the same call reloadData makes.
        messageController = new RetryMessageController((ViewGroup) root.findViewById(AppResources.Id.layout_message_control), new RetryMessageController.RetryListener() {
            @Override
            public void onRetry() {
                showEmptyState();
                dynamicEventPresenter.updateTab(sectionType, true);
            }

            @Override
            public void onClose() {

            }
        }, AppResources.Layout2.layout_empty_retry_3more);
    }

    /**
     * A retained adapter only reloads its resources for the new context. Pull-to-refresh is
     * disabled, so loading runs through the listener's onLoadMore and the presenter.
     */
    private void initCardList(View root) {
        if (cardAdapter == null) {
            cardAdapter = new EventCardAdapter(getContext(), new ArrayList<>(), pagePresenter);
            cardAdapter.setFooterView(LayoutInflater.from(getContext()).inflate(AppResources.Layout2.item_mih_footer, (ViewGroup) root, false));
            cardAdapter.setAnimateEnabled(true);
        } else {
            cardAdapter.refreshResources(getContext());
        }
        cardList = new RefreshListViewController((SwipeRefreshLayout) root.findViewById(AppResources.Id.layout_swipe_refresh), AppResources.Id.view_recycler)
                .setRefreshEnabled(false)
                .addItemDecoration(new ItemDividerDecoration(getContext(), 7))
                .setRefreshListener(new RefreshListViewController.RefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Passes false, unlike the true sent by reloadData and the retry button.
                        dynamicEventPresenter.updateTab(sectionType, false);
                    }

                    // The controller hands the list's scroll end here, and the load-more row here and to
                    // onRefresh: the scroll end asks the next page only where the row is off (a first
                    // page), so each page is asked once.
                    @Override
                    public void onLoadMore() {
                        if (!cardAdapter.isLoadMoreEnabled()) {
                            onRefresh();
                        }
                    }
                })
                .setAppBarLayout(((DiscoverFragment) getParentFragment()).getAppBarLayout())
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int scrollOffset = recyclerView.computeVerticalScrollOffset();
                        if (!isScrollingToTop) {
                            notifyHeaderVisibility(dy < 0 && scrollOffset > 2 * WindowSizeHelper.maxHeight);
                        } else if (dy >= 0) {
                            isScrollingToTop = false;
                        }
                    }
                })
                .setOnRefreshStateListener(new RefreshListViewController.OnRefreshStateListener() {
                    @Override
                    public void onRefreshStateChanged(boolean isRefreshing) {
                        if (isRefreshing) {
                            isScrollingToTop = false;
                        }
                    }
                })
                .setAdapter(cardAdapter);
        if (dynamicEventPresenter.getTab(sectionType) != null) {
            cardList.getRecyclerView().setContentDescription(getString(AppResources.StringIds.acc_discover_card_list, dynamicEventPresenter.getTab(sectionType).pageType));
        }
        // The view controller sets up the layout on the RecyclerView before its horizontal offset
        // is passed to the adapter.
        viewController.attach(getContext(), cardList.getRecyclerView(), cardAdapter);
        cardAdapter.setPagePadding(viewController.getHorizontalOffset());
        cardList.getRecyclerView().setItemAnimator(new CardItemAnimator());
        // Only an adapter that already holds cards, one retained from an earlier view, attaches
        // its recycled view pool.
        if (cardAdapter.getDataCount() > 0) {
            cardAdapter.attachRecycledPool(cardList.getRecyclerView());
        }
        scrollBehavior = new AppBarLayoutScrollBehavior.RecyclerViewScrollCondition(cardList.getRecyclerView());
    }

    /**
     * When padding is needed, the icon grows by half of DimensionUtils.dpToPxInt(48) and gets the
     * same top padding, which moves its drawing down. For example, if that call returns 96, the
     * height grows by 48 and the top padding is 48.
     */
    private void initLoadingIcon(View root) {
        loadingIcon = root.findViewById(AppResources.Id.image_loading_icon);
        if (needsLoadingIconPadding()) {
            int offset = DimensionUtils.dpToPxInt(48) / 2;
            ViewGroup.LayoutParams params = loadingIcon.getLayoutParams();
            params.height += offset;
            loadingIcon.setLayoutParams(params);
            loadingIcon.setPadding(0, offset, 0, 0);
        }
    }

    /**
     * && binds tighter than ||, so this is true for a player with a non-empty queue or for a
     * channel controller that is not idle.
     */
    private boolean needsLoadingIconPadding() {
        return BRIVALORService.getPlayer() != null && BRIVALORService.getPlayer().getQueueSize() != 0 || !KKApp.channelController.isIdle();
    }

    /**
     * Clears the load-more state and shows the loading icon before asking the presenter to update
     * the tab.
     */
    private void reloadData() {
        showEmptyState();
        if (getParentFragment() != null && getParentFragment() instanceof DiscoverFragment) {
            ((DiscoverFragment) getParentFragment()).expandAppBar();
        }
        cardAdapter.setHasMore(false);
        dynamicEventPresenter.updateTab(sectionType, true);
    }

    private void notifyHeaderVisibility(final boolean isVisible) {
        ((DiscoverFragment) getParentFragment()).setFabVisibleFor(sectionType, isVisible);
    }

    /**
     * Returns early before the view exists. cardList is not checked, so this relies on
     * initCardList having run first. With the strip visible, the cards are padded down by
     * capsuleHeight and the swipe spinner's end offset is set to the same height. When hidden, the
     * padding returns to 0.
     */
    private void setCapsuleVisible(boolean isVisible) {
        if (getContext() == null) {
            return;
        }
        if (capsuleRecycler == null) {
            return;
        }
        capsuleRecycler.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        cardList.getRecyclerView().setPadding(0, isVisible ?
                capsuleHeight : 0, 0, 0);
        if (isVisible) {
            cardList.getSwipeRefreshLayout().setProgressViewOffset(false,
                    0, getResources().getDimensionPixelSize(AppResources.DimenIds.mih_capsule_height));
        }
    }

    /**
     * With no cards, the failure shows the retry message, and only the parent's current tab also
     * expands the app bar and queues a connection dialog. With cards, the adapter shows its
     * load-more row instead.
     */
    @Override
    public void showLoadFailed(int errorCode) {
        hideLoadingIcon();
        if (cardAdapter.getDataCount() == 0) {
            messageController.show();
            DiscoverFragment fragment = (DiscoverFragment) getParentFragment();
            if (fragment != null && fragment.isCurrentFragment(this)) {
                fragment.expandAppBar();
                KKApp.dialogQueue.addDialog(DialogFactory.instance.createNetworkConnectionLostDialog(null));
            }
        } else {
            cardAdapter.showLoadMore();
        }
    }

    /**
     * Returns early if no adapter has been built yet. A replace rebuilds the list and scrolls it
     * to the top; otherwise the cards are appended with hasNext.
     */
    @Override
    public void showCards(@NonNull List<? extends DiscoverCard> cards, boolean hasNext, boolean isReplace, boolean showHeader, @Nullable2 PageUriCard hintCard) {
        if (cardAdapter == null) {
            return;
        }
        hasLoaded = true;
        if (isReplace) {
            cardAdapter.clearItems();
            // The header flag picks mode 3 or mode 0. The adapter padding is refreshed after the
            // mode change because the offset may change with it.
            viewController.onModeChanged(showHeader ? 3 : 0);
            cardAdapter.setPagePadding(viewController.getHorizontalOffset());
            cardAdapter.addCards((List) cards);
            // Section 300 sets footer text on its playlist and album cards, plus autoPlay on
            // albums, after they have been handed to the adapter.
            if (sectionType == 300) {
                for (DiscoverCard card : cards) {
                    if (card instanceof OnlinePlaylistCard2) {
                        ((OnlinePlaylistCard2) card).footerText = "new-release-playlist-cover";
                    } else if (card instanceof AlbumCard) {
                        ((AlbumCard) card).footerText = "new-release-album-cover";
                        ((AlbumCard) card).autoPlay = true;
                    }
                }
            }
            cardList.setLoadMoreEnabled(hasNext);
            cardList.getRecyclerView().scrollToPosition(0);
            // An empty replacement shows the retry message rather than an empty list.
            if (cardAdapter.getDataCount() > 0) {
                cardAdapter.notifyDataSetChanged();
            } else {
                messageController.show();
            }
        } else {
            cardAdapter.appendCards((List) cards, hasNext);
        }
        // A hint card overrides the load-more setting chosen above, so paging stays off while the
        // header card is shown.
        if (hintCard != null) {
            cardList.setLoadMoreEnabled(false);
            cardAdapter.hideFooterView();
            cardAdapter.setHeaderCard(hintCard);
        } else {
            cardList.setLoadMoreEnabled(hasNext);
            cardAdapter.showFooterView();
            cardAdapter.removeHeaderCard();
        }

        //noinspection ConstantConditions
        Fragment parent = getParentFragment();
        // Only the parent's current tab installs itself as the app bar scroll condition, so
        // background tabs do not take over app bar scrolling.
        if (parent != null && parent instanceof DiscoverFragment) {
            DiscoverFragment discoverFragment = ((DiscoverFragment) parent);
            if (discoverFragment.isCurrentFragment(this)) {
                discoverFragment.scrollBehavior.setCondition(this);
            }
        }

        hideLoadingIcon();
    }

    private void refreshCardAdapter() {
        if (cardAdapter != null && getContext() != null) {
            cardAdapter.refreshResources(getContext());
        }
    }

    /**
     * Pushes only the card at adapter position 0 down by topOffset, leaving the following cards'
     * spacing unchanged.
     */
    private static class TopOffsetDecoration extends RecyclerView.ItemDecoration {
        private final int topOffset;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topOffset;
            }
        }

        private TopOffsetDecoration(int topOffset) {
            this.topOffset = topOffset;
        }
    }
}

/*
 * Shows one discover category page: a horizontal row of capsules (sub-pages), a vertical list of
 * cards with a sticky section title, a header image behind the toolbar, a back-to-top button and
 * shared loading, retry, empty and offline messages. onCreate builds a DiscoverCategoryRequest
 * from the category argument and wraps it in a DiscoverPagePresenter. onViewCreated binds all
 * views, attaches itself as the presenter's view and asks it to load when online. The presenter
 * answers through showHeader, showCapsules, showCards, showError and showLoading, while scroll
 * events drive the back-to-top button and the sticky title. Picking a capsule clears the list and
 * asks the presenter for that page.
 */
package com.brivalor.discover.v4.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivalor.api.framework.util.AsyncJob;
import com.brivalor.api.implementation.discover.DiscoverCategoryRequest;
import com.brivalor.discover.animator.CardItemAnimator;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.MultiCard;
import com.brivalor.discover.model.card.OnlinePlaylistCard;
import com.brivalor.discover.model.card.SectionCard;
import com.brivalor.discover.model.page.Capsule;
import com.brivalor.discover.presenter.DiscoverPagePresenter;
import com.brivalor.discover.v4.adapter.DiscoverCapsuleAdapter;
import com.brivalor.discover.v4.eventcards.EventCardAdapter;
import com.brivalor.discover.viewcontroller.ControllerFactory;
import com.brivalor.discover.viewcontroller.LayoutStrategy;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.target.ResourceCallbackTarget;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.controller.DiscoverController;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.ViewUtils;
import com.brivalor.ui.util.VisibleItemTracker;
import com.brivalor.ui.util.WindowSizeHelper;
import com.brivalor.ui.util.ThemeDecorator;
import com.brivalor.ui.viewcontroller.EmptyViewController;
import com.brivalor.ui.viewcontroller.OfflineMessageController;
import com.brivalor.ui.viewcontroller.RetryMessageController;
import com.tortenia.brivalor.android.AppResources;
import app.behavior.BehaviorCriteria;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class DiscoverGenreFragment extends BaseFragment implements DiscoverCapsuleAdapter.OnCapsuleSelectedListener, DiscoverPagePresenter.DiscoverPageView {
    /**
     * Argument keys for the factory methods; onCreate reads the title, category and image values
     * back through the matching literals "0", "1" and "2".
     */
    private static final String KEY_PAGE_TITLE = "0";
    private static final String KEY_CATEGORY_ID = "1";
    private static final String KEY_IMAGE_URL = "2";
    private static final String KEY_SOURCE = "3";
    private static final int ANIMATION_DURATION_MS = 300;

    private DiscoverPagePresenter presenter;
    private EventCardAdapter cardAdapter;
    private RecyclerView contentRecycler;
    /**
     * Grid layout strategy attached to the card list; it supplies the horizontal offset shared by
     * cards and the sticky title.
     */
    private LayoutStrategy capsuleLayoutController;
    private RetryMessageController loadingController;
    private DiscoverController pageController;
    /**
     * Vertical gap in pixels, used as the height of footerSpacer and added to the card width in
     * touchX.
     */
    private int cardSpacing;
    private int moodImageHeight;
    /**
     * Last non-zero sticky title height, kept as a fallback whenever titleHeight measured as zero.
     */
    private int stickyHeaderHeight;
    private int textColor;
    private String imageUrl;
    /**
     * True once loadBackgroundImage had a URL to load; it selects white toolbar tinting and is
     * handed to the capsule adapter.
     */
    private boolean hasBackgroundImage;
    private String title;
    /**
     * Blank view cardSpacing high; updateFooter installs it as the card adapter's header, and the
     * sticky title logic ignores it as a card.
     */
    private View footerSpacer;
    private boolean isTablet;
    /**
     * Vertical scroll offset of the card list, refreshed on every scroll; zero means the list is
     * at its top and no sticky title is shown.
     */
    private int scrollOffset;
    /**
     * X coordinate, one basic card width plus cardSpacing, at which updateSectionTitleForScroll
     * probes the list for child views.
     */
    private int touchX;
    private ToolbarBuilder toolbarController;
    private int capsuleHeight;
    private DiscoverCapsuleAdapter capsuleAdapter;
    private TextView titleLabel;
    private View moreLabel;
    private ImageView toolbarBackground;
    private VisibleItemTracker loadMoreListener;
    private View sectionTitleContent;
    private View sectionTitleLayout;
    private RecyclerView capsuleRecycler;
    private int cardPadding;
    private ThemeDecorator toolbarTinter;
    private View titleShadow;
    /**
     * Whether the last capsule list from the presenter was non-empty; adjustTopMargins reserves
     * capsuleHeight only when this is set.
     */
    private boolean hasCapsules;
    private OfflineMessageController messageController;
    /**
     * Holds the action bar size from ViewUtils, used as the top offset for the list, the sticky
     * title and the header image.
     */
    private int statusBarHeight;
    private AppBarLayout appBarLayout;
    /**
     * Measured height of the sticky title content, used as the distance between the two scroll
     * probes.
     */
    private int titleHeight;
    private ImageView loadingIcon;
    private View loadingProgress;
    private EmptyViewController emptyViewController;
    /**
     * Section currently shown in the sticky title, kept so bindSectionTitle can show it again
     * after the view is recreated.
     */
    private SectionCard currentSection;
    private FloatingActionButton backToTopFab;
    /**
     * Set by scrollToTop so the upward smooth scroll does not bring the back-to-top button
     * straight back.
     */
    private boolean scrolledToTop;
    /**
     * Section cards from the last showCards call, searched by position for the sticky title.
     */
    private List<SectionCard> cards;
    /**
     * Capsules from the first non-empty showCapsules call; index selectedIndex becomes the
     * controller's page info.
     */
    private List<Capsule> pages;

    /**
     * Creates the fragment with a title, category id, image URL and source criteria stored in its
     * argument bundle.
     */
    public static DiscoverGenreFragment newInstance(String from_category_title, String from_category_id, String from_image_url, BehaviorCriteria from_type) {

        Bundle args = new Bundle();
        args.putString(KEY_PAGE_TITLE, from_category_title);
        args.putString(KEY_CATEGORY_ID, from_category_id);
        args.putString(KEY_IMAGE_URL, from_image_url);
        args.putSerializable(KEY_SOURCE, from_type);
        DiscoverGenreFragment fragment = new DiscoverGenreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment from a category id alone. The id is turned into a request path by
     * buildCategoryPath, and no title or image URL is stored. onCreate therefore reads both as
     * null: applyTitle later takes the presenter's title, and applyHeaderImage picks an image from
     * the presenter's photos.
     */
    public static DiscoverGenreFragment newInstanceById(String from_category_id, BehaviorCriteria from_type) {

        Bundle args = new Bundle();
        DiscoverGenreFragment fragment = new DiscoverGenreFragment();
        args.putString(KEY_CATEGORY_ID, DiscoverCategoryRequest.buildCategoryPath(from_category_id));
        args.putSerializable(KEY_SOURCE, from_type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignores transit and nextAnim and always returns the base class's default animation for the
     * enter flag.
     */
    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, final int nextAnim) {
        return createDefaultAnimation(1, enter);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_sub_category_v3, container, false);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTransitionView();
        // A missing image URL stays null here; applyHeaderImage fills it in later from the header
        // photos.
        imageUrl = (getArguments().getString("2", null));
        title = getArguments().getString("0");

        // This argument may have been replaced by onCapsuleSelected, so a recreated fragment asks
        // for the last selected capsule's uri.
        String categoryId = getArguments().getString("1");
        DiscoverCategoryRequest discoverCategoryRequest =
                new DiscoverCategoryRequest(categoryId, PreferenceManager2.getAppPreferences().getDiscoverAlgorithm());
        discoverCategoryRequest.setCallbackLocker(getAnimationController());
        presenter = new DiscoverPagePresenter(discoverCategoryRequest);

        // Fields set in this method (textColor, title, pageController, cardSpacing, touchX,
        // dimensions) are read by the bind methods, so onCreate must run before onViewCreated.
        textColor = ContextCompat.getColor(requireContext(), ResourceIds.ColorRes.text);
        toolbarTinter = new ThemeDecorator(requireActivity());

        pages = new ArrayList<>();
        cards = new ArrayList<>();
        // The controller receives the fragment manager, the page title and the source criteria
        // from the arguments, and it shares the presenter through setRunwayPresenter.
        pageController = new DiscoverController(this, getFragmentManager(), title, (BehaviorCriteria) getArguments().getSerializable(KEY_SOURCE));
        pageController.setRunwayPresenter(presenter);

        cardSpacing = getResources().getDimensionPixelOffset(AppResources.DimenIds.mih_card_padding_v3);
        moodImageHeight = getResources().getDimensionPixelSize(AppResources.DimenIds.mih_category_mood_image_height);
        // Example: a 150 px basic card width and 16 px spacing put the probe at x = 166.
        touchX = getContext().getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_basicWidth) + cardSpacing;
        isTablet = getResources().getBoolean(AppResources.bool.isTablet);
        loadDimensions();
    }

    @Override
    protected String getDefaultScreenName() {
        return "Discover Genre";
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        // The bind order matters. bindToolbar sets hasBackgroundImage before bindCapsules builds
        // its adapter. bindSectionTitle sets sectionTitleContent before bindCards pads it.
        // adjustTopMargins needs the list and title views already bound.
        super.onViewCreated(view, savedInstanceState);
        bindToolbar(view);
        bindLoadingViews(view);
        bindCapsules(view);
        bindSectionTitle(view);
        bindBackToTop(view);
        bindCards(view);
        bindLoadingController(view);
        bindEmptyView(view);
        bindMessageController(view);
        // hasCapsules is still false on first creation, so this reserves only the toolbar height;
        // updatePages calls it again once capsules arrive.
        adjustTopMargins();
        presenter.attachView(this);
        // When offline the message controller shows its message instead, and its onMessageHidden
        // callback starts the load later.
        if (messageController.checkOnline()) {
            presenter.checkToInit();
        }
    }

    /**
     * Finds the section whose position equals the given card position, returning the first match.
     * It returns null when the next header is already revealed, the position is negative (no card
     * under the probes), the list is at its top, or no sections are known. A null result makes
     * updateSectionTitle hide the title.
     */
    private SectionCard findSectionCard(final int position, final boolean firstHeaderRevealed) {
        if(firstHeaderRevealed || position < 0 || scrollOffset == 0 || cards.isEmpty()) {
            return null;
        }
        for(SectionCard card : cards) {
            if (card.position == position) {
                return card;
            }
        }
        return null;
    }

    @Override
    public void showHeader(final String title, final List<PhotoUrl> photos) {
        applyTitle(title);
        applyHeaderImage(photos);
    }

    @Override
    public void showCapsules(final List<Capsule> pages, final int selectedIndex) {
        updatePages(pages, selectedIndex);
    }

    @Override
    public void showCards(final List<DiscoverCard> cards, final List<SectionCard> sections, final boolean isHeader, final boolean hasMore) {
        this.cards = sections;
        updateFooter(isHeader, cards);
        updateCards(isHeader, cards, hasMore);
        // The empty message is decided after the cards are added, from the data count only.
        setEmptyVisible(cardAdapter.getDataCount() == 0);
    }

    @Override
    public void setTabPosition(final int position) {
        setItemAnimatorEnabled(false);
        // Adds one to the data position when the adapter shows a header view, because adapter
        // positions include it.
        cardAdapter.notifyItemChanged(cardAdapter.hasHeader() ? position + 1 : position);
    }

    @Override
    public void showError(final int code) {
        hideLoadingViews();
        cardAdapter.showLoadMore();
        if (code == -1) {
            KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_category_not_found)
                    .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                    .setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.alert_category_not_found))
                    .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.alert_category_not_found), new DialogManager.ClickCallback() {
                        @Override
                        public void onClicked(@NotNull final Context context, @Nullable final DialogInterface dialog, final int which) {
                            if (isAdded()) {
                                requireActivity().onBackPressed();
                            }
                        }

                    })
                    .build());
        } else if (cardAdapter.getDataCount() == 0) {
            showErrorState();
        }
    }

    @Override
    public boolean isTabVisible(final int position) {
        // Uses the same header offset as setTabPosition; it is false before bindCards has created
        // the tracker.
        return loadMoreListener != null && loadMoreListener.isVisible(position + (cardAdapter.hasHeader() ? 1 : 0));
    }

    @Override
    public void showLoading() {
        showLoadingViews();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout();
        ViewGroup.LayoutParams layoutParams = toolbarBackground.getLayoutParams();
        layoutParams.height = statusBarHeight;
        toolbarBackground.setLayoutParams(layoutParams);
        layoutParams = toolbarController.getToolbar().getLayoutParams();
        layoutParams.height = statusBarHeight;
        toolbarController.getToolbar().setLayoutParams(layoutParams);
        capsuleLayoutController.onConfigurationChanged(getContext(), newConfig);
        setCardPadding(capsuleLayoutController.getHorizontalOffset());
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preloads only when cards already exist, for example when returning to this screen.
        if (cardAdapter.getDataCount() > 0) {
            cardAdapter.preloadAsync();
        }
        // Toolbar tinting is posted 100 ms later; updateToolbarColors checks isAdded because the
        // fragment may be gone by then.
        appBarLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateToolbarColors();
            }
        }, 100);
        // The visibility tracker reports impressions only between onResume and onPause.
        if (loadMoreListener != null) {
            loadMoreListener.enable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadMoreListener != null) {
            loadMoreListener.disable();
        }
    }

    @Override
    public void onCapsuleSelected(final Capsule page, final int selectedIndex) {
        capsuleLayoutController.clearCache();
        cards.clear();
        setBackToTopVisible(false);
        capsuleRecycler.smoothScrollToPosition(selectedIndex);
        pageController.setPageInfo(page);
        loadingController.hide();
        showLoadingViews();
        // Stores the new page uri in the arguments so onCreate requests this capsule if the
        // fragment is recreated.
        getArguments().putString(KEY_CATEGORY_ID, page.uri);
        cardAdapter.setHasMore(false);
        cardAdapter.clearSeenCards();
        cardAdapter.clearItems();
        cardAdapter.notifyDataSetChanged();
        presenter.selectCapsule(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the not-found dialog by its id so it is not shown after this fragment is gone.
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_category_not_found);
    }

    @Override
    public void onDestroyView() {
        // Detaches before the base class tears the view down, so presenter callbacks stop touching
        // views that are being destroyed.
        presenter.detachView();
        super.onDestroyView();
    }

    private void showLoadingViews() {
        loadingIcon.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
    }

    private void showErrorState() {
        loadingController.show();
    }

    private void bindMessageController(final View rootView) {
        // Both callbacks show the loading views. When the offline message hides, checkToInit
        // restarts loading, which covers the case where onViewCreated skipped it while offline.
        messageController = createEmptyView((ViewGroup) rootView.findViewById(AppResources.Id.layout_message_control), new OfflineMessageController.OfflineListener() {

            @Override
            public void onMessageShown() {
                showLoadingViews();
            }

            @Override
            public void onMessageHidden() {
                showLoadingViews();
                presenter.checkToInit();
            }
        });
    }

    private void bindLoadingViews(final View rootView) {
        loadingIcon = (ImageView) rootView.findViewById(AppResources.Id.image_loading_icon);
        loadingProgress = rootView.findViewById(AppResources.Id.progress_loading);
    }

    private void bindLoadingController(final View rootView) {
        // This controller and the empty and offline controllers all use the same
        // layout_message_control container.
        loadingController = new RetryMessageController((ViewGroup) rootView.findViewById(AppResources.Id.layout_message_control), new RetryMessageController.RetryListener() {

            @Override
            public void onRetry() {
                cardAdapter.clearItems();
                cardAdapter.notifyDataSetChanged();
                showLoadingViews();
                presenter.reload();
            }

            @Override
            public void onClose() {
            }
        });
    }

    private void bindEmptyView(final View rootView) {
        emptyViewController = new EmptyViewController((ViewGroup) rootView.findViewById(AppResources.Id.layout_message_control), getString(ResourceIds.StringIds.empty_category_sub));
    }

    private void setEmptyVisible(final boolean visible) {
        if (visible) {
            emptyViewController.show();
        } else {
            emptyViewController.hide();
        }
    }

    @UiThread
    private void bindToolbar(final View rootView) {
        appBarLayout = (AppBarLayout) rootView.findViewById(AppResources.Id.appbar);
        toolbarBackground = (ImageView) rootView.findViewById(AppResources.Id.image_toolbar_bg);
        toolbarController = setupToolbar((Toolbar) rootView.findViewById(AppResources.Id.toolbar), textColor);
        toolbarController.setTitle(title)
                .setBackgroundColorResource(ResourceIds.ColorRes.transparent)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        getActivity().onBackPressed();
                    }
                });
        loadBackgroundImage();
    }

    private void bindCapsules(final View rootView) {
        capsuleRecycler = rootView.findViewById(AppResources.Id.view_capsule_recycler);
        capsuleRecycler.setNestedScrollingEnabled(false);
        capsuleRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is created only once and kept across view recreation, so a rebuilt view gets
        // the capsules it already had. The row stays hidden while the adapter is empty.
        if (capsuleAdapter == null) {
            capsuleAdapter = new DiscoverCapsuleAdapter(requireContext(), new ArrayList<Capsule>(), true, hasBackgroundImage, this);
        }
        capsuleRecycler.setAdapter(capsuleAdapter);
        capsuleRecycler.setVisibility(capsuleAdapter.getDataCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void bindBackToTop(final View rootView) {
        backToTopFab = (FloatingActionButton) rootView.findViewById(AppResources.Id.categorySubFragment_backToTopFab);
        backToTopFab.hide();
        backToTopFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Scrolls only when the list has items and is not already at its top.
                if (cardAdapter.getItemCount() != 0 && contentRecycler.computeVerticalScrollOffset() != 0) {
                    scrollToTop();
                }
            }
        });
    }

    private void bindSectionTitle(final View rootView) {
        sectionTitleLayout = rootView.findViewById(AppResources.Id.layout_mih_section_title);
        sectionTitleContent = sectionTitleLayout.findViewById(AppResources.Id.layout_title_content);
        // Measures the title content ahead of layout so titleHeight is known before the first
        // scroll event.
        sectionTitleContent.measure(WindowSizeHelper.maxWidth, WindowSizeHelper.maxHeight);
        titleHeight = sectionTitleContent.getMeasuredHeight();
        // This padding is replaced by the grid's horizontal offset when bindCards calls
        // setCardPadding.
        applyTitlePadding();
        sectionTitleLayout.findViewById(AppResources.Id.sectionTitle_titleContentBackground).setBackgroundColor(ContextCompat.getColor(rootView.getContext(), ResourceIds.ColorRes.app_background));
        moreLabel = sectionTitleLayout.findViewById(AppResources.Id.label_more);
        titleLabel = (TextView) sectionTitleLayout.findViewById(AppResources.Id.label_title);
        sectionTitleLayout.findViewById(AppResources.Id.view_section_title_shadow).setVisibility(View.VISIBLE);
        titleShadow = sectionTitleLayout.findViewById(AppResources.Id.view_section_title_shadow);
        // Restores the sticky title after the view is recreated, using the section saved by
        // updateSectionTitle.
        if (currentSection != null) {
            showSectionTitle(currentSection);
        }
    }

    private void bindCards(final View rootView) {
        // As with the capsules, the card adapter, the spacer and the footer are created once per
        // fragment. A recreated view only refreshes the adapter's resources for the new context.
        if (cardAdapter == null) {
            cardAdapter = new EventCardAdapter(getContext(), new ArrayList<DiscoverCard>(), pageController);
            footerSpacer = createFooterSpacer();
            cardAdapter.setFooterView(LayoutInflater.from(getContext()).inflate(AppResources.Layout2.item_mih_footer, (ViewGroup) rootView, false));
            scrollOffset = 0;
        } else {
            cardAdapter.refreshResources(getContext());
        }

        contentRecycler = new RefreshListViewController((RecyclerView) rootView.findViewById(android.R.id.list))
                .setRefreshListener(new RefreshListViewController.RefreshListener() {
                    @Override
                    public void onLoadMore() {
                        // Load-more pages animate, whereas setTabPosition switches the animator
                        // off.
                        setItemAnimatorEnabled(true);
                        presenter.loadMore();
                    }
                })
                .addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrolled(final RecyclerView contentRecycler, final int offsetX, final int offsetY) {
                        // The button shows only while scrolling up and deeper than twice
                        // WindowSizeHelper.maxHeight. With maxHeight 2000, it appears on an upward
                        // scroll past offset 4000 and hides on the next downward one. After
                        // scrollToTop it stays hidden until a scroll event with offsetY of zero or
                        // more clears scrolledToTop.
                        scrollOffset = contentRecycler.computeVerticalScrollOffset();
                        if (!scrolledToTop) {
                            setBackToTopVisible(offsetY < 0 && scrollOffset > WindowSizeHelper.maxHeight * 2);
                        } else if (offsetY >= 0) {
                            scrolledToTop = false;
                        }
                        updateSectionTitleForScroll();
                    }
                })
                .setOnRefreshStateListener(new RefreshListViewController.OnRefreshStateListener() {
                    @Override
                    public void onRefreshStateChanged(final boolean start) {
                        // A refresh starting ends the back-to-top suppression.
                        if (start) {
                            scrolledToTop = false;
                        }
                    }
                })
                .setAdapter(cardAdapter)
                .getRecyclerView();
        contentRecycler.setItemAnimator(new CardItemAnimator());

        capsuleLayoutController = new ControllerFactory().createGrid(requireContext());
        capsuleLayoutController.attach(getContext(), contentRecycler, cardAdapter);
        // The horizontal offset comes from the grid strategy, so cards and the sticky title line
        // up with its columns.
        setCardPadding(capsuleLayoutController.getHorizontalOffset());

        if (cardAdapter.getDataCount() > 0) {
            cardAdapter.attachRecycledPool(contentRecycler);
        }
        // The impression tracker is installed only if the strategy's layout manager is a
        // LinearLayoutManager; otherwise loadMoreListener stays null, which the null checks
        // elsewhere allow.
        if (contentRecycler.getLayoutManager() instanceof LinearLayoutManager) {
            loadMoreListener = new VisibleItemTracker((LinearLayoutManager) contentRecycler.getLayoutManager());
            loadMoreListener.setListener(new VisibleItemTracker.ImpressionCallback() {
                @Override
                public void onItemVisible(final int dataPosition) {
                    cardAdapter.bindCarouselItem(dataPosition);
                }
            });
            contentRecycler.addOnScrollListener(loadMoreListener);
        }
    }

    private void updateCards(final boolean isFirstPage, final List<DiscoverCard> cards, final boolean hasMore) {
        // The adapter's item count is read before clearing so the load-more notification can be
        // computed from it.
        int lastItemCount = cardAdapter.getItemCount();
        // The adapter is cleared and refilled with the whole list on every call, so the list is
        // expected to hold all cards loaded so far.
        cardAdapter.clearItems();
        cardAdapter.addCards(cards);
        cardAdapter.setHasMore(hasMore);
        if (isFirstPage) {
            hideLoadingViews();
            // The first page hides the loading views, preloads off the main thread through
            // AsyncJob and rebinds everything.
            new AsyncJob<Void>().runAsync(new AsyncJob.AsyncTask2<Void>() {
                @Override
                public Void call() {
                    cardAdapter.preloadAsync();
                    return null;
                }
            }).start();
            cardAdapter.notifyDataSetChanged();
        } else {
            // Example: 21 items before and 30 cards now pass 30 - 21 + 1 = 10 as the count
            // argument.
            cardAdapter.notifyLoadMoreChanged(hasMore, cards.size() - lastItemCount + 1);
        }
    }

    private View createFooterSpacer() {
        View result = new View(getContext());
        result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardSpacing));
        return result;
    }

    private void refreshLayout() {
        if (cardAdapter != null) {
            cardAdapter.refreshResources(getContext());
        }
        loadDimensions();
        adjustTopMargins();
    }

    private void applyHeaderImage(List<PhotoUrl> photos) {
        // A URL from the arguments always wins; photos are used only when no URL was given.
        if (TextUtils.isEmpty(imageUrl)) {
            // One of four photos, chosen by the quarter of the day
            int hourIndex = (Calendar.getInstance(Locale.getDefault()).get(Calendar.HOUR_OF_DAY) / 6 + 3) % 4;
            // If there are fewer photos than hourIndex + 1, no URL is set, and loadBackgroundImage
            // falls back to the opaque app background.
            if (photos.size() > 0 && photos.size() > hourIndex) {
                imageUrl = photos.get(hourIndex).url;
            }
            loadBackgroundImage();
        }
    }

    private void applyTitle(String title) {
        // Only a missing title is replaced, so a title passed to newInstance keeps priority over
        // the presenter's.
        if (TextUtils.isEmpty(this.title)) {
            this.title = title;
            toolbarController.setTitle(title);
        }
    }

    private void updateCapsules(List<Capsule> pages, int selectedIndex) {
        // An empty list hides the row; otherwise the row is refilled, the given index is marked
        // and the row is shown.
        if (pages.size() == 0) {
            capsuleRecycler.setVisibility(View.GONE);
        } else {
            capsuleAdapter.replaceItems(pages);
            capsuleAdapter.setSelectedPosition(selectedIndex);
            capsuleAdapter.notifyDataSetChanged();
            capsuleRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void updatePages(List<Capsule> pages, int selectedIndex) {
        // hasCapsules follows every call, but the capsule list is applied only while the adapter
        // is still empty. The first non-empty list is kept, and later ones only change the margin
        // flag. selectedIndex must be a valid index into pages.
        hasCapsules = pages.size() > 0;
        if (hasCapsules && capsuleAdapter.getDataCount() == 0) {
            this.pages.clear();
            adjustTopMargins();
            this.pages.addAll(pages);
            if (this.pages.size() > 0) {
                pageController.setPageInfo(this.pages.get(selectedIndex));
            }
            updateCapsules(this.pages, selectedIndex);
        }
    }

    private void updateFooter(boolean isFirstPage, List<DiscoverCard> cards) {
        // Adds the spacer header only on the first page, with at least two cards, when the second
        // card passes shouldShowCard. For example, a MultiCard in second place gets no spacer.
        // This method never removes a header.
        if (isFirstPage && cards.size() >= 2 && shouldShowCard(cards.get(1))) {
            cardAdapter.setHeaderView(footerSpacer);
        }
    }

    private boolean shouldShowCard(DiscoverCard discoverCard) {
        // False for any MultiCard, and for an OnlinePlaylistCard on tablets.
        return !(discoverCard instanceof OnlinePlaylistCard && isTablet) && !(discoverCard instanceof MultiCard);
    }

    private void loadDimensions() {
        // statusBarHeight gets the action bar size, not the system status bar height.
        statusBarHeight = ViewUtils.getActionBarSize(requireContext());
        capsuleHeight = getContext().getResources().getDimensionPixelSize(AppResources.DimenIds.mih_capsule_height);
        cardPadding = getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_outside_lr);
    }

    private void setItemAnimatorEnabled(boolean enabled) {
        // Passing null removes item animations entirely; enabling creates a fresh
        // CardItemAnimator.
        contentRecycler.setItemAnimator(enabled ? new CardItemAnimator() : null);
    }

    private void hideLoadingViews() {
        loadingIcon.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    private void setCardPadding(final int horizontalOffset) {
        // The cards and the sticky title share one horizontal offset so the title sits over the
        // card column.
        cardAdapter.setPagePadding(horizontalOffset);
        sectionTitleContent.setPadding(horizontalOffset, 0, horizontalOffset, 0);
    }

    private void showSectionTitle(final SectionCard section) {
        // The more label and the click handler appear only when the section has content; passing
        // null removes the handler left by an earlier section.
        boolean hasContent = section.hasContent();
        sectionTitleLayout.setVisibility(View.VISIBLE);
        titleLabel.setText(section.subtitle);
        moreLabel.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        sectionTitleContent.setOnClickListener(hasContent ? new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                pageController.onSectionClick(section);
            }
        } : null);
    }

    private void hideSectionTitle() {
        sectionTitleLayout.setVisibility(View.GONE);
    }

    private void applyTitlePadding() {
        sectionTitleContent.setPadding(cardPadding, 0, cardPadding, 0);
    }

    private void adjustTopMargins() {
        // Example: an action bar of 56 and capsules 48 high set both top margins to 104 and grow
        // the header image from 56 to 104 over 300 ms. Without capsules the animation runs from 56
        // to 56.
        int top = hasCapsules ? capsuleHeight : 0;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) contentRecycler.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight + top, 0, 0);
        contentRecycler.setLayoutParams(layoutParams);
        layoutParams = (CoordinatorLayout.LayoutParams) sectionTitleLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight + top, 0, 0);
        sectionTitleLayout.setLayoutParams(layoutParams);
        // Grow the header image together with the capsule row
        ValueAnimator alpha = ValueAnimator.ofInt(statusBarHeight, statusBarHeight + top);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = toolbarBackground.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                toolbarBackground.setLayoutParams(layoutParams);
            }
        });
        alpha.setDuration(ANIMATION_DURATION_MS);
        alpha.start();
    }

    private void updateSectionTitle(final int position, final int offset, final boolean firstHeaderRevealed) {
        // A null section or an empty subtitle hides the title; the translation and shadow are set
        // either way.
        currentSection = findSectionCard(position, firstHeaderRevealed);
        if (currentSection != null && !currentSection.subtitle.isEmpty()) {
            showSectionTitle(currentSection);
        } else {
            hideSectionTitle();
        }
        sectionTitleLayout.setTranslationY(offset);
        // A negative offset means the next section header is pushing the title up, so the shadow
        // is hidden.
        titleShadow.setVisibility(offset < 0 ? View.GONE : View.VISIBLE);
    }

    private void loadBackgroundImage() {
        // With a URL, the image is center-cropped to the window width by moodImageHeight. The app
        // bar turns transparent only after the bitmap arrives, so it keeps its earlier background
        // until then. Without a URL, the app bar gets the opaque app background.
        if (!TextUtils.isEmpty(imageUrl)) {
            hasBackgroundImage = true;
            GlideImageLoader.forContext(requireContext()).load(imageUrl).build().centerCrop().setResize(WindowSizeHelper.maxWidth, moodImageHeight).loadIntoCallback(toolbarBackground, new ResourceCallbackTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource) {
                    appBarLayout.setBackgroundColor(ContextCompat.getColor(appBarLayout.getContext(), ResourceIds.ColorRes.transparent));
                }
            });
        } else {
            hasBackgroundImage = false;
            appBarLayout.setBackgroundColor(ContextCompat.getColor(appBarLayout.getContext(), ResourceIds.ColorRes.app_background));
        }
    }

    private void setBackToTopVisible(boolean isVisible) {
        if (isVisible) {
            backToTopFab.show();
        } else {
            backToTopFab.hide();
        }
    }

    private int getLastVisiblePosition() {
        // Takes the adapter position of the last attached child and caps it at the data count.
        View child = contentRecycler.getChildAt(contentRecycler.getChildCount() - 1);
        int result = contentRecycler.getChildAdapterPosition(child);
        int itemCount = cardAdapter.getDataCount();
        return result > itemCount ? itemCount :result;
    }

    private void scrollToTop() {
        View firstVisible = contentRecycler.getChildAt(0);
        if (firstVisible != null) {
            int firstPosition = contentRecycler.getChildAdapterPosition(firstVisible);
            // Jump close to the top first so the smooth scroll stays short
            if (firstPosition > 8) {
                contentRecycler.scrollToPosition(cardAdapter.getItemCount() <= 8 ? cardAdapter.getItemCount() - 1 : 8);
            }
        }
        contentRecycler.smoothScrollToPosition(0);
        // Marks the scroll as programmatic so the scroll listener keeps the button hidden during
        // the upward animation.
        scrolledToTop = true;
        backToTopFab.hide();
    }

    private void updateToolbarColors() {
        if (!isAdded()) {
            return;
        }
        // White icons over a header image, primary_icon colors over the plain background.
        int baseColor = hasBackgroundImage ? ResourceIds.ColorRes.brivalor_white : ResourceIds.ColorRes.primary_icon;
        toolbarTinter.applyToolbarColors(toolbarController.getToolbar(), ResourceIds.ColorRes.transparent, baseColor, baseColor);
        applyToolbarStyle(ContextCompat.getColor(requireContext(), baseColor));
    }

    // Keeps the sticky section title in line with the card under the top edge of the list
    private void updateSectionTitleForScroll() {
        // Falls back to the last good height when measuring gave zero, and remembers the height
        // when it is non-zero.
        final int margin = titleHeight == 0 ? stickyHeaderHeight : titleHeight;
        stickyHeaderHeight = margin;
        // Probes two points at x = touchX: the top edge of the list's padded area, and one title
        // height below it.
        View firstVisible = contentRecycler.findChildViewUnder(touchX, contentRecycler.getPaddingTop());
        RecyclerView.ViewHolder firstHolder = firstVisible != null ? contentRecycler.getChildViewHolder(firstVisible) : null;
        View secondVisible = contentRecycler.findChildViewUnder(touchX, contentRecycler.getPaddingTop() + margin);
        RecyclerView.ViewHolder secondHolder = secondVisible != null ? contentRecycler.getChildViewHolder(secondVisible) : null;
        int position;
        // The card at the top edge decides the section. If nothing is there, the lower probe is
        // used, stepping back one position when it hits an event holder, because the section above
        // it still owns the top.
        if (firstHolder != null) {
            position = cardAdapter.getCardPosition(firstHolder);
        } else if (secondHolder != null) {
            position = cardAdapter.getCardPosition(secondHolder);
            if (cardAdapter.isEventHolder(secondHolder) && position > 0) {
                position--;
            }
        } else {
            position = -1;
        }
        boolean firstHeaderRevealed = cardAdapter.isEventHolder(secondHolder);
        // The next header pushes the title up when it sits inside the title band. Example: margin
        // 120 and the header at y 80 give an offset of -40. The offset stays zero when the top
        // child is the spacer.
        int offset = secondHolder != null && firstHeaderRevealed && firstVisible != footerSpacer ? (int) (secondVisible.getY() - margin) : 0;
        // The section lookup is skipped only when the same event holder lies under both probes.
        updateSectionTitle(position, offset, firstHeaderRevealed && firstHolder == secondHolder);
    }
}

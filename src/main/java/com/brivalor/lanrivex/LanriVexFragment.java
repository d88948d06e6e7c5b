/*
 * Hosts a tabbed pager whose pages come from a presenter, with a toolbar, a collapsing app bar,
 * retry and offline message views and a scroll-to-top button. onViewCreated wires these views, and
 * the presenter later calls onPageLoaded with the list of page states. That call fills the
 * adapter, rebuilds the tabs and applies any page that selectPage asked for before the pages
 * existed. Page changes are logged by comparing the previous and current page. currentPageIndex
 * and skipTracking carry state between selectPage, the page-change listener and canDragAppBar.
 */
package com.brivalor.lanrivex;

import app.playback.events.ItemListener;
import com.brivalor.playnow.adapter.Refreshable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.brivalor.PresenterFactory;
import com.brivalor.lanrivex.adapter.LanriVexPagerAdapter;
import com.brivalor.lanrivex.customUI.LanriVexViewPager;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.lanrivex.presenter.LanriVexPresenter;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.ThemeDecorator;
import com.brivalor.ui.viewcontroller.OfflineMessageController;
import com.brivalor.ui.viewcontroller.RetryMessageController;
import com.tortenia.brivalor.android.R;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class LanriVexFragment extends BaseFragment implements ItemListener, Refreshable, OfflineMessageController.OfflineListener {
    /**
     * 90 * 1000L gives 90000 ms, which is 90 seconds; the long literal keeps the product in long
     * arithmetic.
     */
    public final static long SESSION_TIMEOUT_MS = 90 * 1000L;
    public final static String DEFAULT_ID = "0";

    /**
     * Argument key that holds a page type requested by selectPage before any pages were loaded.
     * onPageLoaded reads it once and then removes it.
     */
    private static final String INIT_TYPE_KEY = "init_type";

    private LanriVexViewPager viewPager;
    private TabLayout tabLayout;
    private LanriVexPagerAdapter adapter;
    private ThemeDecorator layoutHelper;
    private FloatingActionButton scrollTopButton;
    private ToolbarBuilder toolbarController;
    private LanriVexPresenter presenter;
    private OfflineMessageController messageController;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private RetryMessageController messageView;
    private LanriVexLogger trackingBehavior;
    public AppBarLayout appBarLayout;
    /**
     * Pager position of the last handled selection. It supplies the "previous" page for change
     * logging and the page that canDragAppBar consults.
     */
    private int currentPageIndex = 0;
    public AppBarLayoutScrollBehavior scrollBehavior;
    /**
     * Set by selectPage when trackingLog is false, so the next onPageSelected logs through
     * logPageChangeFromButton instead of logPageChange. It is cleared after every selection.
     */
    private boolean skipTracking = false;
    private final UserInfo service = KoinJavaComponent.get(UserInfo.class);

    /**
     * Rebinds the tabs to the pager after the adapter's pages change. The current page is attached
     * to the pager 100 ms later rather than at once.
     */
    private void refreshTabs() {
        adapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        viewPager.postDelayed(this::attachLanriVexPage, 100L);
    }

    private void initAppBarBehavior(View view) {
        appBarLayout = view.findViewById(R.id.appbar);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        scrollBehavior = new AppBarLayoutScrollBehavior(appBarLayout);
        // Whether the app bar scrolls is decided by the current page through canDragAppBar. The
        // drag callback returning false stops the app bar itself from being dragged by touch.
        scrollBehavior.setCondition(this::canDragAppBar);
        scrollBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(scrollBehavior);
    }

    private void initMessageView(View view) {
        messageView = new RetryMessageController((ViewGroup) view.findViewById(R.id.layout_message_control), new RetryMessageController.RetryListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onRetry() {
                // Retrying reloads pages with hasMorePages set to true.
                setPresenterState(true);
            }
        });
    }

    private void initMessageController(View view) {
        messageController = createEmptyView((ViewGroup) view.findViewById(R.id.layout_message_control), this);
    }

    private void initScrollTopButton(View view) {
        scrollTopButton = view.findViewById(R.id.button_scroll_top);
        scrollTopButton.hide();
        scrollTopButton.setOnClickListener(this::onScrollTopClicked);
    }

    /**
     * Only page types 0 and 1 get a tab content description; other types keep their current one.
     * Indexes without a tab, for example when datas is longer than the tab count, are skipped.
     */
    private void updateTabDescriptions(List<PageState> datas) {
        for (int i = 0; i < datas.size(); i++) {
            PageState page = datas.get(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            } else {
                if (page.pageType == 0) {
                    tab.setContentDescription(ResourceIds.StringIds.acc_tab_lanrivex_top);
                } else if (page.pageType == 1) {
                    tab.setContentDescription(ResourceIds.StringIds.acc_tab_lanrivex_djs);
                }
            }
        }
    }

    /**
     * When the view is recreated, the listener is detached from the old TabLayout and reused. It
     * is built only on the first call. Reselecting a tab expands the app bar and scrolls that page
     * to the top.
     */
    private void initTabLayout(View view) {
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        } else {
            tabSelectedListener = new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    Fragment fragment = adapter.findFragment(tab.getPosition());

                    appBarLayout.setExpanded(true, true);
                    if (fragment instanceof LanriVexPage) {
                        ((LanriVexPage) fragment).scrollToTop(true);
                    }
                }
            };
        }

        tabLayout = view.findViewById(R.id.tablayout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_START);
        layoutHelper.decorateTabLayout(tabLayout);

        // Covers a view recreated after pages were already loaded, where the tabs would otherwise
        // stay hidden until the next onPageLoaded.
        if (adapter.getCount() > 0 && tabLayout.getVisibility() == View.GONE) {
            tabLayout.setVisibility(View.VISIBLE);
        }

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initToolbar(View view) {
        toolbarController = super.initToolbar((Toolbar) view.findViewById(R.id.toolbar))
                .setTitleResource(ResourceIds.StringIds.people)
                .setElevationResource(R.dimen.elevation_layer1)
                .setNotificationVisible(true)
                .setCallback(layoutHelper);

        initAppBarBehavior(view);
    }

    /**
     * The adapter outlives the view. On re-creation, the old pager's listeners are cleared and the
     * existing adapter is passed the new pager's id instead of being rebuilt. This must run before
     * initTabLayout, which needs both the adapter and the pager.
     */
    private void initViewPager(View view) {
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }

        viewPager = view.findViewById(R.id.viewpager);
        if (adapter == null) {
            adapter = new LanriVexPagerAdapter(KKApp.getAppContext(), getChildFragmentManager(), viewPager.getId());
        } else {
            adapter.setCurrentPosition(viewPager.getId());
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollTopButton.hide();
            }

            @Override
            public void onPageSelected(int position) {
                scrollTopButton.hide();
                appBarLayout.setExpanded(true);
                if (presenter.getPages() != null && presenter.getPages().size() > 0) {
                    PageState previous = null;
                    PageState current = null;
                    // Logging happens only when the position actually changes and both indexes are
                    // inside the page list. For example, moving from 0 to 2 with three pages logs
                    // pages 0 and 2, while a repeated selection of the same index logs nothing.
                    if (currentPageIndex != position && presenter.getPages().size() > currentPageIndex && presenter.getPages().size() > position) {
                        previous = presenter.getPages().get(currentPageIndex);
                        current = presenter.getPages().get(position);
                    }

                    if (previous != null && current != null) {
                        if (skipTracking) {
                            trackingBehavior.logPageChangeFromButton(previous, current);
                        } else {
                            trackingBehavior.logPageChange(previous, current);
                        }
                    }

                    currentPageIndex = position;
                    // current is null when nothing was logged, so in that case no page is attached
                    // to the pager.
                    Fragment currentPage = current == null ? null : adapter.findFragment(position);
                    if (currentPage instanceof LanriVexPage) {
                        viewPager.setLanriVexPage((LanriVexPage) currentPage);
                    }
                }
                // Cleared even when there are no pages, so a stale flag cannot affect a later
                // selection.
                skipTracking = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(adapter);
    }

    /**
     * Delegates to the fragment at currentPageIndex when it implements ScrollCondition. It returns
     * false when the adapter is null or empty, or when the page does not implement that interface.
     */
    private boolean canDragAppBar(AppBarLayout appbar) {
        if (adapter != null && !adapter.isPagesEmpty()) {
            Fragment fragment = adapter.findFragment(currentPageIndex);
            if (fragment instanceof AppBarLayoutScrollBehavior.ScrollCondition) {
                return ((AppBarLayoutScrollBehavior.ScrollCondition) fragment).canScroll(appbar);
            }
        }

        return false;
    }

    private void resetMessageView() {
        messageView.hide();
    }

    private void onScrollTopClicked(View view) {
        Fragment fragment = adapter.findFragment(viewPager.getCurrentItem());
        if (fragment instanceof LanriVexPage) {
            ((LanriVexPage) fragment).scrollToTop(true);
        }
        scrollTopButton.hide();
    }

    private void setPresenterState(boolean hasMorePages) {
        presenter.refreshPages(hasMorePages);
    }

    /**
     * Refreshes each child page that is currently added and implements Refreshable. It does
     * nothing before the adapter exists or after onDestroy has cleared it.
     */
    @Override
    public void onDataCleared() {
        if (adapter == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.findFragment(i);
            if (fragment != null && fragment.isAdded() && fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
        }
    }

    /**
     * Acts only when the page shown in the pager has the given pageType, so a page that is not
     * visible cannot toggle the button. An empty page list returns early.
     */
    public void updateScrollTopVisibility(int pageType, boolean visible) {
        List<PageState> pages = presenter.getPages();
        if (pages.size() == 0) {
            return;
        }

        PageState page = pages.get(viewPager.getCurrentItem());
        if (page.pageType == pageType) {
            if (visible) {
                scrollTopButton.show();
            } else {
                scrollTopButton.hide();
            }
        }
    }

    /**
     * Forwards the page type and timestamp to the presenter's onPageSelected.
     */
    public void updatePageTimestamp(int pageType, long timestamp) {
        presenter.onPageSelected(pageType, timestamp);
    }

    private void attachLanriVexPage() {
        Fragment page = adapter.findFragment(viewPager.getCurrentItem());
        if (page instanceof LanriVexPage) {
            viewPager.setLanriVexPage((LanriVexPage) page);
        }
    }

    /**
     * Reapplies the theme decoration to the tab layout and toolbar. Each is skipped when it does
     * not exist yet.
     */
    @Override
    protected void onDataUpdated() {
        if (tabLayout != null) {
            layoutHelper.decorateTabLayout(tabLayout);
        }

        if (toolbarController != null) {
            toolbarController.setCallback(layoutHelper);
        }
    }

    @Override
    public void onMessageShown() {

    }

    /**
     * When the offline message is hidden, pages are reloaded with hasMorePages set to true.
     */
    @Override
    public void onMessageHidden() {
        setPresenterState(true);
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Created lazily, because onCreate may not have run yet when this getter is called.
     */
    public LanriVexLogger getTrackingBehavior() {
        if (trackingBehavior == null) {
            trackingBehavior = PresenterFactory.getBehaviorHelper();
        }
        return this.trackingBehavior;
    }

    /**
     * Created lazily and kept until onDestroy. The tablet flag is read from resources and passed
     * to the presenter along with the UserInfo from Koin.
     */
    public LanriVexPresenter getOrCreatePresenter() {
        if (presenter == null) {
            presenter = new LanriVexPresenter(this, getResources().getBoolean(R.bool.isTablet), KoinJavaComponent.get(UserInfo.class));
        }
        return presenter;
    }

    /**
     * Returns false while the fragment is not added. Otherwise it checks whether the given
     * fragment is the one at the pager's current item.
     */
    public boolean isCurrentFragment(Fragment fragment) {
        if (isAdded()) {
            Fragment currentFragment = adapter.findFragment(viewPager.getCurrentItem());
            return fragment.equals(currentFragment);
        }
        return false;
    }

    /**
     * Before any pages are loaded, the request is stored in the arguments, creating them if
     * needed, for onPageLoaded to apply. Once pages exist, the page is mapped to its list index.
     * An index of -1 leaves the selection unchanged. trackingLog false marks the resulting change
     * as button-driven.
     */
    public void selectPage(int page, boolean trackingLog) {
        if (adapter == null || adapter.isPagesEmpty()) {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
                setArguments(args);
            }
            args.putInt(INIT_TYPE_KEY, page);
        } else {
            PageState pageState = presenter.getPage(page);
            int index = presenter.getPages().indexOf(pageState);
            if (index >= 0) {
                skipTracking = !trackingLog;
                viewPager.setCurrentItem(index);

            }
        }
    }

    public PageState getPageAt(int position) {
        return presenter.getPage(position);
    }

    /**
     * needReset is true only for the first load into an empty adapter while a pending request
     * exists. After the pages are set, a non-empty list rebuilds the tabs and jumps to the pending
     * page once, removing the key. An empty list hides the retry message instead. The pager
     * becomes visible in both cases.
     */
    @Override
    public void onPageLoaded(List<PageState> datas) {
        boolean needReset = false;
        if (adapter.isPagesEmpty()) {
            if (getArguments() != null && getArguments().containsKey(INIT_TYPE_KEY)) {
                needReset = true;
            }
        }
        adapter.setPages(datas);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() > 0) {
            refreshTabs();
            if (needReset) {
                int page = getArguments().getInt(INIT_TYPE_KEY);
                int newPage = datas.indexOf(presenter.getPage(page));
                if (newPage >= 0) {
                    viewPager.setCurrentItem(newPage);
                }
                getArguments().remove(INIT_TYPE_KEY);
            }
            updateTabDescriptions(datas);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            resetMessageView();
        }
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * layoutHelper and the presenter are created here, before onViewCreated, because initToolbar
     * and initTabLayout use layoutHelper and the listeners use the presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTransitionView();
        layoutHelper = new ThemeDecorator(requireActivity());
        presenter = getOrCreatePresenter();
        trackingBehavior = PresenterFactory.getBehaviorHelper();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(1, enter);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lanrivex, container, false);
    }

    /**
     * The adapter's pages are cleared and both references are set to null, so a later onCreate and
     * initViewPager build a fresh presenter and adapter.
     */
    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.clearPages();
            adapter = null;
        }

        if (presenter != null) {
            presenter.loadNextPage();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unregisterFloatingListener();
    }

    /**
     * Pages are refreshed only when the message controller reports that the device is online,
     * passing the presenter's hasMorePages value. Tab descriptions are reapplied when pages are
     * already present.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (messageController.checkOnline()) {
            setPresenterState(presenter.hasMorePages());
        }

        if (adapter.getCount() > 0) {
            updateTabDescriptions(presenter.getPages());
        }

        presenter.onDetach();
    }

    /**
     * Each time the fragment starts, the presenter is asked to refresh pages that have expired.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.refreshExpiredPages();
    }

    /**
     * The order matters: the toolbar also installs the app bar behavior, the pager creates the
     * adapter, and the tabs then bind to both. The message views and the scroll-to-top button
     * follow.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        initViewPager(view);
        initTabLayout(view);
        initMessageView(view);
        initMessageController(view);
        initScrollTopButton(view);
    }
}

/*
 * Drives a view pager of upcoming entries inside a root view: it finds the pager, shadow and
 * "more" button, and forwards clicks to an UpcomingListener. Auto-scroll runs on the main-thread
 * Handler as a task that moves one page ahead and then posts itself again every intervalMs.
 * setVisible starts or stops that loop. The setters return this so calls can be chained, and
 * setAutoScroll only records the flag: the loop starts on a later setVisible(true).
 */
package com.brivalor.lanrivex.viewcontroller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.brivalor.lanrivex.adapter.UpcomingPagerAdapter;
import com.brivalor.lanrivex.customUI.UpcomingViewPager;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.AppResources.Id;

public class UpcomingPagerController {

    /**
     * Delay in milliseconds between automatic page advances.
     */
    private final int intervalMs = 2500;

    private Handler handler;
    private Runnable autoScrollTask;
    private View root;
    private UpcomingViewPager viewPager;
    private PageState page;
    private UpcomingListener listener;
    private LanriVexLogger behavior;
    private View shadow;
    private View buttonMore;
    private boolean autoScroll = false;

    public UpcomingPagerController(View root, LanriVexLogger behavior) {
        this.root = root;
        this.behavior = behavior;
        shadow = root.findViewById(Id.view_upcoming_shadow);
        setupPager();
        setupHandler();
        setupMoreButton();
    }

    private void setupMoreButton() {
        buttonMore = root.findViewById(Id.button_more);
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });
    }

    private void setupHandler() {
        handler = new Handler(Looper.getMainLooper());
        // Each run advances the pager and then schedules the next run through startAutoScroll,
        // which keeps the loop going until stopAutoScroll removes the pending task.
        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                scrollToNext();
                startAutoScroll();
            }
        };
    }

    private void setupPager() {
        viewPager = (UpcomingViewPager) root.findViewById(Id.viewpager_upcoming);
        // Turns scrolling off on the custom pager, so page changes here come from scrollToNext.
        viewPager.setScrollEnabled(false);
    }

    private void scrollToNext() {
        // Moves to the next index with a smooth scroll. This adds no wrap-around, so what happens
        // past the last page depends on the adapter.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    private void startAutoScroll() {
        // Removing any pending run first keeps at most one task queued, so repeated start calls
        // never stack up extra scrolls.
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, intervalMs);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    /**
     * Translates the adapter's PagerListener callbacks to the UpcomingListener: a source click
     * becomes onPageChanged and an entry click becomes onItemClick.
     */
    private UpcomingPagerAdapter.PagerListener pagerCallback = new UpcomingPagerAdapter.PagerListener() {
        @Override
        public void onSourceClick(int position) {
            listener.onPageChanged(position);
        }

        @Override
        public void onEntryClick(long channelId, String title) {
            listener.onItemClick(channelId, title);
        }
    };

    public boolean isVisible() {
        return root.getVisibility() == View.VISIBLE;
    }

    public UpcomingPagerController setAdapter(UpcomingPagerAdapter adapter) {
        // viewPager is assigned in the constructor, so this only fails when the root layout had no
        // pager with that id.
        if (viewPager == null)
            throw new IllegalStateException("No pager was detected, plz init first.");
        adapter.setListener(pagerCallback);
        viewPager.setAdapter(adapter);
        return this;
    }

    public UpcomingPagerController setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        return this;
    }

    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The loop runs only while the root is visible and auto-scroll is enabled. Hiding the root
        // or turning the flag off cancels any pending advance.
        if (!visible || !autoScroll) {
            stopAutoScroll();
        } else {
            startAutoScroll();
        }
    }

    public UpcomingPagerController setPage(PageState page) {
        this.page = page;
        return this;
    }

    public UpcomingPagerController setListener(UpcomingListener listener) {
        this.listener = listener;
        return this;
    }

    public void setShadowVisible(boolean visible) {
        // INVISIBLE keeps the shadow's layout space, while the root itself uses GONE.
        shadow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public interface UpcomingListener {
        void onPageChanged(int position);

        void onMoreClick();

        void onItemClick(long channelId, String title);
    }
}

/*
 * Base class for a list row that shows a paging carousel of highlight cards, with a page indicator
 * and a five-second auto-advance. create picks the tablet or phone subclass from a resource flag.
 * Subclasses supply the card adapter, the reaction to page changes and layout tweaks. Adapters and
 * the last page for each list position are kept in two sparse arrays passed in from outside, so a
 * recycled holder gets back the same adapter and page for its row. Auto-scroll runs on a
 * main-thread Handler and stops while the user touches the pager, when the row detaches, and when
 * a section has one item or fewer.
 */
package com.brivalor.lanrivex.viewholder;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.brivalor.lanrivex.adapter.LanriVexCardPagerAdapter;
import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.object.SectionList;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.brivalor.ui.customUI.ViewPagerLockScroll;
import com.brivalor.ui.viewPagerIndicator.IconPageIndicator;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public abstract class LanriVexHighlightHolder extends LanriVexViewHolder {
    ViewPagerLockScroll viewPager;
    CardView cardView;
    LanriVexCardPagerAdapter adapter;
    private IconPageIndicator pageIndicator;
    private Handler handler;
    private Runnable autoScrollTask;
    /**
     * Set by the touch listener. autoAdvance checks it, so a tick that arrives while a finger is
     * down neither moves the page nor posts the next tick.
     */
    private boolean userTouching;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // do nothing
        }

        @Override
        public void onPageSelected(int position) {
            // Pager positions are reduced modulo the adapter's item count for the indicator:
            // position 7 with 3 items marks dot 1. An item count of zero would make the modulo
            // throw.
            int itemCount = adapter.getItemCount();
            pageIndicator.setCurrentItem(position % itemCount);
            // Keyed by the holder's list row rather than by the page, so a later bind of that row
            // returns to this page.
            pageMemory.put(LanriVexHighlightHolder.this.position, position);
            onPageChanged(position, itemCount);
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            // While dragging, the parents are asked not to intercept the touch, so the enclosing
            // list does not take over the swipe. Every other state lifts that request.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                viewPager.requestDisallowInterceptTouchEvent(true);
            } else {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Once scrolling settles, the pager moves to the position that
                    // toVirtualPosition returns for the current item; when the two are equal
                    // nothing changes.
                    viewPager.setCurrentItem(adapter.toVirtualPosition(viewPager.getCurrentItem()));
                }
                viewPager.requestDisallowInterceptTouchEvent(false);
            }
        }
    };
    /**
     * Shared with the owner; maps a list position to the last pager page shown for it, and get
     * returns 0 for a position never stored.
     */
    private final SparseIntArray pageMemory;
    /**
     * Maps a list position to its adapter, so binding the same row again reuses the same adapter
     * instance.
     */
    private final SparseArray<LanriVexCardPagerAdapter> adapterCache;

    LanriVexHighlightHolder(View view, SparseIntArray pageMemory, SparseArray<LanriVexCardPagerAdapter> adapterCache, LanriVexLogger behavior, PageState page, InviteListener listener) {
        super(view, behavior, page, listener);
        this.pageMemory = pageMemory;
        this.adapterCache = adapterCache;
        // The handler must exist before initViews, because the listeners installed there call
        // scheduleAutoScroll. initViews can be overridden and runs inside this constructor, so a
        // subclass override runs before the subclass constructor body.
        initHandler();
        initViews(view);
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
        autoScrollTask = this::autoAdvance;
    }

    /**
     * Posted from bind, so it runs after the pager has laid out with the new adapter. It reapplies
     * the remembered page without animation and passes the section's item count to the subclass.
     */
    private void restorePage(int position, SectionList sectionList) {
        viewPager.setCurrentItem(pageMemory.get(this.position), false);
        onPageChanged(pageMemory.get(this.position), sectionList.items.size());
    }

    /**
     * Each tick advances one page and posts the next one, giving a repeating 5 s cycle. While
     * userTouching is set the chain stops until ACTION_UP schedules it again.
     */
    private void autoAdvance() {
        if (!userTouching) {
            advancePage();
            scheduleAutoScroll();
        }
    }

    @NonNull
    public static LanriVexHighlightHolder create(
            @NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup parent,
            SparseIntArray pageMemory,
            SparseArray<LanriVexCardPagerAdapter> adapterCache,
            LanriVexLogger behavior,
            PageState page,
            InviteListener listener) {
        // The tablet flag is read from the inflated view's resources; both subclasses use this
        // same layout.
        View itemView = layoutInflater.inflate(AppResources.Layout2.layout_lanrivex_highlight_event, parent, false);
        if (itemView.getContext().getResources().getBoolean(ResourceIds.BoolRes.isTablet)) {
            return new LanriVexTabletHighlightHolder(itemView, pageMemory, adapterCache, behavior, page, listener);
        }
        return new LanriVexPhoneHighlightHolder(itemView, pageMemory, adapterCache, behavior, page, listener);
    }

    private void advancePage() {
        // Moves one page forward with a smooth scroll; the idle-state handler then passes the new
        // position through toVirtualPosition.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    private void bindAdapter(LanriVexCardPagerAdapter adapter, int position) {
        this.adapter = adapter;
        // The adapter is set before setCurrentItem, because the pager can only move within the
        // adapter it holds.
        viewPager.setAdapter(this.adapter);
        viewPager.setCurrentItem(position);
        // Removed and then added, so binding the same holder again never registers the listener
        // twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pageIndicator.setPageCount(this.adapter.getItemCount());
        pageIndicator.setAdapter(this.adapter, this.adapter.getItemCount());
    }

    private void scheduleAutoScroll() {
        // A carousel with one item or none never schedules. Cancelling first keeps at most one
        // pending tick, so touch-up followed by attach still leaves a single callback.
        if (adapter.getItemCount() > 1) {
            cancelAutoScroll();
            handler.postDelayed(autoScrollTask, 5 * 1000);
        }
    }

    private void cancelAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    /**
     * The first bind of a row creates and caches its adapter and seeds the page memory with the
     * adapter's start offset; later binds reuse both. screenWidth is not used here, and the phone
     * subclass reads it.
     */
    public void bind(@NonNull List<LanriVexItem> lanriVexItemList, int position, int screenWidth) {
        this.position = position;
        SectionList sectionList = (SectionList) lanriVexItemList.get(position);
        LanriVexCardPagerAdapter adapter = adapterCache.get(position);
        if (adapter == null) {
            adapter = createAdapter(sectionList);
            adapterCache.put(position, adapter);
            pageMemory.put(position, adapter.getStartOffset());
        }
        bindAdapter(adapter, pageMemory.get(this.position));
        viewPager.post(() -> restorePage(position, sectionList));
        // Paging and auto-scroll are decided by the section's item count, not the adapter's.
        if (sectionList.items.size() <= 1) {
            cancelAutoScroll();
            pageIndicator.setVisibility(View.GONE);
            viewPager.setScrollEnabled(false);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
            viewPager.setScrollEnabled(true);
            scheduleAutoScroll();
        }
    }

    /**
     * Jumps to the adapter's start offset rather than the remembered page; the page memory then
     * follows through onPageSelected.
     */
    public void scrollToCurrent() {
        viewPager.setCurrentItem(adapter.getStartOffset());
    }

    public abstract LanriVexCardPagerAdapter createAdapter(SectionList sectionList);

    public abstract void onPageChanged(int position, int count);

    public abstract void setupLayout();

    protected void initViews(View itemView) {
        cardView = (CardView) itemView.findViewById(AppResources.Id.layout_highlight_card);
        viewPager = (ViewPagerLockScroll) itemView.findViewById(AppResources.Id.viewpager_runway);
        pageIndicator = (IconPageIndicator) itemView.findViewById(AppResources.Id.view_indicator);
        // Every case returns false, so the pager still handles the gesture itself and this
        // listener only toggles auto-scroll.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // disable auto-play when user holds the viewpager
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        cancelAutoScroll();
                        userTouching = true;
                        return false;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        userTouching = false;
                        scheduleAutoScroll();
                        return false;
                    default:
                        return false;
                }
            }
        });
        // Attaching restarts the carousel only once an adapter is bound. Detaching always cancels,
        // so no tick is posted for a row that is off screen.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (adapter != null) {
                    scheduleAutoScroll();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                cancelAutoScroll();
            }
        });
        // Called last, after cardView and viewPager are assigned, because the subclasses use them.
        setupLayout();
    }
}

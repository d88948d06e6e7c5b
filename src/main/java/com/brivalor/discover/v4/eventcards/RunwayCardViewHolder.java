/*
 * Shows a runway card as a paging ViewPager of banners with a page indicator, plus a timer that
 * moves to the next page every 5000 ms. Adapters are cached by card position in a shared
 * SparseArrayCompat, and the current page is kept in a shared SparseIntArray. A recycled holder
 * that rebinds the same position therefore reuses that adapter and resumes that page. Virtual page
 * positions map to real items with position % getRealCount(). Touch pauses the timer: down or move
 * cancels it, and up or cancel restarts it. startAutoSlide reads the adapter, so bind must run
 * first.
 */
package com.brivalor.discover.v4.eventcards;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.ViewPager;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.RunwayCard;
import com.brivalor.service.object.RunwayData;
import com.brivalor.ui.customUI.ViewPagerLockScroll;
import com.brivalor.ui.util.WindowSizeHelper;
import com.brivalor.ui.viewPagerIndicator.IconPageIndicator;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

class RunwayCardViewHolder extends BaseCardViewHolder {

    /**
     * Runway height is width times this ratio; for example, a width of 1000 gives a height of 409.
     */
    private static final float ASPECT_RATIO = 0.409f;

    private ViewPagerLockScroll runway;
    private IconPageIndicator indicator;

    private RunwayPagerAdapter adapter;
    private SparseArrayCompat<RunwayPagerAdapter> adapterCache;

    private int pageMargin;

    /**
     * True from down or move until up or cancel. While it is true, a timer tick neither advances
     * the page nor schedules the next tick.
     */
    private boolean userTouching;

    private SparseIntArray pageIndexes;
    private int cardPosition;
    private int currentPage;
    private int lastSelectedPage;
    
    private Handler handler;
    private Runnable autoSlideTask;
    private boolean autoSlidePaused;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Example: with 4 real items, virtual position 10 gives real index 2.
            int index = position % adapter.getRealCount();
            indicator.setCurrentItem(index);
            autoSlidePaused = false;

            currentPage = position;
            // Stores the virtual position, so a later bind of this card resumes the same page.
            pageIndexes.put(cardPosition, position);

            // Impressions are reported only when the real index changes. Selecting another virtual
            // position for the same item reports nothing.
            if (index != lastSelectedPage) {
                lastSelectedPage = index;
                listener.onRunwayImpression(adapter.getItem(position), cardPosition, index);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Claims the gesture while dragging, and releases it on both settling and idle.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // Disallow ancestor views(ex. RecyclerView) to intercept this touch event to prevent vertical scroll from disturbing horizontal scroll.
                runway.requestDisallowInterceptTouchEvent(true);
            } else {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    runway.setCurrentItem(adapter.normalizePosition(runway.getCurrentItem()));
                }
                runway.requestDisallowInterceptTouchEvent(false);
            }
        }
    };

    private RunwayCardViewHolder(View view, int pageMargin, SparseIntArray pageIndexes, SparseArrayCompat<RunwayPagerAdapter> adapterCache, CardHost host, EventCardAdapter.EventCardActionListener listener) {
        super(view, host, listener);
        this.pageMargin = pageMargin;
        this.pageIndexes = pageIndexes;
        this.adapterCache = adapterCache;

        initAutoSlide();
        bindViews(view);
    }

    static RunwayCardViewHolder create(LayoutInflater inflater, ViewGroup parent, int pageMargin, SparseIntArray pageIndexes, SparseArrayCompat<RunwayPagerAdapter> adapterCache, CardHost host, EventCardAdapter.EventCardActionListener listener) {
        View view = inflater.inflate(AppResources.Layout2.item_discover_runway_v3, parent, false);
        return new RunwayCardViewHolder(view, pageMargin, pageIndexes, adapterCache, host, listener);
    }

    private void bindViews(View view) {
        runway = (ViewPagerLockScroll) view.findViewById(AppResources.Id.viewpager_runway);
        indicator = (IconPageIndicator) view.findViewById(AppResources.Id.view_indicator);

        runway.setPageMargin(pageMargin);
        runway.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger restarts the full delay rather than continuing an
                        // earlier countdown.
                        userTouching = false;
                        autoSlidePaused = true;
                        startAutoSlide();
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopAutoSlide();
                        userTouching = true;
                        break;
                }
                // Returning false leaves the event to the ViewPager, so manual paging still works.
                return false;
            }
        });
    }

    private void initAutoSlide() {
        // The main looper runs the task on the UI thread, where the ViewPager may be changed.
        handler = new Handler(Looper.getMainLooper());
        autoSlideTask = new Runnable() {
            @Override
            public void run() {
                // While the user is touching, the chain stops here; the touch listener restarts it
                // on up or cancel.
                if (!userTouching) {
                    advancePage();
                    startAutoSlide();
                }
            }
        };

    }

    private void advancePage() {
        runway.setCurrentItem(runway.getCurrentItem() + 1, true);
        currentPage = runway.getCurrentItem();
    }

    void startAutoSlide() {
        // Removing any pending task first means repeated calls keep at most one tick queued.
        stopAutoSlide();
        // Runways with a single real item never slide. adapter must already be set by bind, or
        // this line throws.
        if (adapter.getRealCount() > 1) {
            handler.postDelayed(autoSlideTask, 5000);
        }
    }

    void stopAutoSlide() {
        handler.removeCallbacks(autoSlideTask);
    }

    void bind(final List<DiscoverCard> cards, final int position) {
        cardPosition = position;
        Context context = itemView.getContext();
        int edgePadding;
        boolean isTablet = context.getResources().getBoolean(AppResources.bool.isTablet);
        int cardMarginLR = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_outside_lr);

        // Tablet example: maxWidth 1600 and item width 1000 give an edge padding of 300, which
        // centres a fixed-width page. Phone example: pageMargin 16 plus card margin 24 gives 40.
        if (isTablet) {
            int runwayItemWidth = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_runway_item_width);

            edgePadding = ((WindowSizeHelper.maxWidth - runwayItemWidth) / 2);
        } else {
            edgePadding = pageMargin + cardMarginLR;
        }

        RunwayCard card = (RunwayCard) cards.get(position);
        // Example: maxWidth 1080 and edgePadding 40 give an image 1000 wide and (int) (1000 *
        // 0.409) = 409 high.
        int imageWidth = WindowSizeHelper.maxWidth - edgePadding * 2;
        int imageHeight = (int) (imageWidth * ASPECT_RATIO);

        ViewGroup.LayoutParams layoutParams = runway.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = imageHeight;
        runway.setLayoutParams(layoutParams);
        // Without clipping to padding, neighbouring pages are drawn inside the side padding.
        runway.setClipToPadding(false);
        runway.setPadding(edgePadding, 0, edgePadding, 0);

        // A new adapter is built only on the first bind for this position; only then is the saved
        // page set to the adapter's centre offset.
        RunwayPagerAdapter adapter = adapterCache.get(position);
        if (adapter == null) {
            adapter = new RunwayPagerAdapter(card.subCards);
            adapter.setImageSize(imageWidth, imageHeight);
            adapterCache.put(position, adapter);
            pageIndexes.put(cardPosition, adapter.getCenterOffset());
        } else {
            adapter.setImageSize(imageWidth, imageHeight);
        }

        // The click listener is replaced on every bind, so taps report this bind's card and
        // position.
        adapter.setListener(new RunwayPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RunwayData item) {
                listener.onRunwayClick(card, item, host.getCardSpan(card, cardPosition));
            }
        });

        bindAdapter(adapter, pageIndexes.get(cardPosition));

        itemView.setTag(card.getContentType());
    }

    /**
     * setAdapter runs before setCurrentItem so the position refers to the new pages. The page
     * listener is removed before it is added so rebinding never registers it twice. Because the
     * listener is attached after the initial jump, that jump reports no impression.
     */
    private void bindAdapter(RunwayPagerAdapter adapter, int defaultPosition) {
        this.adapter = adapter;
        runway.setAdapter(adapter);
        runway.setCurrentItem(defaultPosition);
        runway.removeOnPageChangeListener(pageChangeListener);
        runway.addOnPageChangeListener(pageChangeListener);
        // The indicator counts real items, not virtual positions.
        indicator.setPageCount(adapter.getRealCount());
        indicator.setAdapter(adapter, adapter.getRealCount());
    }
}

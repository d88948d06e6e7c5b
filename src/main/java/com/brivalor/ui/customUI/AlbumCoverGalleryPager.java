/*
 * A ViewPager that converts between item positions and raw pages for a LoopPagerAdapter.
 * setAdapter reads the adapter's repeat mode, and setCurrentItem and getCurrentItem translate
 * positions according to that mode. In modes 1 and 2, item i sits on raw page i+1. Mode 2 also
 * tells the adapter which page repeats, and in mode 3 the adapter prepares its loop before the
 * page moves. Swipes in either direction can be blocked, and arrow-key scrolling is always
 * refused.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brivalor.ui.adapter.LoopPagerAdapter;

public class AlbumCoverGalleryPager extends ViewPager {
    private float touchDownX;
    /**
     * When true, a move to the right of the touch-down point is swallowed.
     */
    private boolean swipeRightEnabled;
    /**
     * When true, a move to the left of the touch-down point is swallowed.
     */
    private boolean swipeLeftEnabled;

    /**
     * Set only in mode 2, to the raw page that was chosen.
     */
    int currentPosition = 0;
    boolean repeatEnabled = false;
    boolean autoLoopEnabled = false;
    /**
     * 0 until a LoopPagerAdapter reports a mode. Mode 0 and any unknown value pass positions
     * through unchanged.
     */
    int repeatMode = 0;
    /**
     * The raw page that repeats in mode 2. getSingleRepeatIndex turns it back into an item index.
     */
    int repeatPosition = 0;

    PageChangeListener pageChangeListener;
    /**
     * Field initialisers run before the rest of each constructor body, so this listener already
     * exists when the constructors register it.
     */
    private ViewPager.OnPageChangeListener internalPageListener = new GalleryPageChangeListener(this);

    public AlbumCoverGalleryPager(Context context) {
        super(context);
        // The argument's type selects ViewPager's own setOnPageChangeListener, not the
        // PageChangeListener overload below.
        setOnPageChangeListener(internalPageListener);
    }


    public AlbumCoverGalleryPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(internalPageListener);
    }


    @Override
    public void setCurrentItem(int position, boolean animationEnabled) {
        // The cast runs before the mode is checked, so any adapter here must be a LoopPagerAdapter
        // or null.
        LoopPagerAdapter adapter = (LoopPagerAdapter) getAdapter();
        // The mode comes from the adapter; modes 1 and 2 keep an extra page before the first item.
        switch (repeatMode) {
            case 0:
                super.setCurrentItem(position, animationEnabled);
                break;
            case 1:
                super.setCurrentItem(position + 1, animationEnabled);
                break;
            case 2:
                // For example, item 2 becomes raw page 3, and that page is kept as both
                // currentPosition and repeatPosition before the adapter is told.
                currentPosition = position + 1;
                repeatPosition = position + 1;
                adapter.setSingleRepeatPosition(this, repeatPosition);
                super.setCurrentItem(position + 1, animationEnabled);
                break;
            case 3:
                // Mode 3 uses positions unchanged; the adapter prepares its loop around the page
                // before the pager moves.
                adapter.prepareLoop(this, position + 0);
                super.setCurrentItem(position + 0, animationEnabled);
                break;
            default:
                super.setCurrentItem(position, animationEnabled);
                break;
        }
    }


    @Override
    public void setCurrentItem(int item) {
        // Animated by default and passed through the mode mapping above.
        setCurrentItem(item, true);
    }


    @Override
    public int getCurrentItem() {
        // Maps the raw pager position back to the item position for the padded modes.
        int position = 0, rawPosition = super.getCurrentItem(), itemCount = getAdapter().getCount();
        // Example with 5 raw pages: raw 0 gives item 2 (5 - 3), raw 4 gives item 0, and raw 2
        // gives item 1. The end pages stand in for the last and the first item.
        if (repeatMode == 1) {
            if (rawPosition == 0) {
                position = itemCount - 3;
            } else if (rawPosition == itemCount - 1) {
                position = 0;
            } else {
                position = rawPosition - 1;
            }
        } else if (repeatMode == 2) {
            // Both end pages map to item 0. For example, with 5 raw pages, raw 0 and raw 4 give 0,
            // and raw 3 gives 2.
            if (rawPosition == 0 || rawPosition == itemCount - 1) {
                position = 0;
            } else {
                position = rawPosition - 1;
            }
        } else {
            position = super.getCurrentItem();
        }

        return position;
    }


    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter leaves repeatMode as it was.
        if (adapter instanceof LoopPagerAdapter) {
            repeatMode = ((LoopPagerAdapter) adapter).getRepeatMode();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point is the reference for every later move in the same gesture.
            touchDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // && binds tighter than ||, so each direction is tested only against its own flag.
            // Returning true consumes the move without passing it to ViewPager.
            if (swipeRightEnabled && event.getX() > touchDownX || swipeLeftEnabled && event.getX() < touchDownX) {
                return true;
            }
        }

        return super.onTouchEvent(event);
    }


    @Override
    public boolean arrowScroll(int direction) {
        // Always false, so arrow keys never change the page.
        return false;
    }


    public void setSwipeRightEnabled(boolean enabled) {
        swipeRightEnabled = enabled;
    }


    public void setSwipeLeftEnabled(boolean enabled) {
        swipeLeftEnabled = enabled;
    }


    /**
     * Uses the same rule as mode 2 in getCurrentItem, applied to repeatPosition. The end pages
     * give 0; for example, raw page 3 gives 2.
     */
    public int getSingleRepeatIndex() {
        int index = 0;
        int pagerCount = getAdapter().getCount();

        if (repeatPosition == 0 || repeatPosition == pagerCount - 1) {
            index = 0;
        } else {
            index = repeatPosition - 1;
        }

        return index;
    }


    public void setOnPageChangeListener(PageChangeListener listener) {
        // Only stores the listener in pageChangeListener. It does not replace the ViewPager
        // listener registered in the constructors.
        pageChangeListener = listener;
    }
}

/*
 * A ViewPager for album covers that ignores arrow-key paging, can refuse finger drags in either
 * direction, and reports selections to a GalleryScrollListener. Its private page-change listener
 * maps each handled selection through the AlbumCoverGalleryPresenter and jumps to the resulting
 * page without animation. It then reports the item and a previous or next step by comparing
 * against currentPosition, which both setCurrentItem overloads keep up to date. setPresenter and
 * setOnPageChangeListener must be called before a selection is handled, because onPageSelected
 * uses both fields without a null check.
 */
package com.brivalor.nowplaying.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.brivalor.library.utils.KKDebug;

public class AlbumCoverGalleryPager extends ViewPager {

    private float touchDownX;
    private boolean forwardLocked;
    private boolean backwardLocked;
    private int currentPosition = 0;
    private GalleryScrollListener scrollListener;
    private AlbumCoverGalleryPresenter presenter;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        private boolean pendingSelection = false;
        private boolean dragged = false;

        @Override
        public void onPageScrollStateChanged(int i) {
            // A settle arms the next selection, and the idle that follows disarms it; an idle
            // reached without a settle arms it instead.
            if (i == ViewPager.SCROLL_STATE_SETTLING) {
                pendingSelection = true;
                dragged = true;
            } else if (i == ViewPager.SCROLL_STATE_IDLE) {
                pendingSelection = !dragged;
                dragged = false;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            if (pendingSelection) {
                // Cleared before the jump so that the nested onPageSelected which setCurrentItem
                // may fire is not handled again and only records the position.
                pendingSelection = false;
                // The page is normalised by a round trip through the presenter's item mapping;
                // only a result inside the adapter's range is selected and jumped to, but
                // onItemSelected is called either way.
                int targetPage = presenter.itemToPage(presenter.pageToItem(position));
                int previousPosition = currentPosition;
                if (targetPage < getAdapter().getCount() && targetPage >= 0) {
                    presenter.selectItem(targetPage);
                    setCurrentItem(targetPage, false);
                }
                scrollListener.onItemSelected(targetPage);
                // The jump above may already have set currentPosition to targetPage, so the page
                // held before the jump is what is compared here.
                if (previousPosition > position) {
                    scrollListener.onPrevious();
                } else if (position > previousPosition) {
                    scrollListener.onNext();
                }
            }
            currentPosition = position;
        }
    };

    public abstract static class GalleryScrollListener {
        public abstract void onPrevious();

        public abstract void onNext();

        public abstract void onItemSelected(int position);
    }

    public AlbumCoverGalleryPager(Context context) {
        super(context);
        addOnPageChangeListener(pageChangeListener);
    }

    public AlbumCoverGalleryPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public boolean arrowScroll(int direction) {
        // Returning false without calling super disables keyboard and D-pad arrow paging.
        return false;
    }

    public void setForwardLocked(boolean locked) {
        forwardLocked = locked;
    }

    public void setBackwardLocked(boolean locked) {
        backwardLocked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Drags are judged against the touch-down point, not the last move: with
            // backwardLocked, a touch down at x=100 and a move to x=140 are consumed here and
            // never reach ViewPager, so the page does not move.
            if (backwardLocked && (ev.getX() > touchDownX)) {
                return true;
            } else if (forwardLocked && (ev.getX() < touchDownX)) {
                return true;
            }
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        KKDebug.error("setCurrentItem: " + item);
        super.setCurrentItem(item, smoothScroll);
        // Recorded after super so that onPageSelected can compare a later selection with the page
        // set here.
        currentPosition = item;
    }

    public void setOnPageChangeListener(GalleryScrollListener listener) {
        scrollListener = listener;
    }

    public void setPresenter(AlbumCoverGalleryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }
}

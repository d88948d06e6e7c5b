/*
 * A paging carousel that advances one page every 5 seconds through a Handler message and wraps
 * around using one extra page at each end of the adapter. Touch cancels the pending message while
 * a finger is down and schedules a new one on release, unless auto scroll is paused or there are
 * too few pages. resumeAutoScroll and pauseAutoScroll toggle the same schedule from outside. When
 * a scroll settles, the page change listener jumps without animation from an extra end page to the
 * matching real page.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class RunwayView extends ViewPagerLockScroll {

	private int lastPosition;
	private Handler autoScrollHandler;
	private boolean userTouching;
	private boolean autoScrollPaused;
    private boolean pageChangePending;
	private final int autoScrollMessage = 20;

	public RunwayView(Context context) {
		super(context);
		initAutoScrollHandler();
		addOnPageChangeListener(pageChangeListener);
		setScrollEnabled(false);
	}

	public RunwayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAutoScrollHandler();
		addOnPageChangeListener(pageChangeListener);
		setScrollEnabled(false);
	}

	private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
            pageChangePending = false;
            lastPosition = position;
        }

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				// While dragging, ancestors are kept from taking over the gesture.
				requestDisallowInterceptTouchEvent(true);
			} else {
				if (state == ViewPager.SCROLL_STATE_IDLE) {

					// With 5 pages, where the real ones are 1 to 3, cnt is 3: settling on 0 jumps
					// to 3, and settling on 4 jumps to 1.
					int cnt = getAdapter().getCount() - 2;
					int current = getCurrentItem();
					if (current == 0) {
						setCurrentItem(cnt, false);
					} else if (current > cnt) {
						setCurrentItem(1, false);
					}
				}
				requestDisallowInterceptTouchEvent(false);
			}
		}
	};

	private void scheduleNextScroll() {
		// Only one message is queued at a time, so repeated calls do not stack extra advances.
		if (!autoScrollHandler.hasMessages(autoScrollMessage)) {
			autoScrollHandler.sendEmptyMessageDelayed(autoScrollMessage, 5000);
		}
	}

	private void cancelScheduledScroll() {
		autoScrollHandler.removeMessages(autoScrollMessage);
	}

	public int getLastRunwayPosition() {
		return lastPosition;
	}

	/**
	 * The adapter wraps the pages with one extra page at each end, so auto scroll needs more than
	 * one real page, that is more than three in all.
	 */
	private boolean canAutoScroll() {
		return getAdapter() != null && getAdapter().getCount() > 3;
	}

	public void resumeAutoScroll() {
		autoScrollPaused = false;
		if (canAutoScroll()) {
			scheduleNextScroll();
		}
	}

	public void pauseAutoScroll() {
		autoScrollPaused = true;
		cancelScheduledScroll();
	}

	private void initAutoScrollHandler() {
		autoScrollHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// While touching, the message is dropped without rescheduling; the touch release
				// schedules the next one.
				if (!userTouching) {
					scrollToNextPage();
					scheduleNextScroll();
					return true;
				}
				return false;
			}
		});
	}

	private void scrollToNextPage() {
		setCurrentItem(getCurrentItem() + 1, true);
		lastPosition = getCurrentItem();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				cancelScheduledScroll();
				userTouching = true;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				userTouching = false;
                pageChangePending = true;
				if (!autoScrollPaused && canAutoScroll()) {
					scheduleNextScroll();
				}
		}
		return super.onTouchEvent(event);
	}
}

/*
 * A ListView that keeps jumping to new items at the end only while the user is already at the
 * bottom. Each constructor installs the internal scroll listener through super. The overridden
 * setOnScrollListener only stores the caller's listener, which the internal one forwards every
 * event to after its own work. onScroll records whether the bottom is visible, and the next idle
 * or fling state turns transcript mode on or off from that flag.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class AutoScrollEndListView extends ListView {
	private boolean atBottom = true;
	private OnScrollListener userScrollListener;

	public AutoScrollEndListView(Context context) {
		super(context);
        setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		super.setOnScrollListener(scrollListener);
	}

	public AutoScrollEndListView(Context context, AttributeSet attrs) {
		super(context, attrs);
        setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		super.setOnScrollListener(scrollListener);
	}

	public AutoScrollEndListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        super.setOnScrollListener(scrollListener);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	private final OnScrollListener scrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(final AbsListView view, final int scrollState) {
			switch(scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
				case SCROLL_STATE_FLING:
					if(atBottom) {
						setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
					} else {
						setTranscriptMode(TRANSCRIPT_MODE_DISABLED);
					}
					break;
			}

			if(userScrollListener != null) {
				userScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(final AbsListView view, final int firstVisibleItem,
												 final int visibleItemCount, final int totalItemCount) {
			// True when the last item is visible; for example, first 7 plus 3 visible equals 10
			// total. An empty list also counts as at bottom, since 0 + 0 == 0.
			atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
			if(userScrollListener != null) {
				userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	};

	public boolean isAtBottom() {
		return atBottom;
	}
	
	public void scrollToBottom() {
        if (getAdapter() == null) {
            return;
        }
		setSelection(getAdapter().getCount() - 1);
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
}

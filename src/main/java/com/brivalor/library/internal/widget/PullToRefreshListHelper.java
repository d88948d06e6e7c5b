/*
 * Adds pull-to-refresh and load-more behaviour to a ListView. The host must set
 * getScrollListener() on the list and pass touch events to onTouchDown and onTouchMove. Those
 * calls drive an int state machine (normal, pull, release, refreshing, loading) through setState,
 * which updates the header's label, arrow and spinner and calls the registered listeners. The
 * header's visible size is the shared headerOffset, changed by drags and by the Handler-driven
 * animateHeaderTo and turned into layout margins by updateHeaderLayout. setupPullToRefresh or
 * setupLoadMore must run before their gestures can fire, and onRefreshComplete or onLoadComplete
 * returns the state to normal.
 */
package com.brivalor.library.internal.widget;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.service.ResourceIds;

import java.util.ArrayList;

public class PullToRefreshListHelper {
	private View headerLayout;
	private TextView statusLabel;
	private TextView updatedAtLabel;
	private ImageView arrowImage;
	private ProgressBar progressBar;

	private RotateAnimation rotateAnimation;

	/**
	 * Pixel height of the fully shown header, set to 60dp in setupPullToRefresh and zero until
	 * then.
	 */
	private int headerHeight = 0;
	/**
	 * How much of the header shows, in pixels: 0 is hidden, headerHeight is fully shown, and
	 * larger values stretch the header.
	 */
	private int headerOffset = 0;
	/**
	 * Y of the last ACTION_DOWN; every drag distance is measured from it.
	 */
	private float touchStartY = 0;

	private static class HeaderState {
		public static final int STATE_NORMAL     = 0;
		public static final int STATE_PULL       = 1;
		public static final int STATE_RELEASE    = 2;
		public static final int STATE_REFRESHING = 3;
		public static final int STATE_LOADING    = 4;
	}
	
	private ArrayList<View> headerViews;
	/**
	 * The extra header that currently gets the parallax translation; the scroll listener resets it
	 * to 0 before switching to another.
	 */
	private View currentHeaderView;

	private int state = HeaderState.STATE_NORMAL;

	private Context context;
	private ListView listView;
	
	/**
	 * Gates the start of a pull. The scroll listener updates it only when a refresh listener
	 * exists, and sets it true only while adapter position 0 is the first visible one.
	 */
	private boolean canPull = false;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private AbsListView.OnScrollListener customScrollListener;
	
	private View footerView;
	/**
	 * Load-more can fire only while the footer is attached.
	 */
	private boolean footerAdded = false;
	
	private void applyTranslation(View view, int y) {
		view.setTranslationY(y);		
	}
	
	/**
	 * Passes every callback to customScrollListener first, then updates pull eligibility, triggers
	 * load-more and applies header parallax.
	 */
	private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView v, int status) {
			if (customScrollListener != null) customScrollListener.onScrollStateChanged(v, status);
		}

		@Override
		public void onScroll(AbsListView v, int first, int visable, int total) {
			if (customScrollListener != null) customScrollListener.onScroll(v, first, visable, total);
			
			if (refreshListener != null) {
				canPull = (first == 0);
			}
			
			// Fires when the last row is visible, for example first 10 plus 5 visible equals total
			// 15. The total != 0 check stops an empty list from triggering it, and requiring the
			// normal state blocks a second load during a load or refresh.
			if (loadMoreListener != null && (first + visable == total) && total != 0 && state == HeaderState.STATE_NORMAL && footerAdded) {
				setState(HeaderState.STATE_LOADING);
			}
			
			// Parallax runs only when the top child is one of the headers registered through
			// addHeaderView.
			if (headerViews != null && listView.getChildCount() > 0 && headerViews.contains(listView.getChildAt(0))) {
				if (currentHeaderView == null || !currentHeaderView.equals(listView.getChildAt(0))) {
					if (currentHeaderView != null) {
						applyTranslation(currentHeaderView, 0);
					}
					if (refreshListener != null && headerOffset != 0) {
						currentHeaderView = listView.getChildAt(1);
					} else {
						currentHeaderView = listView.getChildAt(0);
					}
				} 
				
				int offset = 0;
				if (refreshListener != null && headerOffset != 0) {
					offset = headerOffset - listView.getChildAt(1).getTop();
				} else {
					// A child scrolled 80 px up (getTop() is -80) gets a translation of 80 / 1.6 =
					// 50 px down, so it appears to move only 30 px, slower than the list.
					offset = listView.getChildAt(0).getTop() * (-1);
				}

				applyTranslation(currentHeaderView, (int)(offset / 1.6f));
			}
		}
	};
	
	public PullToRefreshListHelper(Context context, ListView listView) {
		this.context = context;
		this.listView = listView;
	}
	
	/**
	 * Returns early on a repeated state, so each listener fires once per transition. The pull,
	 * release and refreshing cases use widgets created in setupPullToRefresh, and the loading case
	 * uses loadMoreListener, so the matching setup must have run first.
	 */
	private void setState(int state) {
		if (state == this.state) {
			return;
		}
		
		this.state = state;

		switch (state) {
			case HeaderState.STATE_PULL:
				statusLabel.setText(ResourceIds.StringIds.pull_down_to_resort);
				progressBar.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);
				break;
			case HeaderState.STATE_RELEASE:
				statusLabel.setText(ResourceIds.StringIds.release_in_order_to_resort);
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateAnimation);
				break;
			case HeaderState.STATE_REFRESHING:
				// Brings a stretched header back to full height. onRefresh runs right after this
				// call, before the posted animation steps run.
				animateHeaderTo(headerHeight);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				statusLabel.setText(ResourceIds.StringIds.updating);
				refreshListener.onRefresh();
				break;
			case HeaderState.STATE_NORMAL:
				// Hides the header. After a load-more, the offset is already 0, so animateHeaderTo
				// returns at once.
				animateHeaderTo(0);
				break;
			case HeaderState.STATE_LOADING:
				loadMoreListener.onLoadMore();
				break;
		}
	}

	/**
	 * Moves headerOffset toward the target with one step per Runnable, posted on a Handler bound
	 * to the calling thread's Looper. The step is a tenth of the starting offset and stays fixed
	 * for the whole run. With a target of 180 and a start of 250, the step is 25, so the offset
	 * goes 225, 200, 175, and then the else branch pins it at 180. If the offset starts below the
	 * target, the first run sets the target directly.
	 */
	private void animateHeaderTo(final int targetOffset) {
		if (headerOffset == targetOffset) {
			return;
		}
		
		final Handler handler = new Handler();
		// At least one pixel per frame so small offsets still reach the target.
		final int step = Math.max(headerOffset / 10, 1);
		
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (headerOffset > targetOffset) {
					updateHeaderLayout(headerOffset - step);
					handler.post(this);
				} else {
					headerOffset = targetOffset;
					updateHeaderLayout(targetOffset);
					handler.removeCallbacks(this);
				}
			}
		});
	}

	/**
	 * Turns an offset into margins. At 0 or below, the header sits entirely above the list, and a
	 * negative drag is stored as 0. Up to headerHeight it slides in: with a height of 180 and an
	 * offset of 60, the top margin is -120. Beyond that, the header stays at the top and grows
	 * taller.
	 */
	private void updateHeaderLayout(int height) {
		headerOffset = height;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		if (headerOffset <= 0) {
			headerOffset = 0;
			layoutParams.topMargin = headerHeight * (-1);
			layoutParams.height = headerHeight;
		} else if (headerOffset <= headerHeight) {
			layoutParams.topMargin = headerOffset - headerHeight;
			layoutParams.height = headerHeight;
		} else {
			layoutParams.topMargin = 0;
			layoutParams.height = headerOffset;
		}

		headerLayout.setLayoutParams(layoutParams);
	}
	
	/**
	 * Adds the view as a non-selectable list header and records it so the scroll listener can
	 * apply parallax to it.
	 */
	public void addHeaderView(View view) {
		if (headerViews == null) {
			headerViews = new ArrayList<>();
		}
		headerViews.add(view);
		
		listView.addHeaderView(view, null, false);
	}
	
	public AbsListView.OnScrollListener getScrollListener() {
		return scrollListener;
	}
	
	/**
	 * Inflates the pull header, caches the widgets that setState changes, builds a 250 ms
	 * half-turn arrow animation that stays at its end position, and adds the header as
	 * non-selectable. Pulling can start only once the listener is stored at the end.
	 */
	public void setupPullToRefresh(OnRefreshListener listener) {
		View header = View.inflate(context, ResourceIds.LayoutIds.listview_header_pull_to_refresh, null);

		headerLayout = (RelativeLayout) header.findViewById(ResourceIds.ViewIds.layout_pull_to_refresh_header);
		statusLabel = (TextView) headerLayout.findViewById(ResourceIds.ViewIds.label_pull_to_refresh);
		updatedAtLabel = (TextView) headerLayout.findViewById(ResourceIds.ViewIds.label_pull_to_refresh_updated_at);
		arrowImage = (ImageView) headerLayout.findViewById(ResourceIds.ViewIds.view_pull_to_refresh);
		progressBar = (ProgressBar) headerLayout.findViewById(ResourceIds.ViewIds.progress_pull_to_refresh);

		rotateAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(250);
		rotateAnimation.setFillAfter(true);

		// 60dp in pixels, for example 180 at density 3.
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

		listView.addHeaderView(header, null, false);
		
		String message = (String) context.getResources().getText(ResourceIds.StringIds.last_update) + " " + CryptoUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
		updatedAtLabel.setText(message);
		
		refreshListener = listener;
	}
	
	/**
	 * Only a refresh that really finished updates the timestamp and re-attaches a footer detached
	 * by removeFooter. Any state then returns to normal.
	 */
	public void onRefreshComplete() {
		if (state == HeaderState.STATE_REFRESHING) {
			if (updatedAtLabel != null) {
				String message = (String) context.getResources().getText(ResourceIds.StringIds.last_update) + " " + CryptoUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
				updatedAtLabel.setText(message);
			}
			
			if (!footerAdded && footerView != null) {
				listView.addFooterView(footerView);
				footerAdded = true;
			}
		}
		setState(HeaderState.STATE_NORMAL);
	}
	
	/**
	 * Load-more stops firing until a completed refresh re-attaches the footer.
	 */
	public void removeFooter() {
		listView.removeFooterView(footerView);
		footerAdded = false;
	}
	
	public void onTouchDown(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStartY = event.getY();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Handles move and up events. A downward drag of more than 10 px while the list top is visible
	 * starts a pull, and the header then tracks the raw drag distance. Passing headerHeight
	 * switches to release, and dropping back below it returns to pull. Lifting the finger starts a
	 * refresh from release or hides the header from pull.
	 */
	public void onTouchMove(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (state == HeaderState.STATE_NORMAL && canPull && (event.getY() - touchStartY) > 10) {
					setState(HeaderState.STATE_PULL);
				}
				if (state == HeaderState.STATE_PULL) {
					updateHeaderLayout((int) (event.getY() - touchStartY));
					if (headerOffset <= 0) {
						setState(HeaderState.STATE_NORMAL);
					} else if (headerOffset > headerHeight) {
						setState(HeaderState.STATE_RELEASE);
					}
					// Set event action cancelled to prevent Android frame work processing ListView scrolling.
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
				// This is a separate if, not an else, so a move that switched from pull to release
				// in this event is laid out here again.
				if (state == HeaderState.STATE_RELEASE) {
					updateHeaderLayout((int) (event.getY() - touchStartY));
					if (headerOffset < headerHeight) {
						setState(HeaderState.STATE_PULL);
					}
					// Set event action cancelled to prevent Android frame work processing ListView scrolling. 
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
			break;
			case MotionEvent.ACTION_UP:
				if (state == HeaderState.STATE_PULL) {
					setState(HeaderState.STATE_NORMAL);
				}
				if (state == HeaderState.STATE_RELEASE) {
					setState(HeaderState.STATE_REFRESHING);
				}
			break;
		}
	}

	/**
	 * The state here is loading, not refreshing, so completion only returns the state to normal,
	 * which allows load-more to fire again.
	 */
	public void onLoadComplete() {
		onRefreshComplete();
	}
	
	/**
	 * The footer is inflated only the first time; later calls while it is attached just replace
	 * the listener.
	 */
	public void setupLoadMore(OnLoadMoreListener listener) {
		// Setup load more layout
		if (!footerAdded) {
			footerView = View.inflate(context, ResourceIds.LayoutIds.listview_item_load_more, null);
			listView.addFooterView(footerView);
			footerAdded = true;
		}
		loadMoreListener = listener;
	}
	
	/**
	 * The listener gets every scroll callback before the helper's own handling.
	 */
	public void setCustomScrollListener(AbsListView.OnScrollListener customScrollListener) {
		this.customScrollListener = customScrollListener;
	}
}

/*
 * Keeps an AppBarLayout from collapsing when its content cannot scroll, or while it is locked, and
 * opens it instead. A ScrollCondition decides whether scrolling is possible. The condition is
 * checked once when it is set and again at the start of every nested scroll gesture. If the check
 * fails, the bar is expanded with animation and the gesture is refused. A locked behavior also
 * refuses gestures. The RecyclerView variant compares the list's content range with the space the
 * app bar leaves visible.
 */
package com.brivalor.ui.customUI.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutScrollBehavior extends AppBarLayout.Behavior {
	private boolean locked = false;
	private ScrollCondition condition;
	private AppBarLayout appBarLayout;

	public interface ScrollCondition {
		boolean canScroll(AppBarLayout appBarLayout);
	}

	public static class RecyclerViewScrollCondition implements ScrollCondition {
		private RecyclerView recyclerView = null;

		public RecyclerViewScrollCondition(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
		}

		@Override
		public boolean canScroll(AppBarLayout appBarLayout) {
			int height = recyclerView.getHeight();
			// A height of zero means the list is not laid out yet, so it counts as not scrollable.
			// Example: list height 1000, bar height 200, content range 900; 900 > 800, so
			// scrolling is allowed.
			return height != 0 && recyclerView.computeVerticalScrollRange() > height - appBarLayout.getHeight();
		}
	}


	public AppBarLayoutScrollBehavior(AppBarLayout appBarLayout) {
		this.appBarLayout = appBarLayout;
		setCondition(new ScrollCondition() {
			@Override
			public boolean canScroll(AppBarLayout appBarLayout) {
				return true;
			}
		});
	}

	public AppBarLayoutScrollBehavior(AppBarLayout appBarLayout, RecyclerView recyclerView) {
		this(appBarLayout);
		setCondition(new RecyclerViewScrollCondition(recyclerView));
	}

	private void expand(boolean expand) {
		if (expand) {
			appBarLayout.setExpanded(true, true);
		}
	}

	public boolean getLocked() {
		return locked;
	}

	public void setCondition(ScrollCondition condition) {
		this.condition = condition;
		// Checked right away, so a failing condition opens the bar even before any gesture.
		expand(!condition.canScroll(appBarLayout));
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
		// Locking expands the bar, while unlocking leaves it where it is.
		expand(locked);
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		boolean canScroll = this.condition.canScroll(appBarLayout);
		expand(!canScroll);

		// The bar is already expanded above when scrolling is impossible, so refusing here keeps
		// it open.
		if (!canScroll || locked) {
			return false;
		}

		return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
	}

}

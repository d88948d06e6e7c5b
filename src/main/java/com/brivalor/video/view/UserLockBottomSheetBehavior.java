/*
 * A BottomSheetBehavior that can be locked so the user cannot drag or fling the sheet. While
 * locked, each touch and nested-scroll hook returns false or skips the superclass, so the sheet
 * neither takes touches nor reacts to scrolling of nested content. Unlocked, each hook defers to
 * BottomSheetBehavior. setState and the other inherited methods are not overridden, so code can
 * still move the sheet while it is locked. The two-argument constructor lets the behavior be
 * declared from layout XML.
 */
package com.brivalor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class UserLockBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V>{

	/**
	 * Defaults to false, so the behavior acts like a plain BottomSheetBehavior until
	 * setLocked(true) is called.
	 */
	private boolean locked;

	public UserLockBottomSheetBehavior() {
	}

	public UserLockBottomSheetBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
		// Returning false leaves the touch to the child views instead of the sheet.
		if (locked) return false;
		return super.onInterceptTouchEvent(parent, child, event);
	}

	@Override
	public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, float velocityX, float velocityY) {
		if (locked) return false;
		return super.onNestedPreFling(coordinatorLayout, child, directTargetChild, velocityX, velocityY);
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
			int[] consumed) {
		// Skipping super leaves consumed untouched, so the nested scroller keeps the whole scroll
		// distance.
		if (!locked) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
			View target, int nestedScrollAxes) {
		if (locked) return false;
		return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
	}

	@Override
	public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
		if (!locked) super.onStopNestedScroll(coordinatorLayout, child, target);
	}

	@Override
	public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
		if (locked) return false;
		return super.onTouchEvent(parent, child, event);
	}
}

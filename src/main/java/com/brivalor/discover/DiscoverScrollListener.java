/*
 * Declares paging, refresh, touch-consumption and reload callbacks for a discover screen.
 */
package com.brivalor.discover;

import android.view.MotionEvent;

public interface DiscoverScrollListener {

	void setRefreshing(boolean isResuming);

	void setCurrentPage(int position);

	int getCurrentPage();

	boolean consumeTouchEvent(MotionEvent event);

	void reload();
}

/*
 * Callback that the list helper runs once the last row of a list scrolls into view, to load more.
 */
package com.brivalor.library.internal.widget;

public interface OnLoadMoreListener {
	public void onLoadMore();
}

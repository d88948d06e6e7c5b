/*
 * Callback that the list helper runs when a pulled-down header is released far enough to refresh.
 */
package com.brivalor.library.internal.widget;

public interface OnRefreshListener {
	public void onRefresh();
}

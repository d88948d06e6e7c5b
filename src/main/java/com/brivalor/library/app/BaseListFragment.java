/*
 * A list fragment base that binds a ListViewScrollState to the root view when that view is created
 * and forwards scroll handling to it. The scroll position is reset on showProgress, remembered on
 * hideProgress, saved on pause and restored when the root view is destroyed.
 */
package com.brivalor.library.app;

import android.view.View;

import com.brivalor.library.widget.KKListView;

import scroll.ListViewScrollState;

public abstract class BaseListFragment extends AppHelper {
	private ListViewScrollState listViewHelper = new ListViewScrollState();
	
	@Override
	protected void onViewCreated3(View rootView) {
		super.onViewCreated3(rootView);
		listViewHelper.bindListView(rootView);
	}
	
	@Override
	protected void onRootViewDestroyed() {
		super.onRootViewDestroyed();
		listViewHelper.restoreScrollPosition();
	}
	
	public KKListView getListView() {
		return (KKListView) listViewHelper.getListView();
	}
	
	public void showProgress() {
		listViewHelper.resetScrollPosition();
	}
	
	public void hideProgress() {
		listViewHelper.rememberPosition();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		listViewHelper.saveScrollPosition();
	}
}

/*
 * Mediates between a LanriVexModel, a MemberListener view and an ItemListener. The presenter
 * creates the model with itself as the model's callback. Model callbacks update the first page's
 * PageState (initialized flag and load time) and are passed on to the view or the listener.
 * Paging, refreshing and tab selection are delegated to the model or to KKApp.channelController.
 * floatingListener is registered in onDetach and removed in unregisterFloatingListener.
 */
package com.brivalor.lanrivex.presenter;

import app.behavior.BehaviorCriteria;
import app.playback.listener.AppEventAdapter;
import app.playback.events.ItemListener;
import app.playback.events.MemberListener;
import app.playback.events.NoopMemberListener;

import com.brivalor.lanrivex.model.LanriVexModel;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;

import java.util.List;

/**
 * 定義 Listen with model 與 view 溝通介面。
 */
public class LanriVexPresenter implements LanriVexModel.LanriVexView {

	private final LanriVexModel model;
	private final ItemListener listener;
	private final UserInfo account;
	private MemberListener view;

	/**
	 * Clears the item listener's data on each mode change while registered between onDetach and
	 * unregisterFloatingListener.
	 */
	private final AppEventAdapter floatingListener = new AppEventAdapter() {
		@Override
		public void onLanriVexModeChanged(int lanriVexMode) {
			if (listener != null) {
				listener.onDataCleared();
			}

		}
	};


	public LanriVexPresenter(ItemListener listener, boolean isTablet, UserInfo account) {
		this.listener = listener;
		this.account = account;
		// The model gets this presenter as its LanriVexView, so the overrides below are the
		// model's way back into this class.
		this.model = new LanriVexModel(this, isTablet);
	}

	@Override
	public void onReset() {
		// Unlike onDataLoaded and onError, onReset, onLoadError and onTabSelected need a view set
		// before they run.
		view.onLeave();
	}

	@Override
	public void onLoadError(int errorCode, String message) {
		view.onMemberUpdated(errorCode, message);
	}

	@Override
	public void onTabSelected(int tabIndex) {
		view.onMemberCount(tabIndex);
	}

	@Override
	public void onDataLoaded(List<app.media.LanriVexItem> subList, List<LanriVexItem> qIndexes, boolean isReset) {
		// A reset marks the first page initialized. Every load, reset or not, refreshes its load
		// time, which restarts its 90000 ms expiry window.
		PageState firstPage = getPage(PageState.PageType.TYPE_FIRST);
		if (isReset) {
			firstPage.setInitialized(true);
		}

		firstPage.markLoaded();
		if (view != null) {
			view.onMembersSynced(subList, qIndexes, isReset);
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		// The null check lets an error arrive before the model has a first page; clearing the flag
		// makes that page count as not loaded.
		PageState firstPage = model.getPage(PageState.PageType.TYPE_FIRST);
		if (firstPage != null) {
			firstPage.setInitialized(false);
		}

		if (view != null) {
			view.onMemberRenamed(errorCode, message);
		}
	}

	public void setView(MemberListener view) {
		this.view = view;
	}

	public void onDetach() {
		if(listener != null){
			listener.onDataCleared();
		}
		// Adds the same adapter that unregisterFloatingListener removes, so the two calls are
		// meant to be paired.
		KKApp.channelController.addListener(floatingListener);

	}

	/**
	 * Delegates request cancellation to model.
	 */
	public void clearPages() {
		model.cancelRequests();
	}

	/**
	 * 建立空的 view 物件。
	 */
	public void createView() {
		view = new NoopMemberListener();
	}

	/**
	 * 取得所有頁面狀態。
	 */
	public List<PageState> getPages() {
		return model.getPages();
	}

	/**
	 * 取得指定頁面狀態。
	 */
	public PageState getPage(int pageType) {
		return model.getPage(pageType);
	}

	/**
	 * 將過期頁面標為未初始化。
	 */
	public void refreshExpiredPages() {
		List<PageState> pages = getPages();
		for (int pageIndex = 0; pageIndex < pages.size(); pageIndex++) {
			PageState state = pages.get(pageIndex);
			// A page expires when more than 90000 ms have passed since markLoaded. For example, a
			// page loaded 100 s ago gives 100000 > 90000 and is marked uninitialized. A page never
			// marked loaded has loadedAt 0, so it always counts as expired.
			if (state.isExpired()) {
				state.setInitialized(false);
			}
		}
	}

	/**
	 * 是否尚有其他頁可載入。
	 */
	public boolean hasMorePages() {
		return model.hasPages();
	}

	/**
	 * 確認指定頁面是否已經建立。
	 */
	public boolean isPageLoaded(int index) {
		return model.isTabLoaded(index);
	}

	public void loadNextPage() {
		model.clearPages();
	}

	@Override
	public void onPagesReady(List<PageState> state) {
		if (listener != null) {
			listener.onPageLoaded(state);
		}

	}

	public void pauseUpdates() {
		model.loadChannelLive();
	}

	/**
	 * 播放指定頁籤。
	 */
	public void playPage(int selectedIndex, long id) {
		PageState state = model.getPage(selectedIndex);
		// selectedIndex is used as the page type for getPage; the page's name becomes the tab name
		// in the join criteria.
		BehaviorCriteria criteria = new BehaviorCriteria().setTabName(state.name);
		KKApp.channelController.joinChannel(id, criteria, true);
	}

	public void resumeUpdates() {
		model.requestUserLive();
	}

	/**
	 * 若資料已傳入過，也可以直接更新 UI。
	 */
	public void refreshPages(boolean isAttached) {
		// With no pages yet, the model builds them and the listener gets nothing in this call.
		// Otherwise the existing pages go to the listener, but only when attached.
		if (model.getPages().size() == 0) {
			model.initPages();
			return;
		}

		if (isAttached && listener != null) {
			listener.onPageLoaded(model.getPages());
		}
	}

	/**
	 * 重新載入所有頁面狀態。
	 */
	public void reloadPages() {
		model.refreshAll();
	}

	/**
	 * 根據頁面與內容狀態決定播放行為。
	 */
	public void onPageSelected(int selectedTabIndex, long selectedMediaId) {
		// A match between the media id and the account's getExpireTime() value blocks direct play.
		boolean isListeningWithMe = selectedMediaId == account.getExpireTime();
		boolean channelInProgress = KKApp.channelController.isFollower() && selectedMediaId == KKApp.channelController.getCurrentUserMsno();
		// Plays only when neither condition holds. For example, a follower selecting the id the
		// controller reports as current opens the current channel instead of joining again.
		boolean canPlay = !isListeningWithMe && !channelInProgress;

		if (canPlay) {
			playPage(selectedTabIndex, selectedMediaId);
		} else {
			KKApp.channelController.openCurrentChannel();
		}
	}

	/**
	 * 取消浮動 listener 註冊。
	 */
	public void unregisterFloatingListener() {
		KKApp.channelController.removeListener(floatingListener);
	}

}

/*
 * Shows a paginated list of notification messages for one tab, using a server cursor in which an
 * empty nextCursor means no further page. loadData and swipe-to-refresh both call loadFirstPage,
 * which replaces the list; the adapter's load-more footer calls loadMore, which appends the next
 * page. The request field holds one list request at a time, and starting a new one cancels a
 * running one. The tab type and other options come from the fragment arguments read in
 * onCreateView, so loading must come after the view is built. Requests registered under this
 * fragment are cancelled in onPause.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivalor.api.implementation.notification.MessageListRequest;
import com.brivalor.api.implementation.notification.TabFeedbackRequest;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.NotificationMessage;
import com.brivalor.service.object.NotificationTab;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.NotificationAdapter;
import com.brivalor.ui.customUI.BaseRecyclerFragment;
import com.brivalor.ui.customUI.HeaderFooterAdapter;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

import app.api.ApiCallbacks;

import java.util.ArrayList;

public class NotificationListFragment2 extends BaseRecyclerFragment {

	/**
	 * The same list instance is passed to the adapter, so first-page clearing and page appends
	 * change what the adapter shows.
	 */
	private ArrayList<NotificationMessage> items = new ArrayList<>();
	private String tabType;
	private NotificationAdapter adapter;
	private MessageListRequest request;
	/**
	 * Starts empty, so load-more stays off until a page reports a non-empty offset.
	 */
	private String nextCursor = "";
	/**
	 * Set when the footer triggers a load and cleared by scrollListener on the next scroll event.
	 */
	private boolean isLoadingMore;
	private SwipeRefreshLayout swipeRefreshLayout;
	private BRIVALORMessageView messageView;

	public static NotificationListFragment2 newInstance() {
		return new NotificationListFragment2();
	}

	private void loadFirstPage() {
		// Reset before the request, so load-more decisions made while it runs treat the list as
		// having no further page.
		nextCursor = "";
		if (request != null && request.isRunning()) {
			request.cancelRequest();
		}
		// startWithUser receives this fragment, the same object that onPause passes to cancelAll.
		request = new MessageListRequest()
				.setTypeAndOffset(tabType, "")
				.setSuccessListener(new ApiCallbacks.SuccessCallback<MessageListRequest.MessageListResult>() {
						@Override
						public void onSuccess(MessageListRequest.MessageListResult messageListResult) {
							// Clearing on success rather than before the request keeps the old
							// items visible until the new first page arrives.
							items.clear();
							appendPage(messageListResult);
							finishLoading();
						}
					})
				.setErrorListener(new ApiCallbacks.ErrorCallback() {
					@Override
					public void onError(int apiErrorCode, String errorMessage) {
						// nextCursor was cleared above, so after a failed first page load-more is
						// turned off.
						adapter.setLoadMoreEnabled(!TextUtils.isEmpty(nextCursor));
						onLoadFailed();
					}
				})
				.startWithUser(this);
		// Sent on every first-page load, refreshes included; its result is not handled.
		new TabFeedbackRequest()
				.setType(tabType)
				.start();
	}

	private void updateAdapterData() {
		// Does nothing before the view exists or when no adapter is attached.
		if (recyclerView != null && recyclerView.getAdapter() != null) {
			((NotificationAdapter) recyclerView.getAdapter()).setItems(items);
		}
	}

	private void appendPage(MessageListRequest.MessageListResult result) {
		items.addAll(result.messages);
		nextCursor = result.offset;
		adapter.clearLoadingMore();
		// An empty offset marks the last page and turns load-more off. Afterwards scrollListener
		// can turn it back on only while the cursor is non-empty.
		adapter.setLoadMoreEnabled(!TextUtils.isEmpty(nextCursor));
		updateAdapterData();
	}

	@Override
	public void loadData() {
		// Load-more is switched on before the first page loads; appendPage then sets it from the
		// returned offset.
		adapter.setLoadMoreEnabled(true);
		onDataUpdated();
		loadFirstPage();
		super.loadData();
	}

	@Override
	protected void refreshContent() {
		// The refresh spinner is stopped here, after both the initial load and a swipe refresh.
		adapter.notifyDataSetChanged();
		swipeRefreshLayout.setRefreshing(false);
		super.refreshContent();
		// Set after super.refreshContent, so the empty message depends only on whether items is
		// empty.
		messageView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected String getScreenName() {
		// The single_page argument takes precedence over the tab type. An unknown tab type yields
		// an empty name.
		if (getArguments().getBoolean("single_page", false)) {
			return "Notification List";
		} else if (NotificationTab.NotificationTabType.NOTICE.equals(tabType)) {
			return "Notification List Notice";
		} else if (NotificationTab.NotificationTabType.INFO.equals(tabType)) {
			return "Notification List Info";
		} else if (NotificationTab.NotificationTabType.FOLLOW.equals(tabType)) {
			return "Notification List Follow";
		}
		return "";
	}

	protected int getLayoutId() {
		return AppResources.Layout2.fragment_recyclerview_with_swipe_refresh;
	}

	public void loadMore() {
		if (TextUtils.isEmpty(nextCursor)) {
			adapter.setLoadMoreEnabled(false);
		} else {
			// A running first-page request is cancelled too, so only the newest request stays in
			// the field.
			if (request != null && request.isRunning()) {
				request.cancelRequest();
			}
			// Started with start, not startWithUser as the first page is.
			request = new MessageListRequest()
					.setTypeAndOffset(tabType, nextCursor)
					.setSuccessListener(new ApiCallbacks.SuccessCallback<MessageListRequest.MessageListResult>() {
							@Override
							public void onSuccess(MessageListRequest.MessageListResult messageListResult) {
								// Appends without calling finishLoading, so refreshContent does
								// not run for later pages; updateAdapterData inside appendPage
								// pushes the new items.
								appendPage(messageListResult);
							}
						})
					.setErrorListener(new ApiCallbacks.ErrorCallback() {
						@Override
						public void onError(int apiErrorCode, String errorMessage) {
							// Failure keeps the cursor, so load-more comes back on and a later
							// footer appearance can retry the same page.
							adapter.clearLoadingMore();
							adapter.setLoadMoreEnabled(!TextUtils.isEmpty(nextCursor));
						}
					})
					.start();
		}
	}

	private HeaderFooterAdapter.LoadMoreListener loadMoreListener = new HeaderFooterAdapter.LoadMoreListener() {
		@Override
		public void onLoadMore() {
			// The footer can fire after the fragment is detached; loading is skipped in that case.
			if (isAdded()) {
				isLoadingMore = true;
				loadMore();
			}
		}
	};

	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			// After a load-more request, keep the load-more footer in view
			if (isLoadingMore) {
				// The footer is the last adapter item. With 21 items, if position 19 is the last
				// visible one, the list jumps to 20 so the footer stays in view.
				if (adapter.isLoadMoreEnabled() && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 2) {
					recyclerView.scrollToPosition(adapter.getItemCount() - 1);
				}
				// Cleared on the first scroll event after the trigger, whether or not a jump
				// happened.
				isLoadingMore = false;
			}

			// Scrolling back up restores the load-more footer if more pages exist
			if (dy < 0 && layoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 1) {
				if (!adapter.isLoadMoreEnabled()) {
					adapter.setLoadMoreEnabled(!TextUtils.isEmpty(nextCursor));
				}
			}
		}
	};
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Calls loadFirstPage directly, skipping the onDataUpdated step that loadData
			// performs.
			loadFirstPage();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(getLayoutId(), container, false);
		setupView(rootView, true, !getArguments().getBoolean("disable_home_up"));

		if (!TextUtils.isEmpty(getArguments().getString("title"))) {
			getHostActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
		}

		// Read here, so loadData must not run before onCreateView.
		tabType = getArguments().getString("tab_type");

		recyclerView.addOnScrollListener(scrollListener);
		layoutManager = new LinearLayoutManager(getHostActivity());
		// Given the shared items list. The adapter is created before loadData, which uses it
		// immediately.
		adapter = new NotificationAdapter(getHostActivity(), items);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		adapter.setLoadMoreListener(loadMoreListener);
		adapter.setLoadMoreEnabled(!TextUtils.isEmpty(nextCursor));

		swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(AppResources.Id.layout_swipe_refresh);
		swipeRefreshLayout.setColorSchemeResources(ResourceIds.ColorRes.brivalor_stdblue_hc_60);
		// The refresh spinner starts one tab height down and stops at three times that height; a
		// 48 px tab height gives 48 px and 144 px.
		swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(AppResources.DimenIds.sliding_tab_height), getResources().getDimensionPixelSize(AppResources.DimenIds.sliding_tab_height) * 3);
		swipeRefreshLayout.setOnRefreshListener(refreshListener);

		// Only the left and right padding change; top and bottom keep their current values.
		recyclerView.setPadding(getResources().getDimensionPixelSize(AppResources.DimenIds.fragment_notification_list_padding), recyclerView.getPaddingTop(), getResources().getDimensionPixelSize(AppResources.DimenIds.fragment_notification_list_padding), recyclerView.getPaddingBottom());

		// Replace error message
		View errorErrorView = View.inflate(requireContext(), AppResources.Layout2.layout_notification_error, null);
		errorErrorView.findViewById(AppResources.Id.button_retry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		setErrorView(errorErrorView);

		// Replace empty message
		messageView = rootView.findViewById(AppResources.Id.view_empty);
		messageView.setCustomView(View.inflate(requireContext(), AppResources.Layout2.layout_notification_empty, null));

		// Replace offline message
		BRIVALORMessageView offlineMessageView = rootView.findViewById(AppResources.Id.view_need_online);
		offlineMessageView.setCustomView(View.inflate(requireContext(), AppResources.Layout2.layout_notification_offline, null));

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels the requests registered under this fragment when it leaves the foreground.
		KKApp.apiFacade.cancelAll(this);
	}
}

/*
 * Shows one tab of a listen-with page: a pull-to-refresh list of top items with a pager of
 * upcoming items laid over its top, both fed by the presenter it takes from its parent
 * LanriVexFragment. onCreate gets the presenter, the page model and the event helper, and
 * onViewCreated builds the list, the pager, the retry message and the loading icon in an order the
 * later steps rely on. onResume registers player and channel listeners and either shows loading
 * and reloads pages or adjusts presenter updates, and onPause removes those listeners. The
 * presenter answers through onMembersSynced, which fills both adapters, or onMemberRenamed, which
 * clears them and shows the retry message. Clicks are passed to the helper or open screens in the
 * parent's parent fragment manager.
 */
package com.brivalor.lanrivex.fragment;

import actions.ListenWithTopEvents;
import org.jetbrains.annotations.NotNull;
import events.DataChangeListener;
import app.playback.events.MemberListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.lanrivex.LanriVexFragment;
import com.brivalor.lanrivex.LanriVexPage;
import com.brivalor.lanrivex.activity.EditTopicActivity;
import com.brivalor.lanrivex.adapter.LanriVexFeedAdapter;
import com.brivalor.lanrivex.adapter.UpcomingPagerAdapter;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.lanrivex.presenter.LanriVexPresenter;
import com.brivalor.lanrivex.viewcontroller.LayoutAdapterBinder;
import com.brivalor.lanrivex.viewcontroller.LanriVexHeaderController;
import com.brivalor.lanrivex.viewcontroller.LanriVexViewFactory;
import com.brivalor.lanrivex.viewcontroller.UpcomingPagerController;
import com.brivalor.lanrivex.viewholder.LanriVexHighlightHolder;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior;
import com.brivalor.ui.customUI.WebViewFragment;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.fragment.LanriVexUserListFragment;
import com.brivalor.ui.util.DimensionUtils;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.WindowSizeHelper;
import com.brivalor.ui.util.ShareUtils;
import com.brivalor.ui.viewcontroller.RetryMessageController;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.List;

import app.playback.listener.AppEventAdapter;


import org.koin.java.KoinJavaComponent;

public class LanriVexTopFragment extends BaseFragment
		implements MemberListener, DataChangeListener, LanriVexPage, UpcomingPagerController.UpcomingListener,
		AppBarLayoutScrollBehavior.ScrollCondition, LanriVexHeaderController.LanriVexActions {
	/**
	 * Page opened in a web view by onCancelBroadcast.
	 */
	private static final String DJ_MANUAL_URL = "https://www.streaming.example/tw/tc/listen-with#dj-manual";

	private final UserInfo accountService = KoinJavaComponent.get(UserInfo.class);
	private LanriVexFeedAdapter topAdapter;
	private RefreshListViewController listController;
	private RetryMessageController messageController;
	private ListenWithTopEvents lanriVexHelper;
	private LayoutAdapterBinder scrollHelper;

	private int tabIndex;
	private int upcomingHeight;

	private UpcomingPagerController upcomingController;
	private LanriVexPresenter presenter;
	private LanriVexLogger parentDataProvider;
	private PageState pageModel;
	private Handler mainHandler;
	private AppBarLayoutScrollBehavior.ScrollCondition appBarScrollBehavior;
	private View loadingIcon;
	private UpcomingPagerAdapter upcomingAdapter;
	private boolean pendingTopScroll;

	private static final String KEY_MSNO = "msno";
	private static final String KEY_TITLE = "title";

	/**
	 * Registered with the current player in onResume and removed in onPause, so the adapter only
	 * follows playback while this tab is resumed; the null checks cover callbacks that arrive
	 * before the list is set up.
	 */
	private final PlaybackListenerAdapter playerCallback = new PlaybackListenerAdapter() {
		@Override
		public void onTrackPrepared(MediaTrack track) {
			if (topAdapter != null) {
				topAdapter.updatePlayingItem(track);
			}
		}

		@Override
		public void onSpeedChanged(int speed) {
			super.onSpeedChanged(speed);
			if (topAdapter != null) {
				topAdapter.updateNowPlayingState(speed);
			}
		}
	};

	/**
	 * Registered with KKApp.channelController on the same resume/pause schedule as playerCallback,
	 * and forwards channel events to the adapter's now-playing row.
	 */
	private final AppEventAdapter networkCallback = new AppEventAdapter() {
		@Override
		public void onNotificationCount(int position) {
			if (topAdapter != null) {
				topAdapter.updateNowPlayingPosition(position);
			}
		}

		@Override
		public void onChannelJoined(String channelName) {
			if (topAdapter != null) {
				topAdapter.refreshNowPlaying();
			}
		}
	};

	/**
	 * Returns early when detached, because the dimension and views it uses belong to an attached
	 * fragment. When the pager is shown, the list gets top padding of upcomingHeight so its first
	 * row starts below the pager, and the refresh spinner is moved to end at that height instead
	 * of appearing under the pager.
	 */
	private void updateTopPadding(boolean isShowUpcoming) {
		if (getContext() == null) {
			return;
		}

		upcomingController.setVisible(isShowUpcoming);
		listController.getRecyclerView().setPadding(0, isShowUpcoming ? upcomingHeight : 0, 0, 0);
		if (isShowUpcoming) {
			listController.getSwipeRefreshLayout().setProgressViewOffset(false, 0, upcomingHeight);
		}
	}

	/**
	 * The pager's shadow marks that list content has scrolled under it; see the scroll listener in
	 * setupTopList.
	 */
	private void setUpcomingVisibility(boolean isShown) {
		upcomingController.setShadowVisible(isShown);
	}

	@Override
	public void onLeave() {
		// Rebinds every visible row so each re-reads its state when the user leaves.
		topAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFollowingClick() {

	}

	@Override
	public boolean canScroll(AppBarLayout appBarLayout) {
		// Returns false until setupTopList has created the RecyclerView condition.
		return (appBarScrollBehavior != null && appBarScrollBehavior.canScroll(appBarLayout));
	}

	@Override
	public void onPageChanged(int page) {
		lanriVexHelper.onPageChanged(page);
	}

	@Override
	public void onCancelBroadcast() {
		if (isAdded()) {
			// Opened through the parent's parent fragment manager, so it replaces the whole page
			// that holds this tab, as the other navigation actions here do.
			Fragment webViewFragment = new WebViewFragment.Builder().setUrl(DJ_MANUAL_URL).build();
			FragmentSwitcher.replaceFragment(requireParentFragment().getParentFragmentManager(), webViewFragment);
		}
	}

	private void loadDimensions() {
		Resources resources = requireContext().getResources();
		// Re-read on configuration change, because the dimension resource can resolve differently,
		// e.g. after rotation.
		upcomingHeight = resources.getDimensionPixelSize(AppResources.DimenIds.lanrivex_upcoming_height);
	}

	/**
	 * Loading state: spinner and loading icon on, list and retry message hidden, and the pager
	 * hidden with the list padding removed.
	 */
	private void showLoading() {
		listController.setLoading(true);
		loadingIcon.setVisibility(View.VISIBLE);
		listController.getRecyclerView().setVisibility(View.GONE);
		messageController.hide();
		updateTopPadding(false);
	}

	private void showContent() {
		listController.setLoading(false);
		loadingIcon.setVisibility(View.GONE);
		listController.getRecyclerView().setVisibility(View.VISIBLE);
	}

	@Override
	protected String getDefaultScreenName() {
		return "Listen with";
	}

	@Override
	public void onBroadcastClick() {
		// One action shared by both dialog callbacks and the direct path, so the editor is opened
		// the same way whichever route is taken.
		Runnable openEditTopicAction = this::openEditTopic;
		if (KKApp.channelController.isFollowing()) {
			KKApp.dialogQueue.addDialog(
				DialogFactory.instance.createStopFollowToOnAirDialog(new DialogManager.ClickCallback() {
					@Override
					public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
						KKApp.channelController.stopFollowing();
						openEditTopicAction.run();
					}
				})
			);
		} else {
			// Opens the editor directly only when nothing is followed and neither a podcast nor a
			// video is playing; otherwise the user first confirms a dialog that stops the current
			// playback.
			if ((BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlaybackType() == PlaybackType.PODCAST)
				|| ((MainActivity)requireActivity()).isVideoPlaying()) {
				KKApp.dialogQueue.addDialog(
					DialogFactory.instance.createStopNowPlayingToOnAirDialog(new DialogManager.ClickCallback() {
						@Override
						public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
							// The state is checked again at click time because the dialog waits in
							// a queue and playback may have changed since it was added. In the
							// video case the current player is stopped too.
							if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlaybackType() == PlaybackType.PODCAST) {
								BRIVALORService.getCurrentPlayer().stop();
							} else if (((MainActivity)requireActivity()).isVideoPlaying()) {
								((MainActivity)requireActivity()).stopVideo();
								if (BRIVALORService.getCurrentPlayer()!= null) {
									BRIVALORService.getCurrentPlayer().stop();
								}

							}
							openEditTopicAction.run();
						}
					})
				);
			} else {
				openEditTopicAction.run();
			}
		}
	}

	@Override
	public void onJoin() {
		lanriVexHelper.onJoin();
	}

	@Override
	public void onMemberCount(int position) {
		topAdapter.updateNowPlayingPosition(position);
	}

	@Override
	public boolean handleTouch(MotionEvent event) {
		// With no list yet, or no row under the touch point, the touch is reported as outside;
		// otherwise the adapter decides for the row's holder.
		if (listController == null) {
			return true;
		}
		RecyclerView recyclerView = listController.getRecyclerView();
		View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
		if (child != null) {
			return topAdapter.isTouchOutside(recyclerView.getChildViewHolder(child), event);
		}
		return true;
	}

	@Override
	public void onMoreClick() {
		FragmentSwitcher.replaceFragment(requireParentFragment().getParentFragmentManager(), new UpcomingProgramFragment());
	}

	@Override
	public void onShare(String shareUrl, String title) {
		ShareUtils.shareText(requireActivity(), title, shareUrl);
	}

	@Override
	public void onMemberUpdated(int position, String dataSet) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The dimension, the adapter's context, the pager rows and the scroll binder are all
		// refreshed for the new configuration.
		loadDimensions();
		topAdapter.onContextChanged(getContext());
		if (upcomingAdapter != null) {
			upcomingAdapter.notifyDataSetChanged();
		}
		scrollHelper.onConfigChanged(getContext(), newConfig);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tab index selects this fragment's page from the presenter and is passed to the
		// helper and to the parent's scroll-top callback.
		tabIndex = requireArguments().getInt("0");
		// The parent must be a LanriVexFragment, or the cast throws.
		presenter = ((LanriVexFragment) requireParentFragment()).getOrCreatePresenter();
		presenter.setView(this);
		parentDataProvider = ((LanriVexFragment) requireParentFragment()).getTrackingBehavior();
		// The same page model is passed to the list adapter and the pager controller.
		pageModel = presenter.getPage(tabIndex);
		lanriVexHelper = new ListenWithTopEvents(this, requireParentFragment().getParentFragmentManager(), tabIndex, presenter);
		scrollHelper = new LanriVexViewFactory().createBinder(requireContext());
		// Used only by postUpdateTop to delay work on the UI thread.
		mainHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		return createDefaultAnimation(0, enter);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(AppResources.Layout2.fragment_lanrivex_top, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.createView();
		if (listController != null) {
			listController.setAdapter(null);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The list controller is built again in the next onViewCreated, so the old one is released
		// with its view.
		listController.release();
	}

	@Override
	public void onDataChanged() {
		if (topAdapter != null) {
			topAdapter.notifyDataSetChanged();
		}
		if (upcomingAdapter != null) {
			upcomingAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.clearPages();
		if (BRIVALORService.getCurrentPlayer() != null) {
			BRIVALORService.getCurrentPlayer().removeListener(playerCallback);
		}
		KKApp.channelController.removeListener(networkCallback);
	}

	@Override
	public void onResume() {
		super.onResume();
		// An unloaded page shows loading and reloads. A loaded page has its updates paused and
		// resumed only while the channel controller reports broadcasting.
		boolean isEnabled = presenter.isPageLoaded(tabIndex);
		if (BRIVALORService.getCurrentPlayer() != null) {
			BRIVALORService.getCurrentPlayer().addListener(playerCallback);
		}
		KKApp.channelController.addListener(networkCallback);
		if (!isEnabled) {
			showLoading();
			loadPresenterData();
		} else {
			presenter.pauseUpdates();
			if (KKApp.channelController.isBroadcasting()) {
				presenter.resumeUpdates();
			}
		}
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: the dimension must be loaded and listController created before
		// setupUpcoming calls updateTopPadding, which uses both.
		loadDimensions();
		setupTopList(view);
		setupUpcoming(view);
		setupMessageControl(view);
		setupLoadingIcon(view);
	}

	@Override
	public void onItemClick(long id, String packId) {
		lanriVexHelper.onItemClick(id, packId);
	}

	@Override
	public void onMembersSynced(List<app.media.LanriVexItem> upcomingItems, List<com.brivalor.lanrivex.model.object.LanriVexItem> topItems, boolean trendingAvailable) {
		// An empty upcoming list hides the pager and removes the list's top padding instead of
		// leaving an empty strip.
		if (upcomingItems.size() > 0) {
			upcomingAdapter.setItems(upcomingItems);
			upcomingAdapter.notifyDataSetChanged();
			updateTopPadding(true);
		} else {
			updateTopPadding(false);
		}
		// The top list is replaced, not merged: old items are cleared before the new ones are
		// appended.
		topAdapter.clearItems();
		topAdapter.appendItems(topItems);
		topAdapter.notifyDataSetChanged();
		// The highlight row is looked up after a delay so the list has laid out the new items
		// first.
		postUpdateTop();
		// Without trending data only the refresh spinner stops; the list visibility set earlier
		// stays as it is.
		if (trendingAvailable) {
			showContent();
		} else {
			hideLoadingContent();
		}
	}

	private boolean isInLanriVexParent() {
		Fragment parentFragment = getParentFragment();
		// True only when the parent is a LanriVexFragment that reports this tab as current, so a
		// tab in the background does not move its highlight row.
		return parentFragment instanceof LanriVexFragment && ((LanriVexFragment)parentFragment).isCurrentFragment(this);
	}

	private boolean shouldShowTopMargin() {
		// The && binds first, so this reads as (a player exists and its state is not 0) or the
		// channel controller is not idle.
		return BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlayerState() != 0
			|| !KKApp.channelController.isIdle();
	}

	private void onMoreDjClicked(View v) {
		((LanriVexFragment)requireParentFragment()).selectPage(1, false);
	}

	private void onRefresh() {
		showLoadingContent();
		loadPresenterData();
	}

	private void onTopScrollChanged(boolean isScrollTop) {
		if (isScrollTop) {
			// Reaching the top ends a pending programmatic scroll, so the scroll listener can
			// again report the scroll-top control to the parent.
			pendingTopScroll = false;
		}
	}

	private void openEditTopic() {
		if (isAdded()) {
			Intent intent = new Intent(requireActivity(), EditTopicActivity.class);
			intent.putExtra("mixpanel_screen_name", "listen with");
			// Started from the activity with request code 0, so the result goes to the activity
			// rather than to this fragment.
			requireActivity().startActivityForResult(intent, 0);
			requireActivity().overridePendingTransition(AppResources.anim.bounce_activity_slide_in_up, AppResources.anim.fade_out);
		}
	}

	@Override
	public void onChatRoomClick() {
		if (isAdded()) {
			FragmentSwitcher.replaceFragment(requireParentFragment().getParentFragmentManager(), ChatRoomFragment.newInstance());
		}
	}

	@Override
	public void onFollowerCountClick() {
		if (isAdded()) {
			Bundle bundle = new Bundle();
			// LanriVexUserListFragment gets its arguments through this bundle: a long under
			// KEY_MSNO and the listeners title under KEY_TITLE.
			bundle.putLong(KEY_MSNO, accountService.getExpireTime());
			bundle.putString(KEY_TITLE, getString(ResourceIds.StringIds.listeners_title));
			FragmentSwitcher.replaceFragmentWithArgs(requireParentFragment().getParentFragmentManager(), LanriVexUserListFragment.newInstance(), bundle);
		}
	}

	@Override
	public void onMemberRenamed(int code, String message) {
		// Both adapters are emptied and the retry message is shown, whatever code and message
		// arrive.
		refreshAdapters();
		showEmptyState();
	}

	@Override
	public String getCurrentScreenName() {
		return "Listen with";
	}

	@Override
	public void onUpcomingMoreClick() {

	}

	private void updateTopItem() {
		// Skipped when detached or not the current tab; the cast assumes view type 0 rows use
		// LanriVexHighlightHolder.
		if (isInLanriVexParent() && isAdded()) {
			RecyclerView.ViewHolder holder = findTopViewHolder();
			if (holder != null) {
				((LanriVexHighlightHolder)holder).scrollToCurrent();
			}
		}
	}

	@Override
	public void scrollToTop(boolean isAutoAdvance) {
		if (getView() == null || getActivity() == null) {
			return;
		}
		if (!isAutoAdvance) {
			// A user-requested scroll jumps straight to the first row.
			listController.getRecyclerView().scrollToPosition(0);
		} else {
			// An automatic scroll first jumps to position 5 so the smooth scroll stays short; from
			// row 80 it animates only five rows, not eighty. pendingTopScroll keeps the scroll-top
			// control from being reported while the animation runs.
			listController.getRecyclerView().scrollToPosition(5);
			listController.getRecyclerView().smoothScrollToPosition(0);
			pendingTopScroll = true;
		}
	}

	private void refreshAdapters() {
		topAdapter.clearItems();
		topAdapter.notifyDataSetChanged();
		upcomingAdapter.clearItems();
		upcomingAdapter.notifyDataSetChanged();
	}

	private void showEmptyState() {
		listController.setLoading(false);
		loadingIcon.setVisibility(View.GONE);
		listController.getRecyclerView().setVisibility(View.GONE);
		// Unlike showLoading, the retry message is shown here, and its retry reloads the pages.
		messageController.show();
		updateTopPadding(false);
	}

	// Returns the first visible holder of view type 0, if any.
	private RecyclerView.ViewHolder findTopViewHolder() {
		RecyclerView topList = listController.getRecyclerView();
		LinearLayoutManager layoutManager = (LinearLayoutManager) topList.getLayoutManager();
		// Only laid-out rows are checked; positions with no holder yet are skipped.
		int firstVisible = layoutManager.findFirstVisibleItemPosition();
		int lastVisible = layoutManager.findLastVisibleItemPosition();
		for (int i = firstVisible; i <= lastVisible; i++) {
			RecyclerView.ViewHolder holder = topList.findViewHolderForAdapterPosition(i);
			if (holder != null) {
				int holderType = holder.getItemViewType();
				if (holderType == 0) {
					return holder;
				}
			}
		}
		return null;
	}

	private void loadPresenterData() {
		presenter.reloadPages();
	}

	private void hideLoadingContent() {
		listController.setLoading(false);
	}

	private void postUpdateTop() {
		// The 100 ms delay runs on the main looper; nothing cancels it, so updateTopItem checks
		// the attach state itself.
		mainHandler.postDelayed(this::updateTopItem, 100);
	}

	private void notifyParentTop(boolean visible) {
		((LanriVexFragment) requireParentFragment()).updateScrollTopVisibility(tabIndex, visible);
	}

	private void showLoadingContent() {
		listController.setLoading(true);
	}

	private void setupMessageControl(View rootView) {
		messageController = new RetryMessageController(rootView.findViewById(AppResources.Id.layout_message_control), new RetryMessageController.RetryListener() {
			@Override
			public void onRetry() {
				showLoading();
				presenter.reloadPages();
			}

			@Override
			public void onClose() {

			}
		}, AppResources.Layout2.layout_error_need_retry);
		// Bottom padding keeps the error layout above the activity's bottom offset.
		messageController.setErrorPadding(0, 0, 0, ((MainActivity)requireActivity()).getBottomOffset());
	}

	private void setupLoadingIcon(View rootView) {
		loadingIcon = rootView.findViewById(AppResources.Id.image_loading_icon);

		if (shouldShowTopMargin()) {
			// Half of 48 dp: at density 2.0 that is 96 px, so 48 px. The icon's height and top
			// padding grow by the same amount, so its content moves down without shrinking.
			int margin = DimensionUtils.dpToPxInt(48) / 2;
			ViewGroup.LayoutParams loadingParams = loadingIcon.getLayoutParams();
			loadingParams.height += margin;
			loadingIcon.setLayoutParams(loadingParams);
			loadingIcon.setPadding(0, margin, 0, 0);
		}
	}

	private void setupTopList(View rootView) {
		// The adapter outlives the view, so when the view is rebuilt the same adapter and its
		// items are reused and only the context is updated.
		if (topAdapter == null) {
			topAdapter = new LanriVexFeedAdapter(getContext(), new ArrayList<>(), parentDataProvider, pageModel, lanriVexHelper, this);
			View footerView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.item_lanrivex_top_footer, (ViewGroup) rootView, false);
			footerView.findViewById(AppResources.Id.button_more_dj).setOnClickListener(this::onMoreDjClicked);
			topAdapter.setFooterView(footerView);
		} else {
			topAdapter.onContextChanged(getContext());
		}

		listController = new RefreshListViewController((SwipeRefreshLayout) rootView.findViewById(AppResources.Id.layout_swipe_refresh), AppResources.Id.view_recycler)
			.setRefreshEnabled(true)
			.setOnRefreshListener(this::onRefresh)
			.setAppBarLayout(((LanriVexFragment)requireParentFragment()).appBarLayout)
			.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					int offset = recyclerView.computeVerticalScrollOffset();
					// Offer the scroll-to-top control when scrolling up far down the list,
					// unless a programmatic scroll to top is still running.
					if (!pendingTopScroll) {
						// The control is shown only while scrolling up past twice
						// WindowSizeHelper.maxHeight: with maxHeight 1000 and offset 2500, dy -10
						// gives true and dy +10 gives false. While a programmatic scroll is
						// pending, any downward or zero move ends it.
						notifyParentTop(dy < 0 && offset > WindowSizeHelper.maxHeight * 2);
					} else if (dy >= 0) {
						pendingTopScroll = false;
					}
					// The shadow is shown as soon as the list is scrolled off offset 0.
					setUpcomingVisibility(offset > 0);
				}
			})
			.setOnRefreshStateListener(this::onTopScrollChanged)
			.setAdapter(topAdapter);

		// The same binder gets onConfigChanged in onConfigurationChanged, so it has to be bound to
		// the current RecyclerView here.
		scrollHelper.bind(getContext(), listController.getRecyclerView(), topAdapter);
		appBarScrollBehavior = new AppBarLayoutScrollBehavior.RecyclerViewScrollCondition(listController.getRecyclerView());
	}

	private void setupUpcoming(View rootView) {
		// Kept across view rebuilds like topAdapter, so padding below reflects items the pager
		// already holds.
		if (upcomingAdapter == null) {
			upcomingAdapter = new UpcomingPagerAdapter(new ArrayList<>());
		}
		upcomingController = new UpcomingPagerController(rootView.findViewById(AppResources.Id.layout_upcoming), parentDataProvider)
			.setAutoScroll(true)
			.setAdapter(upcomingAdapter)
			.setListener(this)
			.setPage(pageModel);
		// getRealCount, not a paged count, decides whether the pager is shown on a rebuilt view.
		updateTopPadding(upcomingAdapter.getRealCount() > 0);
	}
}

/*
 * Shows a paged list of albums and artists for one discover category and opens the detail screen
 * for a tapped entry. onCreate builds a DiscoverListRequest from the category id argument and
 * wraps it in a GeneralListPresenter. onViewCreated wires up the list, toolbar, loading icon and
 * message views, attaches itself as the presenter's view, and starts loading only when the offline
 * check passes. The presenter then reports back through showLoading, showItems and showError. Taps
 * on list items pass the criteria argument on to the next fragment.
 */
package com.brivalor.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivalor.api.implementation.discover.DiscoverListRequest;
import com.brivalor.discover.presenter.GeneralListPresenter;
import com.brivalor.general.view.adapter.AlbumArtistAdapter;
import com.brivalor.three.more.album.view.AlbumInfoFragment;
import com.brivalor.three.more.artist.view.ArtistInfoFragment;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.ThemeDecorator;
import com.brivalor.ui.viewcontroller.OfflineMessageController;
import com.brivalor.ui.viewcontroller.RetryMessageController;
import com.tortenia.brivalor.android.AppResources;

import app.behavior.BehaviorCriteria;

public class DiscoverGenreFragment extends BaseFragment implements
		GeneralListPresenter.GeneralListView, AlbumArtistAdapter.ItemClickListener {
	/**
	 * Bundle key for the serialized BehaviorCriteria; it is public, while the title and category
	 * keys are private.
	 */
	public static final String ARG_CRITERIA2 = "2";

	private static final String ARG_CATEGORY_ID = "1";
	private static final String ARG_TITLE2 = "0";

	private ImageView loadingIcon;

	private RefreshListViewController refreshController;
	private RetryMessageController messageController;
	private OfflineMessageController errorController;
	private ToolbarBuilder toolbarController;
	private ThemeDecorator toolbarHelper;

	private AlbumArtistAdapter adapter;
	private GeneralListPresenter presenter;

	/**
	 * Turns off both loading indicators together: the swipe-refresh spinner and the separate
	 * loading icon.
	 */
	private void hideLoading() {
		refreshController.setRefreshing(false);
		loadingIcon.setVisibility(View.GONE);
	}

	private void initMessageControl(@NonNull View view) {
		// Retrying shows loading again and asks the presenter for a page; closing the message does
		// nothing.
		messageController = new RetryMessageController((ViewGroup) view.findViewById(AppResources.Id.layout_message_control), new RetryMessageController.RetryListener() {
			@Override
			public void onRetry() {
				showLoading2();
				presenter.requestPage();
			}

			@Override
			public void onClose() {
			}
		});
	}

	private void initRefreshControl(View view) {
		// The adapter is created once per fragment instance, so a rebuilt view reuses the same
		// adapter over the presenter's item list. The presenter must already exist, which onCreate
		// ensures.
		if (adapter == null) {
			adapter = new AlbumArtistAdapter(presenter.getItems(), this);
		}
		refreshController = new RefreshListViewController((SwipeRefreshLayout) view.findViewById(AppResources.Id.layout_swipe_refresh), android.R.id.list)
				.setLayoutManager(getContext(), 1)
				.setRefreshListener(new RefreshListViewController.RefreshListener() {
					@Override
					public void onRefresh() {
						presenter.requestPage();
					}
				})
				.setAdapter(adapter);
	}

	private void initLoadingIcon(View view) {
		loadingIcon = view.findViewById(AppResources.Id.image_loading_icon);
	}

	private void initErrorControl(@NonNull View view) {
		// Shares the message container with the retry controller. Hiding the offline message
		// starts the presenter; showing it turns the loading indicators on.
		errorController = createEmptyView((ViewGroup) view.findViewById(AppResources.Id.layout_message_control), new OfflineMessageController.OfflineListener() {
			@Override
			public void onMessageHidden() {
				presenter.start();
			}

			@Override
			public void onMessageShown() {
				showLoading2();
			}
		});
	}

	private void initToolbar(@NonNull View view) {
		toolbarController = initToolbar((Toolbar) view.findViewById(AppResources.Id.toolbar))
				.setBackClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						getActivity().onBackPressed();
					}
				})
				.setTitle(getArguments().getString(ARG_TITLE2))
				.setCallback(toolbarHelper);
	}

	/**
	 * 建立 DiscoverGenreFragment
	 *
	 * @param title    標題
	 * @return {@link DiscoverGenreFragment}
	 */
	public static DiscoverGenreFragment newInstance(String title, String categoryId, BehaviorCriteria criteria) {
		// The category id feeds the request built in onCreate, the title feeds the toolbar, and
		// the criteria feeds both item-click handlers, so callers should supply all three.
		Bundle bundle = new Bundle();
		bundle.putString(ARG_TITLE2, title);
		bundle.putString(ARG_CATEGORY_ID, categoryId);
		bundle.putSerializable(ARG_CRITERIA2, criteria);
		DiscoverGenreFragment fragment = new DiscoverGenreFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void showLoading2() {
		refreshController.setRefreshing(true);
		loadingIcon.setVisibility(View.VISIBLE);
	}

	@Override
	protected String getDefaultScreenName() {
		return "Discover Genre";
	}

	@Override
	public void showItems(boolean isReloading, int addedCount) {
		// Zero new items means there are no further pages. For example, a load-more that returns 0
		// calls setHasMore(false) and notifyLoadMoreChanged(false, 0), while a reload of 20 items
		// hides loading and redraws the whole list.
		adapter.setHasMore(addedCount != 0);
		if (isReloading) {
			hideLoading();
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyLoadMoreChanged(addedCount != 0, addedCount);
		}
	}

	@Override
	public void showLoading() {
		messageController.hide();
		showLoading2();
	}

	@Override
	public void onArtistClick(int id, String title) {
		// The criteria comes from the arguments set in newInstance; requireArguments throws if
		// none were set.
		BehaviorCriteria criteria = (BehaviorCriteria) requireArguments().getSerializable(ARG_CRITERIA2);
		ArtistInfoFragment fragment = new ArtistInfoFragment();
		Bundle args = new Bundle();
		args.putInt("artist_id", id);
		args.putString("title", title);
		args.putBoolean("protocol_auto_play", false);
		args.putSerializable("criteria", criteria);
		FragmentSwitcher.replaceFragmentWithArgs(getParentFragmentManager(), fragment, args);
	}

	@Override
	public void onAlbumClick(int id, String title) {
		BehaviorCriteria criteria = (BehaviorCriteria) requireArguments().getSerializable(ARG_CRITERIA2);
		FragmentSwitcher.replaceFragment(getParentFragmentManager(), new AlbumInfoFragment.Builder()
				.setAlbumId(id)
				.setTitle(title)
				.setCriteria(criteria)
				.build());
	}

	@Override
	public void showError(boolean isReloading) {
		// A failed reload hides loading and shows the retry message; a failed next-page load is
		// handed to the adapter's load-more row instead.
		if (isReloading) {
			hideLoading();
			messageController.show();
		} else {
			adapter.showLoadMore();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableTransitionView();
		toolbarHelper = new ThemeDecorator(getActivity());

		DiscoverListRequest request = new DiscoverListRequest(getArguments().getString(ARG_CATEGORY_ID));
		request.setCallbackLocker(getAnimationController());
		presenter = new GeneralListPresenter(request);
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		return createDefaultAnimation(1, enter);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(AppResources.Layout2.fragment_category_section_more, container, false);
	}

	@Override
	public void onDestroyView() {
		// Detaches the presenter before the superclass tears down the view; setView in
		// onViewCreated reattaches it when a new view is built.
		presenter.detachView();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sets the theme decorator as the toolbar callback again each time the fragment resumes.
		toolbarController.setCallback(toolbarHelper);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: the refresh controller and loading icon must exist before any callback
		// calls showLoading2, and the presenter gets this view only after every controller is set
		// up.
		initRefreshControl(view);
		initToolbar(view);
		initLoadingIcon(view);
		initMessageControl(view);
		initErrorControl(view);

		presenter.setView(this);
		// When offline, the presenter is not started here; it starts later from the offline
		// message's onMessageHidden.
		if (errorController.checkOnline()) {
			presenter.start();
		}
	}
}

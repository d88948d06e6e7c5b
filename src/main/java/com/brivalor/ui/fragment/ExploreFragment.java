/*
 * Builds an explore screen: a list of explore entries fetched with ExploreListAPI, topped by a
 * header ViewPager "runway" of items fetched with RunwayListAPI. The explore listener stores
 * entries, genres and banner info and stamps the fetch time; onLoadUI reads those fields, so they
 * must be set first, and turns each entry into list rows through the recursive
 * parseExploreListItem. The runway list is padded with a copy of each end item so paging can loop,
 * and a Handler runnable advances it every 5 seconds. The touch listener and the runnable share
 * the onTouch flag, and lastRunwayPosition carries the page across pauses.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.ExploreListAPI;
import com.brivalor.library.network.api.RunwayListAPI;
import com.brivalor.library.object.ExploreListItem;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.toolkit.ui.ResizableView;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.listItem.IconTextListItem;
import com.brivalor.ui.listItem.TextListItem;
import com.brivalor.ui.listener.TextListItemClickListener;
import com.brivalor.ui.listview.adapter.IconTextListAdapter;
import com.brivalor.ui.listview.adapter.RunwayAdapter;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.brivalor.ui.viewPagerIndicator.IconPageIndicator;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class ExploreFragment extends BrivaLorListFragment {
	/**
	 * 86400 * 1000 = 86,400,000 ms, one day; onResume reloads data older than this.
	 */
	private static final long DATA_TIMEOUT = 86400 * 1000;
	private ExploreListAPI exploreListAPI;
	private ArrayList<ExploreListItem> exploreListItems;
	private ArrayList<ExploreListAPI.GenreListItem> genreListItems;
	private IconTextListAdapter iconTextListAdatper;
	private ExploreListAPI.AISBannerInfo aisBannerInfo;
	private FrameLayout aisBannerLayout;
	private ResizableView aisBannerView;
	private RelativeLayout aisLoadingView;

	/**
	 * Zero means nothing has been fetched yet, which keeps onResume from treating the first visit
	 * as stale.
	 */
	private long getDataTime = 0;
	private RunwayListAPI runwayListAPI;
	private ArrayList<RunwayListAPI.RunwayItem> runwayItems;
	private RunwayAdapter runwayAdapter;
	private ViewPager viewPager;
	private IconPageIndicator viewIndicator;
	/**
	 * Starts at 1 because index 0 of the padded runway list is the copy of the last item, so index
	 * 1 is the first real page.
	 */
	private int lastRunwayPosition = 1;

	private Handler handler = new Handler();

	/**
	 * Set while a finger is down on the runway so the auto-advance runnable skips its step.
	 */
	private boolean onTouch;

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
		View view = inflator.inflate(R.layout.fragment_listview_explore, container, false);
		initView(view, true, false);
		setNeedOnlineView(getString(R.string.empty_online_need_go_online));
		getKKActivity().getSupportActionBar().setTitle(getString(R.string.explore));
		getKKListView().setHeaderDividersEnabled(false);
		getKKListView().setOnItemClickListener(new TextListItemClickListener(getFragmentManager()));

		// Inflated without a parent because the list view takes it as a header.
		View viewRunway = inflator.inflate(R.layout.listview_header_runway, null, false);
		viewPager = (ViewPager) viewRunway.findViewById(R.id.viewpager_runway);
		viewPager.setOnTouchListener(runwayTouchListener);
		viewIndicator = (IconPageIndicator) viewRunway.findViewById(R.id.view_indicator);
		getKKListView().addHeaderView(viewRunway);

		// In portrait the runway spans the full screen width; in landscape the width of the side
		// tab strip is subtracted.
		int runwayWidth = getResources().getDisplayMetrics().widthPixels;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			int screeWidth = getResources().getDisplayMetrics().widthPixels;
			int mainTabSize = 60;
			// The mask keeps only the size bucket; small and normal screens keep the 60 dp
			// default.
			int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				mainTabSize = 94;
			}
			else if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				mainTabSize = 74;
			}

			// Converts dp to pixels: with 94 dp at 320 dpi this gives 94 * 2 = 188 px, so a 1280
			// px screen leaves a 1092 px runway.
			int radiogroupWidthPixels = (int) (mainTabSize * (getResources().getDisplayMetrics().densityDpi / 160.0f));
			runwayWidth = screeWidth - radiogroupWidthPixels;
		}
		// Fixed aspect ratio: a 720 px wide runway gets (int) 294.48 = 294 px of height.
		int runwayHeight = (int) (runwayWidth * 0.409);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(runwayWidth, runwayHeight));

		aisBannerLayout = (FrameLayout) view.findViewById(R.id.ais_banner_layout);
		aisBannerView = (ResizableView) view.findViewById(R.id.ais_banner);
		aisLoadingView = (RelativeLayout) view.findViewById(R.id.ais_loading_layout);

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels requests still running so their listeners do not act on a paused fragment.
		if (exploreListAPI != null) {
			exploreListAPI.cancel();
		}
		if (runwayListAPI != null) {
			runwayListAPI.cancel();
		}

		// Stops the auto-advance loop; refreshRunway restarts it and restores the page saved on
		// the next line.
		handler.removeCallbacks(runnable);
		lastRunwayPosition = viewPager.getCurrentItem();
	}

	@Override
	public void onLoadData() {
		startFetchData();
		exploreListAPI = new ExploreListAPI(getKKActivity());
		exploreListAPI.setAPIListener(exploreListAPIListener);
		exploreListAPI.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// True only when data was fetched once and that fetch is more than a day old.
		boolean needReloadData = (getDataTime != 0 && System.currentTimeMillis() - getDataTime > DATA_TIMEOUT);
		// The runway, and the stale reload below, only run for a non-zero login status.
		if (BrivaLorService.user.loginStatus != 0) {
			if (runwayItems != null && !needReloadData) {
				// Reuses the stored runway list without a new request; runwayAdapter is still set,
				// so the list is not padded again.
				refreshRunway();
			}
			else {
				if (runwayListAPI != null) {
					runwayListAPI.cancel();
				}
				runwayListAPI = new RunwayListAPI(getActivity());
				runwayListAPI.setAPIListener(runwayListAPIListener);
				runwayListAPI.start();
				// A stale runway also means stale explore data, so the list is reloaded too.
				if (needReloadData) {
					onLoadData();
				}
			}
		}

		// A portal_url argument opens LatestNewsFragment on top with that URL.
		if (getArguments() != null && getArguments().getString("portal_url") != null) {
			Bundle b = new Bundle();
			b.putString("portal_url", getArguments().getString("portal_url"));
			LatestNewsFragment fragment = new LatestNewsFragment();
			fragment.setArguments(b);
			KKFragment.setAnimation(1);
			getFragmentManager().beginTransaction().replace(com.brivalor.library.R.id.sub_fragment, fragment, "LatestNewsFragment").addToBackStack(null).commit();
			// Runs the commit at once, before the argument is removed below.
			getFragmentManager().executePendingTransactions();
			// Removing the argument keeps later resumes from opening the page again.
			getArguments().remove("portal_url");
		}
	}

	@Override
	protected void onLoadUI() {
		ArrayList<IconTextListItem> listItems = new ArrayList<IconTextListItem>();
		TextListItem textListItem;
		IconTextListItem iconTextListItem;

		for (ExploreListItem exploreListItem : exploreListItems) {
			textListItem = parseExploreListItem(exploreListItem);

			iconTextListItem = new IconTextListItem();
			iconTextListItem.isHot = textListItem.isHot;
			iconTextListItem.isNew = textListItem.isNew;
			iconTextListItem.title = textListItem.title;
			iconTextListItem.children = textListItem.children;
			iconTextListItem.subFragmentType = textListItem.subFragmentType;
			iconTextListItem.subFragmentArguments = textListItem.subFragmentArguments;
			// iconId 7 and any id not listed fall to the default icon.
			switch (exploreListItem.iconId) {
				case 1:
					iconTextListItem.iconRes = R.drawable.icon_explore_new_albums;
					break;
				case 2:
					iconTextListItem.iconRes = R.drawable.icon_explore_music_radio;
					break;
				case 3:
					iconTextListItem.iconRes = R.drawable.icon_explore_ranking;
					break;
				case 4:
					iconTextListItem.iconRes = R.drawable.icon_explore_mv;
					break;
				case 5:
					iconTextListItem.iconRes = R.drawable.icon_explore_quickplay;
					break;
				case 6:
					iconTextListItem.iconRes = R.drawable.icon_explore_music_library;
					break;
				case 8:
					iconTextListItem.iconRes = R.drawable.icon_explore_best_3hk;
					break;
				case 9:
					iconTextListItem.iconRes = R.drawable.icon_explore_latest_news;
					break;
				case 10:
					iconTextListItem.iconRes = R.drawable.icon_explore_buzz;
					break;
				case 11:
					iconTextListItem.iconRes = R.drawable.icon_explore_new_release_top;
					break;
				case 12:
					iconTextListItem.iconRes = R.drawable.icon_explore_starhub;
					break;
				case 13:
					iconTextListItem.iconRes = R.drawable.icon_explore_suggest;
					break;
				default:
					iconTextListItem.iconRes = R.drawable.icon_library_all_tracks;
					break;
			}
			listItems.add(iconTextListItem);
		}

		iconTextListAdatper = new IconTextListAdapter(getKKActivity(), listItems);
		getKKListView().setAdapter(iconTextListAdatper);

		if (BrivaLorService.user.loginStatus != 0) {
			// The banner shows only for users whose region code is "th", with the image chosen by
			// orientation.
			if ("th".equals(BrivaLorService.user.regionCode)) {
				String imageUrl;
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					imageUrl = aisBannerInfo.horizontalImageUrl;
				}
				else {
					imageUrl = aisBannerInfo.verticalImageUrl;
				}
				aisBannerLayout.setVisibility(View.VISIBLE);
				KKImageManager imageManager = new KKImageManager(getActivity(), null);
				// A cached bitmap is shown at once; otherwise the loading view stays up until the
				// asynchronous load delivers one.
				Bitmap aisBitmap = imageManager.loadCache(imageUrl, null);
				if (aisBitmap == null) {
					imageManager.loadBitmap(new KKImageListener() {
						@Override
						public void onReceiveBitmap(Bitmap bitmap) {
							aisBannerView.setBackgroundDrawable(new BitmapDrawable(bitmap));
							aisBannerView.setVisibility(View.VISIBLE);
							aisLoadingView.setVisibility(View.GONE);
							KKImageManager.autoRecycleViewBackgroundBitmap(aisBannerView);
						}
					}, imageUrl, null);
				}
				else {
					aisBannerView.setBackgroundDrawable(new BitmapDrawable(aisBitmap));
					aisBannerView.setVisibility(View.VISIBLE);
					aisLoadingView.setVisibility(View.GONE);
					KKImageManager.autoRecycleViewBackgroundBitmap(aisBannerView);
				}
			}
		}

		// Called after the adapter and banner are set up.
		super.onLoadUI();
	}

	/**
	 * Recursive: each sub item becomes a child row built the same way, and children are tagged
	 * with this item's name as previous_channel_title.
	 */
	private TextListItem parseExploreListItem(ExploreListItem exploreListItem) {
		TextListItem textListItem = new TextListItem();
		textListItem.subFragmentArguments.putString("title", exploreListItem.name);

		if (exploreListItem.subItems.size() > 0) {
			for (ExploreListItem subExploreListItem : exploreListItem.subItems) {
				textListItem.children.add(parseExploreListItem(subExploreListItem));
			}
			// Type 5 is the default for an item with children, but the apiType switch below can
			// overwrite it; an apiType not listed keeps it.
			textListItem.subFragmentType = 5;
			for (TextListItem item : textListItem.children) {
				item.subFragmentArguments.putString("previous_channel_title", exploreListItem.name);
			}
		}

		switch (exploreListItem.apiType) {
			case 1:
				textListItem.subFragmentType = 1;
				textListItem.subFragmentArguments.putInt("data_source_type", 16);
				// Cases 1, 3, 16 and 17 read apiParameter entries 0 and 1, so those items need at
				// least two parameters.
				textListItem.subFragmentArguments.putInt("topic_id", exploreListItem.apiParameter.get(0));
				textListItem.subFragmentArguments.putInt("article_id", exploreListItem.apiParameter.get(1));
				break;
			case 3:
				textListItem.subFragmentType = 4;
				textListItem.subFragmentArguments.putInt("data_source_type", 17);
				textListItem.subFragmentArguments.putInt("genre_id", exploreListItem.apiParameter.get(0));
				textListItem.subFragmentArguments.putInt("artist_id", exploreListItem.apiParameter.get(1));
				break;
			case 5:
				textListItem.subFragmentType = 5;
				textListItem.subFragmentArguments.putInt("data_source_type", 12);
				break;
			case 7:
				textListItem.subFragmentArguments.putString("title", getString(R.string.title_explore_genre));
				textListItem.subFragmentType = 5;
				// Genre items get one child row per genre, each carrying the genre id and its
				// listing index sequence.
				for (ExploreListAPI.GenreListItem genreListItem : genreListItems) {
					TextListItem newTextListItem = new TextListItem();
					newTextListItem.title = genreListItem.genre.name;

					newTextListItem.subFragmentType = 10;
					newTextListItem.subFragmentArguments.putString("title", getString(R.string.title_explore_genre));
					newTextListItem.subFragmentArguments.putIntegerArrayList("index_types", genreListItem.listingIndexSequence);
					newTextListItem.subFragmentArguments.putInt("genre_id", genreListItem.genre.id);
					textListItem.children.add(newTextListItem);
				}
				break;
			case 8:
				textListItem.subFragmentType = 5;
				textListItem.subFragmentArguments.putInt("data_source_type", 14);
				break;
			case 9:
				textListItem.subFragmentType = 9;
				break;
			case 16:
				textListItem.subFragmentType = 13;
				textListItem.subFragmentArguments.putInt("data_source_type", 28);
				textListItem.subFragmentArguments.putInt("topic_id", exploreListItem.apiParameter.get(0));
				textListItem.subFragmentArguments.putInt("article_id", exploreListItem.apiParameter.get(1));
				break;
			case 17:
				textListItem.subFragmentType = 12;
				textListItem.subFragmentArguments.putInt("data_source_type", 27);
				textListItem.subFragmentArguments.putInt("topic_id", exploreListItem.apiParameter.get(0));
				textListItem.subFragmentArguments.putInt("article_id", exploreListItem.apiParameter.get(1));
				break;
			case 18:
				textListItem.subFragmentType = 11;
				textListItem.subFragmentArguments.putInt("data_source_type", 26);
				// Here the category id is optional and is only set when a parameter exists.
				if(exploreListItem.apiParameter.size() > 0){
					textListItem.subFragmentArguments.putInt("cate_id", exploreListItem.apiParameter.get(0));
				}
				break;
			case 19:
				textListItem.subFragmentType = 14;
				break;
		}

		textListItem.isHot = exploreListItem.isHot;
		textListItem.isNew = exploreListItem.isNew;
		// Title is set last, after any children were built.
		textListItem.title = exploreListItem.name;

		return textListItem;
	}

	private View.OnTouchListener runwayTouchListener = new View.OnTouchListener() {
		float oldX = 0;
		float newX = 0;
		// A horizontal move under 5 px between press and release counts as a tap: down at 100 and
		// up at 103 is a tap, up at 110 is a swipe.
		float distance = 5;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouch = true;
					oldX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					onTouch = false;
					newX = event.getX();

					// A release close to the press point counts as a tap on the current runway item
					if (Math.abs(oldX - newX) < distance) {
						// The current page index maps straight into the padded list, so padding
						// pages resolve to copies of real items.
						RunwayListAPI.RunwayItem selectedRunwayItem = runwayItems.get(viewPager.getCurrentItem());

						if (selectedRunwayItem.action.startsWith("http://")) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedRunwayItem.action));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
						else {
							KKProtocol dispather = new KKProtocol(KKApp.getCurrentActivity());
							dispather.execute(selectedRunwayItem.action, "");
						}
						BrivaLorService.flurryController.sendClickRunway(selectedRunwayItem.action, selectedRunwayItem.title);

						// Consumes only a tap; every other event returns false so the ViewPager
						// still handles swipes.
						return true;
					}

					oldX = 0;
					newX = 0;
					break;
				case MotionEvent.ACTION_CANCEL:
					// A cancelled gesture also clears the flag, so auto-advance resumes.
					onTouch = false;
					oldX = 0;
					break;
			}

			return false;
		}
	};

	private final KKAPIListener exploreListAPIListener = new KKAPIListener() {
		@Override
		public void onAPIComplete() {
			exploreListItems = exploreListAPI.getExploreListItems();
			genreListItems = exploreListAPI.getGenreListItems();
			aisBannerInfo = exploreListAPI.getAISBannerInfo();
			// This timestamp drives the one-day reload check in onResume.
			getDataTime = System.currentTimeMillis();
			finishFetchData();
		}

		@Override
		public void onAPIError(int errorCode) {
			fetchDataFailed();
		}
	};

	private final ViewPager.OnPageChangeListener viewPagerChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				// While dragging, the list view is kept from taking over the horizontal gesture.
				viewPager.requestDisallowInterceptTouchEvent(true);
			}
			else {
				// Jump from the padding pages to their real counterparts so the runway loops
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					// With n real items the padded count is n + 2 and n is the last real index:
					// for [c,a,b,c,a], n = 3, so page 0 jumps to 3 and page 4 jumps to 1, both
					// without animation.
					int lastPosition = viewPager.getAdapter().getCount() - 2;
					int nowPosition = viewPager.getCurrentItem();
					if (nowPosition == 0) {
						viewPager.setCurrentItem(lastPosition, false);
					}
					else if (nowPosition > lastPosition) {
						viewPager.setCurrentItem(1, false);
					}
				}
				viewPager.requestDisallowInterceptTouchEvent(false);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

		@Override
		public void onPageSelected(int position) {
			// When a padding page is selected, the indicator shows the real page it copies.
			if (position == 0) viewIndicator.setCurrentItem(viewPager.getAdapter().getCount() - 2);
			if (position == viewPager.getAdapter().getCount() - 1) viewIndicator.setCurrentItem(1);
		}
	};

	private final KKAPIListener runwayListAPIListener = new KKAPIListener() {
		@Override
		public void onAPIComplete() {
			runwayItems = runwayListAPI.getRunwayList();
			// Clearing the adapter makes refreshRunway build a new one and pad the new list.
			runwayAdapter = null;
			refreshRunway();
		}

		// On error the runway keeps whatever it last showed.
		@Override
		public void onAPIError(int errorCode) {

		}
	};

	private void refreshRunway() {
		// An empty list shows nothing and starts no auto-advance.
		if (!runwayItems.isEmpty()) {
			if (runwayAdapter == null) {
				runwayAdapter = new RunwayAdapter(getKKActivity(), runwayItems);
				// Pad both ends with copies of the opposite end for endless scrolling
				runwayItems.add(0, runwayItems.get(runwayItems.size() - 1));
				runwayItems.add(runwayItems.size(), runwayItems.get(1));
			}

			viewPager.setAdapter(runwayAdapter);
			// Removing before adding keeps repeated refreshes from registering the listener more
			// than once.
			viewPager.removeOnPageChangeListener(viewPagerChangeListener);
			viewPager.addOnPageChangeListener(viewPagerChangeListener);
			viewIndicator.setPageCount(runwayAdapter.getCount());
			viewIndicator.setAdapter(runwayAdapter, runwayAdapter.getCount());
			// The indicator dots for the two padding pages are hidden.
			viewIndicator.getChildAt(0).setVisibility(View.GONE);
			viewIndicator.getChildAt(runwayAdapter.getCount() - 1).setVisibility(View.GONE);

			// Restores the page saved by onPause or the runnable; it starts at 1, the first real
			// item.
			viewPager.setCurrentItem(lastRunwayPosition);

			// Clearing before posting keeps a single auto-advance chain running.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 5000);
		}
	}

	/**
	 * Every 5 seconds, unless a finger is down, it moves one page forward with animation and
	 * records the page; the idle handler above wraps from the end padding back to page 1. It
	 * always reposts itself, so it runs until onPause removes it.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (!onTouch) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
				lastRunwayPosition = viewPager.getCurrentItem();
			}
			handler.postDelayed(this, 5000);
		}
	};
}

/*
 * Abstract base for tab screens: a ViewPager in the fragment's own view, driven by a
 * SlidingTabLayout that sits in the MainActivity header. onPause saves the page, refreshContent
 * restores it after the next layout pass, and onPageSelected keeps selectedPage current and shows
 * the toolbar on a real page change. Subclasses react to paging through three no-op hooks. The
 * header is added in onCreateView and on login success, added or removed in onResume by user and
 * playback state, and removed in onStop.
 */
package com.brivalor.ui.customUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.brivalor.library.app.AppHelper;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.ThemeDecorator;
import com.tortenia.brivalor.android.R;

import app.playback.listener.LoginStateListener;

import org.koin.java.KoinJavaComponent;

abstract public class SlidingTabFragment extends BaseToolbarFragment{

	protected SlidingTabLayout slidingTabLayout;
	protected ViewPager viewPager;
	/**
	 * Last known page, written by onPause and onPageSelected and read by refreshContent to restore
	 * the pager.
	 */
	protected int selectedPage;
	/**
	 * True from the moment refreshContent schedules a restore until the next onPageSelected clears
	 * it.
	 */
	protected boolean pendingPageRestore = false;
	/**
	 * Root of the tab strip, inflated without a parent so it can be placed in the activity header.
	 */
	private View tabContainerView;
	private final UserInfo userStatus = KoinJavaComponent.get(UserInfo.class);
	private final PlaybackService serviceController = KoinJavaComponent.get(PlaybackService.class);

	@Override
	protected void refreshContent() {
		super.refreshContent();
		slidingTabLayout.setViewPager(viewPager);
		// Example: paused on page 2, the pager reports 0 after the refresh, so the listener sets
		// page 2 on the next global layout and removes itself to run once.
		if (viewPager.getCurrentItem() != selectedPage) {
			pendingPageRestore = true;
			viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					viewPager.setCurrentItem(selectedPage);
					viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
	}
	
    public int getCurrentPage(){
        return selectedPage;
    }

    protected void onPageScrollStateChanged2(int state) {}
    protected void onPageScrolled2(int position, float positionOffset, int positionOffsetPixels) {}
    protected void onPageChosen(int position) {}

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
			onPageScrollStateChanged2(state);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			onPageScrolled2(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int position) {
			// Selections that reach a detached fragment are ignored, so getHostActivity is not
			// reached without a host.
			if (!isAdded()) {
				return;
			}
			AppHelper.setAnimationType(0);
			// The toolbar is shown again only when the page actually changes, not when the same
			// page is reselected.
			if (selectedPage != position) {
				getHostActivity().showToolbar();
			}
			selectedPage = position;

			onPageChosen(position);
			pendingPageRestore = false;
		}
    };

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pager_sliding_tab, container, false);

        // Header height throughout is sliding_tab_height plus elevation_layer1, and onCreateView
        // requires the host to be a MainActivity.
        tabContainerView = View.inflate(requireContext(), R.layout.layout_sliding_tab, null);
        slidingTabLayout = tabContainerView.findViewById(R.id.layout_sliding_tab);
        slidingTabLayout.setOnPageChangeListener(pageChangeListener);
		slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1, R.id.view_has_new);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setSelectedIndicatorColors();

        ((MainActivity) getHostActivity()).addHeaderView(tabContainerView,
                getResources().getDimensionPixelSize(R.dimen.sliding_tab_height) +
                        getResources().getDimensionPixelSize(R.dimen.elevation_layer1), 0, true);

		viewPager = view.findViewById(R.id.view_pager);
		
		ThemeDecorator themeDecorator = new ThemeDecorator(getHostActivity());
		themeDecorator.decorateSlidingTab(slidingTabLayout);
		return view;
	}

    @Override
    public void onPause() {
        super.onPause();
        // The listener goes to enqueueTrack here and to playTrack in onResume.
        serviceController.enqueueTrack(serviceEventListener);
		// The page saved here is restored by refreshContent.
		selectedPage = viewPager.getCurrentItem();
    }

	@Override
	public void onResume() {
		super.onResume();
        serviceController.playTrack(serviceEventListener);
        // The header stays when the user is active, the fragment is not tabbed or playback is
        // repeating; only when all three fail is it removed.
        if (userStatus.isActive() || !isTabbed || serviceController.isRepeating()) {

            ((MainActivity) getHostActivity()).addHeaderView(tabContainerView,
                    getResources().getDimensionPixelSize(R.dimen.sliding_tab_height) +
                            getResources().getDimensionPixelSize(R.dimen.elevation_layer1), 0, true);
		} else {
			getHostActivity().removeHeaderView(tabContainerView,
                    getResources().getDimensionPixelSize(R.dimen.sliding_tab_height) +
                            getResources().getDimensionPixelSize(R.dimen.elevation_layer1));
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		// Removing it on stop keeps the header from outliving the fragment; onResume or
		// onLoginSuccess adds it back.
		getHostActivity().removeHeaderView(tabContainerView,
                getResources().getDimensionPixelSize(R.dimen.sliding_tab_height) +
                        getResources().getDimensionPixelSize(R.dimen.elevation_layer1));
	}

	private final LoginStateListener serviceEventListener = new LoginStateListener() {
		@Override
		public void onLoginSuccess() {
			// Attachment, resumed state and host type are checked before the cast, so a login that
			// arrives while this fragment is not resumed changes nothing.
			if (isAdded() && isResumed() && getHostActivity() instanceof MainActivity) {
				((MainActivity) getHostActivity()).addHeaderView(tabContainerView,
                        getResources().getDimensionPixelSize(R.dimen.sliding_tab_height) +
                                getResources().getDimensionPixelSize(R.dimen.elevation_layer1), 0, true);
			}
		}
	};
}

/*
 * Supplies one discover tab fragment per DiscoverTab, choosing the fragment class from the tab's
 * pageType. Item ids are the page types, so fragment tags follow FragmentPagerAdapter's
 * "android:switcher:<viewId>:<id>" form keyed by type. getItem first looks for an existing
 * fragment under that tag, using mode as the view id, and creates a new one only when none is
 * found.
 */
package com.brivalor.discover.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivalor.discover.v4.fragment.CategoryFragment;
import com.brivalor.discover.v4.fragment.DynamicEventFragment;
import com.brivalor.discover.v5.fragment.FeaturedFragment;
import com.brivalor.discover.v5.podcast.fragment.PodcastFragment;
import com.brivalor.discover.model.page.DiscoverTab;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPagerAdapter extends FragmentPagerAdapter {
	private List<DiscoverTab> pages;
	private FragmentManager fragmentManager;
	private int mode;

	public DiscoverPagerAdapter(FragmentManager fm, int mode) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		fragmentManager = fm;
		this.mode = mode;
		pages = new ArrayList<>();
	}

	public DiscoverPagerAdapter(FragmentManager fm, DiscoverPagerAdapter pagerAdapter , int mode) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		fragmentManager = fm;
		this.mode = mode;
		// Shares the other adapter's page list rather than copying it, so setPages on either
		// adapter changes both.
		pages = pagerAdapter.pages;
	}

	public Fragment findFragment(int parentId, int position) {
		String fragmentTag = makeFragmentName(parentId, getItemId(position));
		return fragmentManager.findFragmentByTag(fragmentTag);
	}

	private String makeFragmentName(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}

	private Fragment createFragment(int pageType) {
		Fragment fragment = null;
		Bundle arg = new Bundle();
		// Types 200, 300 and 400 all map to DynamicEventFragment; an unlisted type returns null
		// with no arguments set.
		switch (pageType) {
			case 100:
				fragment = new FeaturedFragment();
				arg.putInt("0", pageType);
				break;

			case 200:
			case 300:
			case 400:
				fragment = new DynamicEventFragment();
				arg.putInt("0", pageType);
				break;

			case 500:
				fragment = new CategoryFragment();
				arg.putInt("0", pageType);
				break;
			case 600:
				fragment = new PodcastFragment();
				arg.putInt("0", pageType);
				break;
		}
		if (fragment != null && !fragment.isAdded()) {
			fragment.setArguments(arg);
		}
		return fragment;
	}

	public int getPageType(int position) {
		return pages.get(position).pageType;
	}

	public boolean isEmpty() {
		return pages.isEmpty();
	}

	public void setPages(List<DiscoverTab> pages) {
		this.pages.clear();
		this.pages.addAll(pages);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Out-of-range positions return null here and -1 from getItemId.
		if (pages.size() <= position) {
			return null;
		}
		DiscoverTab tab = pages.get(position);
		Fragment fragment = findFragment(mode, position);
		if (fragment == null) {
			fragment = createFragment(tab.pageType);
		}
		return fragment;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// POSITION_NONE makes the ViewPager treat every item as changed on notifyDataSetChanged,
		// so tabs are rebuilt after setPages.
		return POSITION_NONE;
	}

	@Override
	public long getItemId(int position) {
		if (pages.size() <= position) {
			return -1;
		}
		// The base implementation returns its argument, so the id is the page type rather than the
		// position.
		return super.getItemId(pages.get(position).pageType);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pages.get(position).title;
	}
}

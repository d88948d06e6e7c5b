/*
 * Backs a tab pager with one fragment per PageState: pageType 0 gives LanriVexTopFragment and 1
 * gives DjsFragment. getItem first looks up an existing fragment by a tag built like
 * FragmentPagerAdapter's "android:switcher:<id>:<itemId>" and creates one only when none is found.
 * getPageTitle resolves string resources and also writes them back into the PageState.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged makes the pager rebuild its
 * pages.
 */
package com.brivalor.lanrivex.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivalor.lanrivex.fragment.DjsFragment;
import com.brivalor.lanrivex.fragment.LanriVexTopFragment;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.R;

import java.util.ArrayList;
import java.util.List;

public class LanriVexPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private FragmentManager fragmentManager;
    private List<PageState> pages = new ArrayList<>();
    /**
     * Used as the view-id slot of the fragment tag in findFragment, so lookups only match
     * fragments registered under that same number.
     */
    private int currentPosition;

    public LanriVexPagerAdapter(Context context, FragmentManager fm, int currentPosition) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        this.currentPosition = currentPosition;
    }

    private Fragment newFragment(int pageType) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        // Page types other than 0 and 1 give a null fragment; for the others the type is stored in
        // the arguments under the key "0".
        switch (pageType) {
            case 0:
                fragment = new LanriVexTopFragment();
                bundle.putInt("0", pageType);
                break;
            case 1:
                fragment = new DjsFragment();
                bundle.putInt("0", pageType);
                break;
        }

        // A newly built fragment is never added yet, so this check passes whenever a fragment was
        // created.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    private String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    public Fragment findFragment(int position) {
        // getItemId is not overridden here, so the base implementation supplies the id used in the
        // tag.
        String name = makeFragmentName(currentPosition, getItemId(position));
        return fragmentManager.findFragmentByTag(name);
    }

    public boolean isPagesEmpty() {
        return pages.isEmpty();
    }

    public void clearPages() {
        pages.clear();
    }

    public void setPages(List<PageState> items) {
        this.pages.clear();
        this.pages.addAll(items);
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        final PageState page = pages.get(position);
        Fragment fragment = findFragment(position);
        if (fragment == null) {
            fragment = newFragment(page.pageType);
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager recreate pages after setPages followed by
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final PageState page = pages.get(position);
        // The -1 values mark an unknown page type. Such a page gets an empty title and its name
        // and key are left unchanged.
        int titleRes = -1;
        int mixPanelRes = -1;
        switch (page.pageType) {
            case 0:
                titleRes = R.string.lanrivex_top;
                mixPanelRes = R.string.lanrivex_mixpanel_tab_top;
                break;
            case 1:
                titleRes = R.string.lanrivex_djs;
                mixPanelRes = R.string.lanrivex_mixpanel_tab_djs;
                break;
        }

        if (mixPanelRes > 0) {
            // Side effect: the page's name is set to the resolved analytics string each time the
            // title is asked for.
            page.name = this.context.getString(mixPanelRes);
        }

        // The assignment both stores the resolved title in page.key and returns it.
        return (titleRes > 0) ?
                page.key = this.context.getString(titleRes) :  "";
    }
}

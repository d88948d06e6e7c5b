/*
 * Feeds a pager one NotificationListFragment2 for each NotificationTab, and takes page titles from
 * the tab names. Every fragment gets the same title and flags, and only the tab_type argument
 * differs between pages. setTabs replaces the list and tells the pager that the count changed.
 */
package com.brivalor.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivalor.library.app.AppHelper;
import com.brivalor.service.object.NotificationTab;
import com.brivalor.ui.fragment.NotificationListFragment2;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * The constructor replaces this initial empty list with its own argument.
     */
    private ArrayList<NotificationTab> tabs = new ArrayList<>();
    private String title;

    public TabPagerAdapter(FragmentManager fm, String title, ArrayList tabs) {
        super(fm);
        this.title = title;
        this.tabs = tabs;
    }

    public void setTabs(ArrayList tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // getItem builds a new fragment on each call and attaches the arguments before returning
        // it, so the fragment can read its tab type once it is created.
        Bundle args = new Bundle();
        args.putBoolean("nested_in_tab", true);
        args.putBoolean("nested_in_sliding_tab", true);
        args.putBoolean("disable_home_up", true);
        args.putString("title", title);
        args.putString("tab_type", tabs.get(position).type);
        Fragment fragment = NotificationListFragment2.newInstance();
        fragment.setArguments(args);
        AppHelper.setAnimationType(-1);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }
}

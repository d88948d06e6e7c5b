/*
 * Pages through photo URLs with FragmentStatePagerAdapter, one page per list entry, creating a
 * PhotoItemFragment from each position and its URL.
 */
package com.brivalor.lanrivex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivalor.lanrivex.fragment.PhotoItemFragment;
import com.brivalor.service.object.PhotoUrl;

import java.util.List;

public class LanriVexPagerAdapter2 extends FragmentStatePagerAdapter {

    private List<PhotoUrl> photoUrls;

    public LanriVexPagerAdapter2(FragmentManager manager, List<PhotoUrl> photoUrls) {
        super(manager);
        this.photoUrls = photoUrls;
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoItemFragment.newInstance(position, photoUrls.get(position).url);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE makes the pager drop and recreate every page on
        // notifyDataSetChanged, so the pages follow the current list.
        return POSITION_NONE;
    }

}

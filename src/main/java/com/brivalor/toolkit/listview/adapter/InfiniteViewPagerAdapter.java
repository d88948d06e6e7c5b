package com.brivalor.toolkit.listview.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A PagerAdapter over a list of items whose pages are views. With the carousel effect each page
 * takes 80% of the width, so the next one shows at the side.
 */
public abstract class InfiniteViewPagerAdapter extends PagerAdapter {
    private final ArrayList<Object> items;
    private final boolean carouselEffect;

    public InfiniteViewPagerAdapter(ArrayList<Object> items, boolean carouselEffect) {
        this.items = items;
        this.carouselEffect = carouselEffect;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public float getPageWidth(int position) {
        return carouselEffect ? 0.8f : 1f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

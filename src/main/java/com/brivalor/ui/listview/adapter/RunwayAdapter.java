/*
 * Feeds a ViewPager with one image page per runway item, through a base adapter built on the items
 * list and a true flag. Each page inflates its own layout, has its background loaded from the
 * item's image URL and is added to the pager container; every indicator slot uses the same
 * selector drawable.
 */
package com.brivalor.ui.listview.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivalor.library.network.api.RunwayListAPI;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.listview.adapter.InfiniteViewPagerAdapter;
import com.brivalor.ui.viewPagerIndicator.IndicatorProvider;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class RunwayAdapter extends InfiniteViewPagerAdapter implements IndicatorProvider {
	private Activity activity;
	private KKImageManager imageManager;
	
	public RunwayAdapter(Activity activity, ArrayList<RunwayListAPI.RunwayItem> runwayItems) {
		super((ArrayList) runwayItems, true);
		this.activity = activity;
		// The second argument is null here, while the list adapters pass the cipher from Crypto.
		imageManager = new KKImageManager(activity, null);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Static image manager cleanup runs before each new page is built.
		KKImageManager.gc();

		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.fragment_runway, null);
		ImageView viewRunwayItem = (ImageView)view.findViewById(R.id.view_runway);

		imageManager.updateViewBackground(viewRunwayItem, ((RunwayListAPI.RunwayItem)getItem(position)).imageUrl, null, -1);
		
		((ViewPager)container).addView(view,0);
		
		// The page view is added at index 0 of the pager and is itself returned as the key object
		// for this position.
		return view;
	}

	@Override
	public int getIndicatorIconRes(int index) {
		return R.drawable.selector_icon_runway_indicator;
	}
}

/*
 * Feeds a looping ViewPager of runway images. A non-empty list reports Integer.MAX_VALUE pages,
 * and each page position maps to an item by taking it modulo the real count. Callers can start at
 * getCenterOffset and pass positions through normalizePosition so scrolling stays away from either
 * end. Each page inflates one image view, loads it with Glide at the size set by setImageSize, and
 * reports clicks to the listener.
 */
package com.brivalor.discover.v4.eventcards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.RunwayData;
import com.brivalor.ui.viewPagerIndicator.IndicatorProvider;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.List;

class RunwayPagerAdapter extends PagerAdapter implements IndicatorProvider {
	interface OnItemClickListener {
		public void onItemClick(RunwayData runway);
	}

	private List<RunwayData> items;
	private OnItemClickListener listener;
	private int imageWidth;
	private int imageHeight;

	RunwayPagerAdapter(ArrayList<RunwayData> items) {
		this.items = items;
	}

	public int getRealCount() {
		return items.size();
	}

	// Start of a whole cycle of items in the middle of the virtual range.
	int getCenterOffset() {
		// With 3 items, MAX_VALUE / 3 / 2 is 357913941, and times 3 that gives 1073741823, a
		// multiple of 3, so it maps to item 0. An empty list makes this divide by zero.
		int count = getRealCount();
		return (Integer.MAX_VALUE / count / 2) * count;
	}

	@Override
	public int getIndicatorIconRes(int position) {
		return AppResources.Drawable2.selector_ic_runway_indicator;
	}

	RunwayData getItem(int position) {
		int index = position % getRealCount();
		return items.get(index);
	}

	void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		final RunwayData item = getWrappedItem(position);
		final View view = LayoutInflater.from(container.getContext()).inflate(AppResources.Layout2.item_mih_multiple_runway_v3, container, false);
		ImageView imageView = (ImageView) view.findViewById(AppResources.Id.view_runway);

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is looked up again from the captured page position at the moment of the
				// click.
				RunwayData item = getWrappedItem(position);
				if (listener != null) {
					listener.onItemClick(item);
				}
			}
		});

		// Strips a trailing '#' and any digits after it. If nothing remains, a fixed accessibility
		// string is used instead.
		String subtitle = item.subtitle.replaceAll("#[0-9]*$", "");
		imageView.setContentDescription(TextUtils.isEmpty(subtitle) ? imageView.getContext().getString(ResourceIds.StringIds.acc_view_runway) : subtitle);
		// Uses the width and height last passed to setImageSize. Pages created earlier keep the
		// values they were given, and both fields start at 0.
		GlideImageLoader.forContext(container.getContext())
				.load(item.body.url)
				.builder()
				.setResize(imageWidth, imageHeight)
				.setPlaceholderResource(view.getContext(), ResourceIds.Drawables.bg_default_image_rectangle)
				.loadInto(imageView);
		container.addView(view, 0);
		return view;
	}

	void setImageSize(int width, int height) {
		imageWidth = width;
		imageHeight = height;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	// Pages loop endlessly, so a non-empty list reports the largest possible count.
	@Override
	public int getCount() {
		if (getRealCount() == 0) {
			return 0;
		}

		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// Pages are keyed by their own view, because instantiateItem returns the inflated view.
		return view == object;
	}

	// Moves positions close to either end of the virtual range back to the centre.
	int normalizePosition(int position) {
		if (position > Integer.MAX_VALUE - 100 || position < 100) {
			// With 3 items, position 50 gives 50 % 3 = 2, and adding the centre offset 1073741823
			// gives 1073741825, which shows the same item.
			position %= getRealCount();
			position += getCenterOffset();
		}
		return position;
	}

	private RunwayData getWrappedItem(int position) {
		int index = position % getRealCount();
		return items.get(index);
	}
}

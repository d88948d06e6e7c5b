/*
 * Runs an endless carousel of at most six upcoming items. It reports Integer.MAX_VALUE pages
 * whenever it has items and maps each virtual position onto the list by modulo, so swiping past
 * the last item wraps to the first. Each page is inflated fresh with the item's image, title,
 * optional badge and start time, and the page view is itself the key the pager tracks. Clicks go
 * to the listener from setListener, which must be set before any page is clicked.
 */
package com.brivalor.lanrivex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.PagerAdapter;


import com.brivalor.service.image.GlideImageLoader;
import com.tortenia.brivalor.android.AppResources;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class UpcomingPagerAdapter extends PagerAdapter {

    public interface PagerListener {
        void onSourceClick(int sourceId);
        void onEntryClick(long entryId, String title);
    }

    private List<app.media.LanriVexItem> items;
    private final int maxItems = 6;
    private PagerListener listener;

    public UpcomingPagerAdapter(
            List<app.media.LanriVexItem> items
    ) {
        this.items = items;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is treated as removed on notifyDataSetChanged, so all visible pages are
        // rebuilt from the current items.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private int getRealPosition(int position) {
        // With four items, virtual position 10 maps to index 2.
        return position % getRealCount();
    }

    private app.media.LanriVexItem getItemAt(int position) {
        return items.get(getRealPosition(position));
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    // Moves positions close to either end of the virtual range back near the middle
    int normalizePosition (int position) {
        // With four items getMiddleOffset is 1073741820, so position 50 becomes 50 % 4 +
        // 1073741820 = 1073741822, still index 2.
        if(position > Integer.MAX_VALUE - 100 || position < 100)
            position = (position % getRealCount() + getMiddleOffset());
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getRealCount() {
        return items.size();
    }

    // First position of the list copy closest to the middle of the virtual range
    public int getMiddleOffset() {
        int count = getRealCount();
        // Integer division floors, so the result is a multiple of count and adding it keeps
        // position % count unchanged; count must be non-zero.
        return Integer.MAX_VALUE / count / 2 * count;
    }

    @Override
    public int getCount() {
        // Zero items means zero pages, so the pager never asks for a page and the modulo never
        // runs on an empty list.
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public void setItems(List<app.media.LanriVexItem> items) {
        this.items.clear();

        // Clears first, then copies at most maxItems; ten incoming items keep only the first six.
        // The pager is not notified.
        int size = Math.min(maxItems, items.size());
        for (int i = 0; i < size; i++) {
            this.items.add(items.get(i));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(
                AppResources.Layout2.item_lanrivex_upcoming,
                container, false);

        final app.media.LanriVexItem item = getItemAt(position);
        ImageView imageView = view.findViewById(AppResources.Id.view_dj_avatar);
        TextView nameLabel = view.findViewById(AppResources.Id.label_name);
        TextView timeLabel = view.findViewById(AppResources.Id.label_time);
        if (imageView != null) {
            // Only the exact shape "circle" gets a circular crop and a round placeholder; null or
            // any other value gets the square ones.
            if ("circle".equals(item.shape)) {
                GlideImageLoader.with(context).load(item.imageUrl).build()
                        .setPlaceholderResource(context, AppResources.Drawable2.ic_profile_default_avatar_circle)
                        .circleCrop(context)
                        .loadInto(imageView);
            } else {
                GlideImageLoader.with(context).load(item.imageUrl).build()
                        .setPlaceholderResource(context, AppResources.Drawable2.ic_profile_default_avatar)
                        .loadInto(imageView);
            }
        }

        nameLabel.setText(item.title);
        if (item.active) {
            Drawable badgeIcon = VectorDrawableCompat.create(context.getResources(),
                    AppResources.Drawable2.ic_userbadge_16, null);
            // The badge goes in the right-hand compound slot of the name label.
            nameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, badgeIcon, null);
        } else {
            nameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // A start time of zero or below hides the time label.
        if (item.startTimeMs > 0) {
            // Formats with the device's default locale as weekday, month/day and 24-hour time.
            final String displayDate = new SimpleDateFormat("E MM/dd・HH:mm", Locale.getDefault()).format(item.startTimeMs);
            timeLabel.setText(displayDate);
            timeLabel.setVisibility(View.VISIBLE);
        } else {
            timeLabel.setVisibility(View.GONE);
        }
        // Index 0 puts the new page first among the container's children.
        container.addView(view, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemType 1 reports the source id; every other type reports the entry id and
                // title.
                if (item.itemType == 1) {
                    listener.onSourceClick(item.sourceId);
                } else {
                    listener.onEntryClick(item.entryId, item.title);
                }
            }
        });

        return view;
    }

    public void setListener(PagerListener listener) {
        this.listener = listener;
    }
}

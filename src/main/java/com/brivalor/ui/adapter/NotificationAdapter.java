/*
 * Lists notification messages in a RecyclerView through the HeaderFooterAdapter hooks. Each
 * message's coverShape string picks one of three view types. createDataViewHolder uses the type to
 * pad circular covers, and bindDataViewHolder uses it again to choose how the cover image is
 * loaded. Rows show the title, a date, a kind label and a background that differs between read and
 * unread messages. A tap hands the message to MessageClickListener, and setItems replaces the list
 * and redraws all rows.
 */
package com.brivalor.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.builder.GlideBitmapBuilder;
import com.brivalor.service.object.NotificationMessage;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.HeaderFooterAdapter;
import com.brivalor.ui.listener.MessageClickListener;
import com.tortenia.brivalor.android.AppResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class NotificationAdapter extends HeaderFooterAdapter {
    private ArrayList<NotificationMessage> items = new ArrayList<>();
    /**
     * Built once with the device's default locale and reused by every bind. It formats a date as a
     * four-digit year, then a two-digit month and a two-digit day, separated by slashes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    public NotificationAdapter(BaseActivity activity, ArrayList items) {
        super(activity);
        this.items = items;
    }

    @Override
    protected int getDataItemCount() {
        return items.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // Matching is exact and case sensitive: "circle" gives TYPE_CIRCLE, "square" gives
        // TYPE_SQUARE, and anything else, including "Circle" or null, gives TYPE_DEFAULT. Calling
        // equals on the constant keeps a null coverShape from throwing.
        if ("circle".equals(items.get(position).coverShape)) {
            return NotificationViewTypes.TYPE_CIRCLE;
        } else if ("square".equals(items.get(position).coverShape)) {
            return NotificationViewTypes.TYPE_SQUARE;
        } else {
            return NotificationViewTypes.TYPE_DEFAULT;
        }
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        NotificationMessage data = items.get(position);
        NotificationHolder holder = (NotificationHolder) viewHolder;
        Resources resources = activity.getResources();

        holder.title.setText(data.title);
        holder.time.setText(dateFormat.format(data.datetime));
        holder.type.setText(data.kindDesc);

        // Both branches set a background on every bind, because otherwise a recycled row would
        // keep the read or unread look of the message it showed before.
        if (data.read) {
            holder.itemView.setBackground(ResourcesCompat.getDrawable(resources, AppResources.Drawable2.selector_bg_listitem, null));
        } else {
            holder.itemView.setBackgroundColor(resources.getColor(ResourceIds.ColorRes.section_background));
        }

        // One builder is made here, and only one of the three branches below finishes it.
        GlideBitmapBuilder loader = GlideImageLoader.forActivity(activity).load(data.cover).build();

        // The view type picks the loader: circle uses dontAnimate, default uses setRoundedCorners16, and
        // square loads plainly.
        if (viewType == NotificationViewTypes.TYPE_CIRCLE) {
            loader.dontAnimate(activity).loadInto(holder.cover);
        } else if (viewType == NotificationViewTypes.TYPE_DEFAULT) {
            loader.setRoundedCorners16(activity).loadInto(holder.cover);
        } else {
            loader.loadInto(holder.cover);
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        NotificationHolder holder = new NotificationHolder(LayoutInflater.from(activity).inflate(AppResources.Layout2.layout_notification_message, parent, false));
        View itemView = holder.itemView;
        Resources resources = activity.getResources();

        itemView.setOnClickListener(new NotificationClickListener(holder));

        // Padding depends only on the view type, so it is set once when the holder is created.
        // RecyclerView reuses a holder only for rows of the same type, so the circle padding never
        // reaches square or default rows.
        if(viewType == NotificationViewTypes.TYPE_CIRCLE) {
            int padding = resources.getDimensionPixelSize(AppResources.DimenIds.listitem_notification_circular_padding);
            holder.cover.setPadding(padding, padding, padding, padding);
        }

        return holder;
    }

    public void setItems(ArrayList<NotificationMessage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class NotificationClickListener extends ItemClickListener {
        NotificationClickListener(RecyclerView.ViewHolder viewHolder) {
            super(viewHolder);
        }

        @Override
        public void onItemClick(int position, View view) {
            // A position at or past the end of items, which can happen after setItems shortens the
            // list, makes the click do nothing instead of throwing.
            if (position >= items.size()) {
                return;
            }

            NotificationMessage data = items.get(position);
            new MessageClickListener(activity, data).onClick(view);
        }
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView time;
        TextView type;

        public NotificationHolder(View v) {
            super(v);
            this.cover = (ImageView) itemView.findViewById(AppResources.Id.view_cover);
            this.title = (TextView) itemView.findViewById(AppResources.Id.label_title);
            this.time = (TextView) itemView.findViewById(AppResources.Id.label_time);
            this.type = (TextView) itemView.findViewById(AppResources.Id.label_type);
        }
    }

    /**
     * These three values are what getDataItemViewType returns, and both createDataViewHolder and
     * bindDataViewHolder compare the view type against them.
     */
    public static class NotificationViewTypes extends ViewType {
        public static final int TYPE_CIRCLE = 0;
        public static final int TYPE_SQUARE = 1;
        public static final int TYPE_DEFAULT = 2;
    }
}

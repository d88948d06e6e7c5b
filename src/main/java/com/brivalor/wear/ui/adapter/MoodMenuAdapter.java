package com.brivalor.wear.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivalor.wear.ui.view.CenteredListItemLayout;
import com.brivalor.wear.ui.view.CircleMaskImageView;
import com.tortenia.brivalor.android.R;

/**
 * Lists the main menu: each row shows the title, icon and circle colour at its index of the three
 * arrays. A click is reported by row position.
 */
public class MoodMenuAdapter extends WearableListView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final int[] titleResIds;
    private final int[] iconResIds;
    private final int[] colorResIds;
    private boolean ambient = false;
    AdapterView.OnItemClickListener itemClickListener;

    // The row position is the view tag that onBindViewHolder sets.
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos = (Integer) view.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, view, pos, pos);
            }
        }
    };

    public MoodMenuAdapter(Context context, int[] titleResIds, int[] iconResIds, int[] colorResIds) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.titleResIds = titleResIds;
        this.iconResIds = iconResIds;
        this.colorResIds = colorResIds;
    }

    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WearableListView.ViewHolder(inflater.inflate(R.layout.layout_list_item, null));
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder holder, int pos) {
        CenteredListItemLayout layout = (CenteredListItemLayout) holder.itemView.findViewById(R.id.view_container);
        CircleMaskImageView imageView = (CircleMaskImageView) holder.itemView.findViewById(R.id.view_image);
        TextView label = (TextView) holder.itemView.findViewById(R.id.label_name);
        imageView.setCircleColor(context.getResources().getColor(colorResIds[pos]));
        imageView.setImageResource(iconResIds[pos]);
        label.setText(titleResIds[pos]);

        holder.itemView.setTag(pos);
        holder.itemView.setOnClickListener(clickListener);

        label.setTextColor(ambient ? Color.WHITE : context.getResources().getColor(R.color.layout_list_item_text));
        layout.setAmbient(ambient);
    }

    @Override
    public int getItemCount() {
        return titleResIds.length;
    }
}

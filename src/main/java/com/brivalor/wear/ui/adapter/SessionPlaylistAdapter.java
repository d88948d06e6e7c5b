/*
 * Wearable list adapter that shows the session's playlists as rows, each with a fixed playlist
 * icon on a coloured circle and the playlist name. setData replaces the collection and redraws
 * every row, and setAmbient switches the label text to white for ambient mode. Row clicks reach
 * the AdapterView listener through PlaylistItemClickListener, which reads the position back from
 * the row tag.
 */
package com.brivalor.wear.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivalor.wear.ui.activity.SessionPlaylistActivity;
import com.brivalor.wear.ui.model.PlaylistCollection;
import com.brivalor.wear.ui.view.CenteredListItemLayout;
import com.brivalor.wear.ui.view.CircleMaskImageView;
import com.tortenia.brivalor.android.R;

public class SessionPlaylistAdapter extends WearableListView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    private View.OnClickListener clickListener = new PlaylistItemClickListener(this);
    private PlaylistCollection data;
    private boolean ambient = false;
    /**
     * Read by PlaylistItemClickListener; when null, row clicks are ignored.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public SessionPlaylistAdapter(SessionPlaylistActivity context, PlaylistCollection data) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Swaps in a new collection and rebinds all rows; a null collection leaves the list empty.
     */
    public void setData(PlaylistCollection data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public boolean isAmbient() {
        return ambient;
    }

    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Every row uses the same layout, so viewType is not consulted.
     */
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WearableListView.ViewHolder(inflater.inflate(R.layout.layout_list_item, null));
    }

    public void onBindViewHolder(WearableListView.ViewHolder holder, int pos) {
        CenteredListItemLayout layout = (CenteredListItemLayout) holder.itemView.findViewById(R.id.view_container);
        CircleMaskImageView imageView = (CircleMaskImageView) holder.itemView.findViewById(R.id.view_image);
        TextView label = (TextView) holder.itemView.findViewById(R.id.label_name);
        imageView.setCircleColor(context.getResources().getColor(R.color.bg_color_playlist));
        imageView.setImageResource(R.drawable.icon_playlist);
        // A null entry leaves the label text unchanged, while the icon and circle colour are still
        // set.
        if (data != null && data.playlists.get(pos) != null) {
            label.setText(data.playlists.get(pos).name);
        }

        // The position tag is what the click listener reads to report which row was tapped.
        holder.itemView.setTag(pos);
        holder.itemView.setOnClickListener(clickListener);

        if(!ambient) {
            label.setTextColor(context.getResources().getColor(R.color.layout_list_item_text));
        } else {
            label.setTextColor(Color.WHITE);
        }
        layout.setAmbient(ambient);
    }

    @Override
    public int getItemCount() {
        // The list shows zero rows until a collection is set.
        return data != null ? data.playlists.size(): 0;
    }

}

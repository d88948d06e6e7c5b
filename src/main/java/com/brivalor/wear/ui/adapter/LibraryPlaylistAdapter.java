package com.brivalor.wear.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivalor.wear.ui.model.PlaylistItem;
import com.brivalor.wear.ui.view.CenteredListItemLayout;
import com.brivalor.wear.ui.view.CircleMaskImageView;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/**
 * Lists the playlists of the given list, each row showing the playlist icon and name; a click is
 * reported by row position. When loading is enabled, a loading row follows the playlists. In
 * library mode the icons take the My Library colour.
 */
public class LibraryPlaylistAdapter extends WearableListView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<PlaylistItem> data;
    private boolean ambient = false;
    private boolean libraryMode = false;
    private boolean loadingEnabled = false;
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

    public LibraryPlaylistAdapter(Context context, ArrayList<PlaylistItem> data) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setLibraryMode(boolean libraryMode) {
        this.libraryMode = libraryMode;
    }

    public void setLoadingEnabled(boolean enabled) {
        this.loadingEnabled = enabled;
    }

    public boolean isLoadingEnabled() {
        return loadingEnabled;
    }

    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? ListViewType.VIEW_TYPE_LOADING : ListViewType.VIEW_TYPE_ITEM;
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ListViewType.VIEW_TYPE_ITEM) {
            return new WearableListView.ViewHolder(inflater.inflate(R.layout.layout_list_item, null));
        } else {
            return new WearableListView.ViewHolder(inflater.inflate(R.layout.layout_list_item_loading, null));
        }
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder holder, int pos) {
        if (holder.getItemViewType() == ListViewType.VIEW_TYPE_LOADING) {
            return;
        }
        CenteredListItemLayout layout = (CenteredListItemLayout) holder.itemView.findViewById(R.id.view_container);
        CircleMaskImageView imageView = (CircleMaskImageView) holder.itemView.findViewById(R.id.view_image);
        TextView label = (TextView) holder.itemView.findViewById(R.id.label_name);
        imageView.setCircleColor(context.getResources().getColor(
                libraryMode ? R.color.bg_color_my_library : R.color.bg_color_playlist));
        imageView.setImageResource(R.drawable.icon_playlist);
        label.setText(data.get(pos).name);

        holder.itemView.setTag(pos);
        holder.itemView.setOnClickListener(clickListener);

        label.setTextColor(ambient ? Color.WHITE : context.getResources().getColor(R.color.layout_list_item_text));
        layout.setAmbient(ambient);
    }

    @Override
    public int getItemCount() {
        return loadingEnabled ? data.size() + 1 : data.size();
    }
}

/*
 * Supplies a RecyclerView with related content through LoadMoreAdapter: TitleListItem entries
 * become title rows, ClickablePlaylistItem entries become square cards with the playlist name, the
 * owner's nickname and the cover, and ClickableObjectItem entries become square cards with the
 * name, the artist name and the album art. getCustomViewType maps an entry's class to a type,
 * createItemViewHolder inflates the layout for that type, and onBindItemView casts the holder by
 * its type and fills it. The list given to the constructor is shared with the base class and also
 * kept as an ArrayList of ListItem, so it must be an ArrayList at runtime.
 */
package com.brivalor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.listItem.ClickableObjectItem;
import com.brivalor.ui.listItem.ClickablePlaylistItem;
import com.brivalor.ui.listItem.ListItem;
import com.brivalor.ui.listItem.TitleListItem;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.List;

public class RelatedAdapter extends LoadMoreAdapter {

    /**
     * Ids returned by getCustomViewType and matched in createItemViewHolder and onBindItemView.
     */
    public static class ViewTypes {
        public static final int TYPE_TITLE = 1;
        public static final int TYPE_SQUARE = 2;
        public static final int TYPE_SQUARE_DETAIL = 3;
    }

    private ArrayList<ListItem> items;
    private Context context;

    public RelatedAdapter(Context context, List<?> list) {
        super(list);
        // The cast is unchecked for the element type, so a non-ListItem entry fails only when it
        // is later cast during binding.
        items = (ArrayList<ListItem>) list;
        this.context = context;
    }

    @Override
    public int getDataCount() {
        return super.getDataCount();
    }

    /**
     * Entries that match none of the three classes fall back to the base class's type.
     */
    @Override
    protected int getCustomViewType(int position) {
        if (items.get(position) instanceof ClickableObjectItem)
            return ViewTypes.TYPE_SQUARE_DETAIL;
        else if (items.get(position) instanceof ClickablePlaylistItem)
            return ViewTypes.TYPE_SQUARE;
        else if (items.get(position) instanceof TitleListItem)
            return ViewTypes.TYPE_TITLE;
        return super.getCustomViewType(position);
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's own view type, so the holder and the entry at this position
        // must have been typed the same way.
        if (viewHolder.getItemViewType() == ViewTypes.TYPE_TITLE) {
            TitleViewHolder holder = (TitleViewHolder) viewHolder;
            TitleListItem item = (TitleListItem) items.get(position);
            holder.title.setText(item.title);
        } else if (viewHolder.getItemViewType() == ViewTypes.TYPE_SQUARE) {
            SquareViewHolder holder = (SquareViewHolder) viewHolder;
            ClickablePlaylistItem item = (ClickablePlaylistItem)items.get(position);
            holder.title.setText(item.item.getName());
            holder.subtitle.setText(item.item.getUser().nickname);
            GlideImageLoader.forContext(context).loadUrl(item.item.getCoverUrl())
                    .build().loadInto(holder.icon);
            // holder.itemView is the holder's own field, looked up by the item_view id, which
            // hides the ViewHolder root of the same name, so the click goes on that child view.
            holder.itemView.setOnClickListener(item.clickListener);
        } else if (viewHolder.getItemViewType() == ViewTypes.TYPE_SQUARE_DETAIL) {
            SquareDetailViewHolder holder = (SquareDetailViewHolder) viewHolder;
            ClickableObjectItem item = ((ClickableObjectItem)items.get(position));
            holder.title.setText(item.item.name);
            holder.subtitle.setText(item.item.artist.artistName);
            // Album art is requested from the album object rather than a URL, with a default small
            // image as the placeholder.
            GlideImageLoader
                    .forContext(context)
                    .loadAlbum(item.item, 160)
                    .build()
                    .setPlaceholderResource(context, ResourceIds.Drawables.bg_default_image_small)
                    .loadInto(holder.icon);
            holder.itemView.setOnClickListener(item.clickListener);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Both square types inflate the same layout and differ only in how onBindItemView fills
        // it; a type not listed here yields null.
        if (viewType == ViewTypes.TYPE_TITLE) {
            return new TitleViewHolder(inflater.inflate(AppResources.Layout2.listview_item_releated_title, parent, false));
        } else if (viewType == ViewTypes.TYPE_SQUARE) {
            return new SquareViewHolder(inflater.inflate(AppResources.Layout2.listview_item_releated_square_item, parent, false));
        } else if (viewType == ViewTypes.TYPE_SQUARE_DETAIL) {
            return new SquareDetailViewHolder(inflater.inflate(AppResources.Layout2.listview_item_releated_square_item, parent, false));
        }
        return null;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.Id.label_title);
        }
    }

    /**
     * The public itemView field hides RecyclerView.ViewHolder.itemView, so code using
     * holder.itemView through this type gets the item_view child, not the root.
     */
    static class SquareViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;

        public ImageView explicitIcon;
        public View itemView;
        public SquareViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(AppResources.Id.view_icon);
            title = (TextView) view.findViewById(AppResources.Id.label_title);
            subtitle = (TextView) view.findViewById(AppResources.Id.label_subtitle);
            explicitIcon = (ImageView) view.findViewById(AppResources.Id.view_explicit);
            itemView = view.findViewById(AppResources.Id.item_view);
        }
    }

    /**
     * Makes the same view lookups as SquareViewHolder, and its itemView field hides the root in
     * the same way.
     */
    static class SquareDetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;

        public ImageView explicitIcon;
        public View itemView;
        public SquareDetailViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(AppResources.Id.view_icon);
            title = (TextView) view.findViewById(AppResources.Id.label_title);
            subtitle = (TextView) view.findViewById(AppResources.Id.label_subtitle);
            explicitIcon = (ImageView) view.findViewById(AppResources.Id.view_explicit);
            itemView = view.findViewById(AppResources.Id.item_view);
        }
    }
}

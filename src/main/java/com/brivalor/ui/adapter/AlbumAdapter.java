/*
 * Fills a list view with album rows from a list of clickable items, reading each row's album from
 * the item's item field. getView inflates a row only when no recycled view is given and caches its
 * child views in an AlbumRowHolder stored as the view's tag. On every call it rebinds the checkbox
 * (delete mode only), explicit marker, colours, enabled state, subtitle, title and cover image.
 * The row mode and subtitle mode are fixed at construction, and selection state comes from the
 * inherited selections.
 */
package com.brivalor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.Album;
import com.brivalor.ui.listItem.ClickableObjectItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class AlbumAdapter extends SelectableAdapter {
    private Context context;
    private int subtitleMode;
    private ArrayList<ClickableObjectItem> albums;


    /**
     * The caller's list is kept by reference, so getCount follows later changes to it, while the
     * superclass receives only the count at construction time.
     */
    public AlbumAdapter(Context context, ArrayList<ClickableObjectItem> albums, int mode, int subtitleMode) {
        super(mode, albums.size());
        this.context = context;
        this.albums = albums;
        this.subtitleMode = subtitleMode;
    }

    @Override
    public ClickableObjectItem getItem(int i) {
        return albums.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an album's id changes if the list is reordered.
        return i;
    }

    @Override
    public int getCount() {
        return albums.size();
    }
    
    @Override
    public boolean isEmpty() {
        if (albums.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View contentView, ViewGroup group) {
        Album album = albums.get(position).item;
        AlbumRowHolder holder;

        // Child lookups by id run only when a new row is inflated. The layout is chosen by mode,
        // and the checkbox exists only in the delete layout.
        if (contentView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (mode) {
                case AlbumMode.MODE_DELETE:
                    contentView = inflater.inflate(R.layout.listview_item_delete_album, group, false);
                    break;
                default:
                    contentView = inflater.inflate(R.layout.listview_item_with_square_icon, group, false);
                    break;
            }
            holder = new AlbumRowHolder();
            holder.checkBox = contentView.findViewById(R.id.checkbox_select);
            holder.iconView = contentView.findViewById(R.id.view_icon);
            holder.titleView = contentView.findViewById(R.id.label_title);
            holder.subTitleView = contentView.findViewById(R.id.label_sub_title);
            holder.explicitIcon = contentView.findViewById(R.id.view_explicit);
            contentView.setTag(holder);

        } else {
            holder = (AlbumRowHolder) contentView.getTag();
        }

        // The checkbox tag carries the row position so a handler on the checkbox can map a toggle
        // back to its index in the selections.
        if (mode == AlbumMode.MODE_DELETE) {
            holder.checkBox.setChecked(selections.get(position));
            holder.checkBox.setTag(position);
        }

        if (album.isExplicit) {
            holder.explicitIcon.setVisibility(View.VISIBLE);
        } else {
            holder.explicitIcon.setVisibility(View.GONE);
        }

        // Unauthorized rows get the dimmer colour on both labels and are disabled. A list row
        // marked clickable handles its own touches, so the list's item-click callback does not
        // fire for it.
        if (album.isAuthorized) {
            holder.titleView.setTextColor(context.getResources().getColor(com.brivalor.service.R.color.text));
            holder.subTitleView.setTextColor(context.getResources().getColor(com.brivalor.service.R.color.sub_text));
            contentView.setEnabled(true);
            contentView.setClickable(false);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(com.brivalor.service.R.color.sub_text));
            holder.subTitleView.setTextColor(context.getResources().getColor(com.brivalor.service.R.color.sub_text));
            contentView.setEnabled(false);
            contentView.setClickable(true);
        }

        // Subtitle mode 0 shows the artist name and 2 shows the date. Any other value joins both
        // with a slash, as artist/date.
        switch (subtitleMode) {
            case 0:
                holder.subTitleView.setText(album.artist.artistName);
                break;
            case 2:
                holder.subTitleView.setText(album.date);
                break;
            default:
                holder.subTitleView.setText(album.artist.artistName + "/" + album.date);
                break;
        }
        holder.titleView.setText(album.name);

        // The cover load runs on every bind, including for recycled rows, so a reused row's image
        // is replaced with this album's cover, with the small default image as placeholder.
        GlideImageLoader
                .forContext(context)
                .loadAlbum(album, 160)
                .build()
                .setPlaceholderResource(context, com.brivalor.service.R.drawable.bg_default_image_small)
                .loadInto(holder.iconView);

        return contentView;
    }

    static class AlbumRowHolder {
        CheckBox checkBox;
        ImageView iconView;
        TextView titleView;
        TextView subTitleView;
        ImageView explicitIcon;
    }

    /**
     * Only MODE_DELETE changes the layout and checkbox binding here; every other value uses the
     * square-icon row.
     */
    public static class AlbumMode {
        public static final int MODE_DEFAULT = 0;
        public static final int MODE_DELETE = 1;
        public static final int MODE_SELECT = 2;
    }
}

/*
 * Binds a list of artists to a ListView-style adapter, showing each artist's name and photo in a
 * row. Rows are recycled: a holder stored in the row's tag caches the two child views, so
 * inflating and looking up views happen only when no convertView is supplied. The list passed in
 * is kept by reference, so later changes to it appear only after the adapter is told its data
 * changed.
 */
package com.brivalor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.builder.GlideBitmapBuilder;
import com.brivalor.service.object.Artist;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class ArtistAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Artist> items;

    public ArtistAdapter(Context context, ArrayList<Artist> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Artist getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow positions rather than artists when the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Artist artist = getItem(position);
        ArtistViewHolder holder;

        // A new row is inflated and its views cached once; a recycled row gets the same holder
        // back from its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // while leaving it to the list to attach the row.
            convertView = inflater.inflate(AppResources.Layout2.listview_item_artist,
                    parent, false);

            holder = new ArtistViewHolder();
            holder.icon = (ImageView) convertView.findViewById(AppResources.Id.view_icon);
            holder.name = (TextView) convertView.findViewById(AppResources.Id.label_name);
            convertView.setTag(holder);
        } else {
            holder = (ArtistViewHolder) convertView.getTag();
        }

        holder.name.setText(artist.artistName);
        // The photo is requested on every bind, including recycled rows, so each row loads its
        // current artist's image; artist.photoInfo must be non-null here.
        GlideBitmapBuilder builder = GlideImageLoader.forContext(context).loadUrl(artist.photoInfo.url).build();
        // The placeholder is set up from a colour resource, the circle_border dimension and a
        // default artist drawable before the image goes into the icon view.
        builder.withPlaceholderSize(context,
                context.getResources().getColor(ResourceIds.ColorRes.black_A10),
                context.getResources().getDimensionPixelSize(
                        AppResources.DimenIds.circle_border)).setPlaceholderResource(context, ResourceIds.Drawables.bg_default_artist_circle_small)
                .loadInto(holder.icon);

        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return items.size() == 0;
    }

    /**
     * Cached child views of one row, kept in the row's tag.
     */
    class ArtistViewHolder {
        TextView name;
        ImageView icon;
    }
}

/*
 * Binds MyBoxPlaylist items to rows showing name, description, a star rating, a rating count and a
 * small cover image. getView builds the row and its ViewHolder only when no recycled row is
 * offered, then rebinds all five views for the position. The rating bar value is the playlist's
 * rating multiplied by the bar's star count. The count text comes from a format string resource.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxPlaylist;
import com.brivalor.toolkit.image.KKImageManager;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MyBoxPlaylistAdapter extends BaseAdapter {
    class ViewHolder {
        ImageView viewIcon;
        RatingBar ratingBar;
        TextView labelName;
        TextView labelDescription;
        TextView labelRatingTimes;
    }

    private Context context;
    private ArrayList<MyBoxPlaylist> items;
    private KKImageManager imageManager;

    public MyBoxPlaylistAdapter(Context context, ArrayList<MyBoxPlaylist> items) {
        this.context = context;
        this.items = items;

        imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Goes through getItem, so the item comes from the same list that getCount reports on.
        final MyBoxPlaylist playlist = getItem(position);
        View rowView = null;
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.listview_item_mybox_playlist, parent, false);

            holder = new ViewHolder();
            holder.viewIcon = (ImageView) rowView.findViewById(R.id.view_icon);
            holder.labelName = (TextView) rowView.findViewById(R.id.label_name);
            // This view's id comes from the library module's R class, not the app's.
            holder.labelDescription = (TextView) rowView.findViewById(com.brivalor.library.R.id.label_description);
            holder.ratingBar = (RatingBar) rowView.findViewById(R.id.rating_bar);
            holder.labelRatingTimes = (TextView) rowView.findViewById(R.id.label_rating_times);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        holder.labelName.setText(playlist.name);
        holder.labelDescription.setText(playlist.description);
        // The rating is scaled by the number of stars: a rating of 0.8 on a five-star bar sets 4.0
        // stars, and 0 leaves the bar empty.
        holder.ratingBar.setRating(playlist.rating * holder.ratingBar.getNumStars());
        // The count is turned into a string and placed into mybox_shared_playlist_rating_count by
        // String.format, so the resource needs a string placeholder; a count of 12 is passed as
        // "12".
        holder.labelRatingTimes.setText(String.format(
                context.getResources().getString(R.string.mybox_shared_playlist_rating_count),
                Integer.toString(playlist.ratingCount)));

        // imageUrl70 fills the icon, with icon_default_album_small as the fallback.
        imageManager.updateViewBackground(holder.viewIcon, playlist.imageUrl70, null, R.drawable.icon_default_album_small);

        return rowView;
    } // getView

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        return (items.size() == 0);
    }

    @Override
    public MyBoxPlaylist getItem(int position) {
        return items.get(position);
    } // getItem


}

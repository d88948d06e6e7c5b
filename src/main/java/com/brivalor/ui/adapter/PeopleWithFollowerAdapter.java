/*
 * Fills AdapterView rows with the name and round avatar of each FollowingInfo in a list. A new row
 * stores its holder in its tag, and a recycled row reads the holder back. Unlike the other list
 * adapters here, it accepts a null list, which counts as zero rows and as empty. Its fields are
 * protected, so subclasses can reach the context and data.
 */
package com.brivalor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.FollowingInfo;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class PeopleWithFollowerAdapter extends BaseAdapter {
    protected Context context;
    protected ArrayList<FollowingInfo> items;

    public PeopleWithFollowerAdapter(Context context, ArrayList<FollowingInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FollowingInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the view asks for no positions, and getView and
        // getItem never index the null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        PeopleWithFollowerHolder holder;
        // Reads through getItem rather than the field, so a subclass that overrides getItem also
        // changes what each row shows.
        final FollowingInfo item = getItem(position);

        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(AppResources.Layout2.listview_item_people_with_follower, parent, false);

            holder = new PeopleWithFollowerHolder();
            holder.cover = (ImageView) v.findViewById(AppResources.Id.view_icon);
            holder.name = (TextView) v.findViewById(AppResources.Id.label_name);

            v.setTag(holder);
        } else {
            holder = (PeopleWithFollowerHolder) v.getTag();
        }

        // The name and avatar are set on every bind, overwriting whatever a recycled row showed
        // before.
        holder.name.setText(item.getName());

        GlideImageLoader.forContext(context).load(item.getImageUrl()).build()
                .setPlaceholderResource(context, AppResources.Drawable2.ic_profile_default_avatar_circle)
                .dontAnimate(context)
                .loadInto(holder.cover);

        return v;
    }

    @Override
    public boolean isEmpty() {
        // Agrees with getCount: a null list and an empty list both count as empty.
        return items == null || items.size() == 0;
    }

    class PeopleWithFollowerHolder {
        ImageView cover;
        TextView name;
    }
}

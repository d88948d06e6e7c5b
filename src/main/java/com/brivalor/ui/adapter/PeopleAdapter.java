/*
 * Builds AdapterView rows for a list of ClickableUserProfileItem entries, each row showing a
 * user's avatar and nickname. A new row stores its PeopleHolder in its tag, and a recycled row
 * reads the holder back. Each bind resets the name, the avatar load and the click handling, so
 * nothing carries over from the previous user. Each item carries its own click listener, which the
 * row uses only when the user has a real id.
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
import com.brivalor.service.object.UserProfile;
import com.brivalor.ui.listItem.ClickableUserProfileItem;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

public class PeopleAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ClickableUserProfileItem> items;

    public PeopleAdapter(Context context, ArrayList<ClickableUserProfileItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ClickableUserProfileItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        PeopleHolder holder;
        // The user is read before the view check, so an out-of-range position throws before any
        // layout is inflated.
        UserProfile user = items.get(i).item;

        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(AppResources.Layout2.listview_item_people, viewGroup, false);

            holder = new PeopleHolder();
            holder.cover = (ImageView) v.findViewById(AppResources.Id.view_icon);
            holder.name = (TextView) v.findViewById(AppResources.Id.label_name);

            v.setTag(holder);
        } else {
            holder = (PeopleHolder) v.getTag();
        }

        // An empty nickname shows the unnamed-user string instead of a blank label.
        if (user.nickname.length() == 0) {
            holder.name.setText(context.getString(ResourceIds.StringIds.unnamed_user));
        } else {
            holder.name.setText(user.nickname);
        }

        // withPlaceholderSize gets the black_A10 color and the circle_border dimension in pixels,
        // and then the circular default artist image is set as the placeholder.
        GlideImageLoader.forContext(context).load(user.avatarUrl).build()
                .withPlaceholderSize(context, context.getResources().getColor(ResourceIds.ColorRes.black_A10), context.getResources().getDimensionPixelSize(AppResources.DimenIds.circle_border))
                .setPlaceholderResource(context, ResourceIds.Drawables.bg_default_artist_circle_big)
                .loadInto(holder.cover);

        // Only users with an id get the item's click listener
        if (user.userId != -1L) {
            v.setOnClickListener(items.get(i).clickListener);
        } else {
            // A userId of -1 marks a user with no id. The listener must be cleared and
            // clickability turned off because a recycled row may still hold the listener of the
            // user it showed before.
            v.setOnClickListener(null);
            v.setClickable(false);
        }

        return v;
    }

    @Override
    public boolean isEmpty() {
        // Checks the list directly, which agrees with getCount returning zero.
        return items.isEmpty();
    }

    class PeopleHolder {
        ImageView cover;
        TextView name;
    }
}

/*
 * Binds MyBoxUserListItem entries to rows showing each user's nickname and a circular avatar
 * loaded from avatarUrl150. getView inflates listview_item_people and caches its two views in a
 * ViewHolder only for new rows; recycled rows reuse that holder and are rebound in full. Count,
 * item and id come straight from the items list, which must not be null, and an item's id is its
 * position.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxUser;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.CircularImageView;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MyBoxUserListAdapter extends BaseAdapter {

    class ViewHolder {
        CircularImageView viewIcon;
        TextView labelName;
    }

    private Context context;
    private ArrayList<MyBoxUserListItem> items;
    private KKImageManager imageManager;

    public MyBoxUserListAdapter(Context context, ArrayList<MyBoxUserListItem> items) {
        this.context = context;
        this.items = items;
        imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // rowView starts as convertView, so a recycled row is returned as is once its holder has
        // been rebound.
        MyBoxUser myboxUser = this.items.get(position).content;
        View rowView = convertView;
        ViewHolder holder = null;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.listview_item_people, parent, false);

            holder = new ViewHolder();
            holder.viewIcon = (CircularImageView) rowView.findViewById(R.id.view_icon);
            holder.labelName = (TextView) rowView.findViewById(R.id.label_name);
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty nickname shows the unnamed_user string instead. A null nickname would throw
        // here.
        if (myboxUser.nickname.length() == 0) {
            holder.labelName.setText(context.getString(R.string.unnamed_user));
        } else {
            holder.labelName.setText(myboxUser.nickname);
        }
        // icon_default_people_small is the fallback avatar.
        imageManager.updateViewBackground(holder.viewIcon, myboxUser.avatarUrl150, null, R.drawable.icon_default_people_small);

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
        return items.isEmpty();
    }

    @Override
    public MyBoxUserListItem getItem(int position) {
        return items.get(position);
    } // getItem

}

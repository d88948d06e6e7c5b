/*
 * Binds MyBoxUserListItem entries to rows showing the user's nickname, fbNickname, an avatar, and
 * add or sent buttons chosen by friendStatus. getView inflates the row and caches its views in a
 * ViewHolder only for new rows. It attaches the single click listener given to the constructor to
 * every add button. Each bind stores the row's user as the add button's tag, so that shared
 * listener can tell which user was clicked. Every visibility is set on each bind because rows are
 * recycled.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxUser;
import com.brivalor.library.object.MyBoxUserFromFacebook;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.CircularImageView;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MyBoxFacebookImportListAdapter extends BaseAdapter {

    class ViewHolder {
        CircularImageView viewIcon;
        TextView labelName;
        TextView labelFacebookName;
        Button buttonAdd;
        Button buttonSent;
    }

    private Context context;
    private ArrayList<MyBoxUserListItem> items;
    private KKImageManager imageManager;
    /**
     * Supplied by the caller and shared by every row's add button; the user for a click is
     * available from the clicked button's tag.
     */
    private View.OnClickListener buttonAddClickListener;

    public MyBoxFacebookImportListAdapter(Context context, ArrayList<MyBoxUserListItem> items, View.OnClickListener buttonAddClickListener) {
        this.context = context;
        this.items = items;
        this.buttonAddClickListener = buttonAddClickListener;
        imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item's content must be of the MyBoxUser subtype cast to below, or the casts throw
        // ClassCastException.
        MyBoxUser myboxUser = this.items.get(position).content;
        View rowView = convertView;
        ViewHolder holder = null;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.listview_item_fb_import_friend, parent, false);

            holder = new ViewHolder();
            holder.viewIcon = (CircularImageView) rowView.findViewById(R.id.view_icon);
            holder.labelName = (TextView) rowView.findViewById(R.id.label_name);
            holder.labelFacebookName = (TextView) rowView.findViewById(R.id.label_fb_name);
            holder.buttonAdd = (Button) rowView.findViewById(R.id.button_friend_status_add);
            // The listener is set once, when the row is built; only the tag changes when the row
            // is reused.
            holder.buttonAdd.setOnClickListener(buttonAddClickListener);
            holder.buttonSent = (Button) rowView.findViewById(R.id.button_friend_status_sent);
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, including reused rows, so the tag always matches the user now shown
        // rather than the one the row was built for.
        holder.buttonAdd.setTag((MyBoxUserFromFacebook) myboxUser);

        // friendStatus 0 shows only the add button, 2 shows only the sent button, and any other
        // value hides both. INVISIBLE keeps their space in the layout.
        if (((MyBoxUserFromFacebook) myboxUser).friendStatus == 0) {
            holder.buttonAdd.setVisibility(View.VISIBLE);
        } else {
            holder.buttonAdd.setVisibility(View.INVISIBLE);
        }

        if (((MyBoxUserFromFacebook) myboxUser).friendStatus == 2) {
            holder.buttonSent.setVisibility(View.VISIBLE);
        } else {
            holder.buttonSent.setVisibility(View.INVISIBLE);
        }

        // An empty nickname falls back to the unnamed_user string. The nickname must not be null,
        // since length() is called on it.
        if (myboxUser.nickname.length() == 0) {
            holder.labelName.setText(context.getString(R.string.unnamed_user));
        } else {
            holder.labelName.setText(myboxUser.nickname);
        }
        holder.labelFacebookName.setText(((MyBoxUserFromFacebook) myboxUser).fbNickname);
        imageManager.updateViewBackground(holder.viewIcon, ((MyBoxUserFromFacebook) myboxUser).avatarUrlFacebook, null, R.drawable.icon_default_people_small);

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
    public MyBoxUserListItem getItem(int position) {
        return items.get(position);
    } // getItem

}

/*
 * Binds users whose content is a MyBoxUserDetail to rows with avatar, nickname, follower count and
 * a now-playing line. Followable rows show the now-playing text, the full-strength name colour and
 * icon, and an on or off follower icon depending on followMeController. Other rows hide the text
 * and are dimmed. Every styled property is set in both branches because rows are recycled. Count
 * and emptiness treat a null list as empty, and MyBoxUserFriendAdapter builds on this class
 * through the protected fields.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxUserDetail;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.CircularImageView;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MyBoxUserWithDescriptionListAdapter extends BaseAdapter {
    class ViewHolder {
        CircularImageView viewIcon;
        TextView labelName;
        TextView labelDescription;
        TextView labelFollowCount;
    }

    protected Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null; getCount
     * and isEmpty handle that case.
     */
    protected ArrayList<MyBoxUserListItem> items = new ArrayList<>();
    private KKImageManager imageManager;

    public MyBoxUserWithDescriptionListAdapter(Context context, ArrayList<MyBoxUserListItem> items) {
        this.context = context;
        this.items = items;
        imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyBoxUserListItem peopleItem = getItem(position);
        // Items must carry MyBoxUserDetail content, or this cast throws ClassCastException.
        MyBoxUserDetail userInfo = (MyBoxUserDetail) peopleItem.content;
        View rowView = convertView;
        ViewHolder holder = null;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.listview_item_people_with_follower, parent, false);

            holder = new ViewHolder();
            holder.viewIcon = (CircularImageView) rowView.findViewById(R.id.view_icon);
            holder.labelName = (TextView) rowView.findViewById(R.id.label_name);
            holder.labelDescription = (TextView) rowView.findViewById(com.brivalor.library.R.id.label_description);
            holder.labelFollowCount = (TextView) rowView.findViewById(R.id.label_follow_count);
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.labelName.setText(userInfo.nickname);
        imageManager.updateViewBackground(holder.viewIcon, peopleItem.content.avatarUrl75, null, R.drawable.icon_default_people_small);

        // A count of zero or less hides the label with GONE, so it takes no space. A count of 3
        // shows "3".
        if (userInfo.followerCount > 0) {
            holder.labelFollowCount.setVisibility(View.VISIBLE);
            holder.labelFollowCount.setText(String.valueOf(userInfo.followerCount));
        } else {
            holder.labelFollowCount.setVisibility(View.GONE);
        }

        if (userInfo.followable) {
            holder.labelDescription.setVisibility(View.VISIBLE);

            // The follower icon is "on" only when this user's msno equals
            // followMeController.getFollowingId().
            if (userInfo.msno == BrivaLorService.followMeController.getFollowingId()) {
                holder.labelFollowCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_listitem_follower_on), null, null, null);
            } else {
                holder.labelFollowCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_listitem_follower_off), null, null, null);
            }

            // An empty track name shows the idling string. Otherwise the line reads the track
            // name, a hyphen, then the album's artist name, so track "Song" by "Artist" gives
            // "Song-Artist".
            if (userInfo.nowPlayingTrack.name.equals("")) {
                holder.labelDescription.setText(R.string.idling);
            } else {
                holder.labelDescription.setText(userInfo.nowPlayingTrack.name + "-" + userInfo.nowPlayingTrack.album.artist.name);
            }

            holder.labelName.setTextColor(Color.parseColor("#4D4D4D"));
            // Alpha is reset to 255 here because a recycled row may have been dimmed to 100 out of
            // 255 for a non-followable user.
            holder.viewIcon.getBackground().setAlpha(255);

        } else {
            holder.labelDescription.setVisibility(View.GONE);
            holder.labelName.setTextColor(Color.parseColor("#9EA1A7"));
            holder.viewIcon.getBackground().setAlpha(100);
        }

        return rowView;
    } // getView

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        return (null == items || 0 == items.size());
    }

    @Override
    public MyBoxUserListItem getItem(int position) {
        return items.get(position);
    } // getItem

}

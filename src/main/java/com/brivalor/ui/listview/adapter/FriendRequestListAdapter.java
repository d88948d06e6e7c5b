/*
 * Shows pending friend requests, one row per MyBoxUserListItem, with an avatar, a nickname and
 * accept and ignore buttons. getView binds each row and attaches new click listeners that receive
 * this adapter and the item. The listeners can then call remove() to drop a handled request from
 * the list and refresh. Avatars are loaded through a KKImageManager built with the cipher from
 * Crypto.getBitwiseComplementCipher().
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
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.CircularImageView;
import com.brivalor.ui.listItem.KKListItem;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.brivalor.ui.listener.FriendAcceptButtonClickListener;
import com.brivalor.ui.listener.FriendIgnoreButtonClickListener;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class FriendRequestListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor overwrites this empty list with the caller's list, so adapter and caller
     * share one list.
     */
    private ArrayList<MyBoxUserListItem> items = new ArrayList<MyBoxUserListItem>();
    private KKImageManager imageManager;
    
    public FriendRequestListAdapter(Context context, ArrayList<MyBoxUserListItem> items) {
        this.context =  context;
        this.items = items;
        // A single image manager per adapter serves every row's avatar.
        imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        final MyBoxUserListItem item = getItem(position);
        
        ViewHolder holder = null;
        // With only one layout, any recycled row can be reused with its cached holder and needs no
        // type check.
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listview_item_friend_request, parent ,false);

            holder = new ViewHolder();
            holder.viewIcon = (CircularImageView)view.findViewById(R.id.view_icon);
            holder.labelName = (TextView)view.findViewById(R.id.label_name);
            holder.buttonAccept = (Button)view.findViewById(R.id.button_accept);
            holder.buttonIgnore = (Button)view.findViewById(R.id.button_ignore);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        
        // The avatar URL is loaded into the icon's background, with icon_default_people_small
        // passed as the drawable resource argument.
        imageManager.updateViewBackground(holder.viewIcon, item.content.avatarUrl75, null, R.drawable.icon_default_people_small);
        holder.labelName.setText(item.content.nickname);
        
        // New listeners are created on every bind so that a recycled row's buttons act on the
        // request now shown, not the one the row held before.
        holder.buttonAccept.setOnClickListener(new FriendAcceptButtonClickListener(context, this, item));
        holder.buttonIgnore.setOnClickListener(new FriendIgnoreButtonClickListener(context, this, item));
        
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MyBoxUserListItem getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public boolean isEmpty() {
        if (items.size() == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * ArrayList.remove(Object) drops the first equal element and leaves the list unchanged if
     * there is none; the refresh runs in either case. Because the list is the caller's, the
     * removal is also visible through the caller's reference.
     */
    public void remove(KKListItem item){
    	items.remove(item);
    	notifyDataSetChanged();
    }
    
    /**
     * Caches the view lookups of one request row.
     */
    class ViewHolder {
        CircularImageView viewIcon;
        TextView labelName;
        Button buttonAccept;
        Button buttonIgnore;
    }

}

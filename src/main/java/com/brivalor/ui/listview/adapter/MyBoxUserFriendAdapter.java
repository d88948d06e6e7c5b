/*
 * Extends the described-user list so that an empty or null item list shows one message row saying
 * the user has no friends yet. In that case getCount reports a single row and getView returns the
 * shared message view. getItem and getItemId return null and -1.
 */
package com.brivalor.ui.listview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MyBoxUserFriendAdapter extends MyBoxUserWithDescriptionListAdapter {
    private BRIVALORMessageView viewEmpty;

    public MyBoxUserFriendAdapter(Context context, ArrayList<MyBoxUserListItem> items) {
        super(context, items);
        viewEmpty = new BRIVALORMessageView(context);
        viewEmpty.setEmptySingleTextView(context.getString(R.string.still_have_no_friends));
        viewEmpty.setFilledListView(286);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled message view is passed down as null. It carries no ViewHolder tag, so the
        // parent could not reuse it as a user row.
        return isItemsEmpty() ? viewEmpty : super.getView(position, convertView == viewEmpty ? null : convertView, parent);
    }

    @Override
    public MyBoxUserListItem getItem(int position) {
        return isItemsEmpty() ? null : super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return isItemsEmpty() ? -1 : super.getItemId(position);
    }

    @Override
    public int getCount() {
        return isItemsEmpty() ? 1 : super.getCount();
    }

    @Override
    public boolean isEmpty() {
        // Always false, because the message row stands in for the list's own empty view.
        return false;
    }

    private boolean isItemsEmpty() {
        return items == null || items.isEmpty();
    }
}

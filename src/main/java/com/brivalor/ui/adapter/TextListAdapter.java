/*
 * Shows TextListItem titles in one of two modes taken from SelectableAdapter. In mode 1 each row
 * has a checkbox driven by the inherited selections; in any other mode a new-item icon shows when
 * the item's selected flag is set. Rows are reused through a holder kept in the view tag.
 */
package com.brivalor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.ui.listItem.TextListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class TextListAdapter extends SelectableAdapter {
    private ArrayList<TextListItem> items;
    private Context context;

    public TextListAdapter(Context context, ArrayList<TextListItem> items, int mode) {
        // Passes SelectableAdapter the mode and the item count as it stands at construction.
        super(mode, items.size());

        this.context = context;
        this.items = items;
    }

    @Override
    public TextListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The layout is chosen only when a row is first inflated, so a recycled row keeps the
            // layout of the mode it was created in.
            if (mode == 1) {
                convertView = inflater.inflate(R.layout.listview_item_delete_no_icon, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.listview_item_no_icon, parent, false);
            }

            holder = new ListItemViewHolder();
            holder.checkBox = convertView.findViewById(R.id.checkbox_select);
            holder.titleLabel = convertView.findViewById(R.id.label_title);
            holder.newIcon = convertView.findViewById(R.id.view_isnew);
            convertView.setTag(holder);
        } else {
            holder = (ListItemViewHolder) convertView.getTag();
        }

        if (mode == 1) {
            // Checkbox state comes from the inherited selections, not from the item, and the row
            // position is stored as the checkbox tag so code reading the checkbox can find its
            // row.
            holder.checkBox.setChecked(selections.get(position));
            holder.checkBox.setTag(position);
        } else {
            // Outside mode 1 the item's selected flag drives the new icon; both branches set
            // visibility because row views are recycled.
            if (getItem(position).selected) {
                holder.newIcon.setVisibility(View.VISIBLE);
            } else {
                holder.newIcon.setVisibility(View.GONE);
            }
        }
        holder.titleLabel.setText(items.get(position).title);

        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return items.size() == 0;
    }

    class ListItemViewHolder {
        CheckBox checkBox;
        TextView titleLabel;
        ImageView newIcon;
    }
}

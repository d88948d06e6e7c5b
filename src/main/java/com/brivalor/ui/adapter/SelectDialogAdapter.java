/*
 * Lists a fixed array of strings as checkable rows in a selection dialog, reusing each row view
 * through a holder kept in the view's tag.
 */
package com.brivalor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.tortenia.brivalor.android.R;

public class SelectDialogAdapter extends ArrayAdapter {
    private String[] items;
    private LayoutInflater inflater;

    public SelectDialogAdapter(@NonNull Context context, String[] items) {
        // No objects are handed to ArrayAdapter, so getCount below takes the count from items
        // rather than the empty backing list.
        super(context, R.layout.listview_item_select_dialog);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.listview_item_select_dialog, null);

            holder = new SelectDialogViewHolder();
            // The layout's root view is itself cast to CheckedTextView, so that layout must have a
            // CheckedTextView at its root.
            holder.checkedLabel = (CheckedTextView) convertView;
            // The check mark drawable is set once, when a row is first inflated, and recycled rows
            // keep it.
            holder.checkedLabel.setCheckMarkDrawable(R.drawable.selector_ic_check_20_select);

            convertView.setTag(holder);
        } else {
            holder = (SelectDialogViewHolder) convertView.getTag();
        }

        holder.checkedLabel.setText(items[position]);
        return convertView;
    }

    /**
     * A single field that every getView call overwrites; it only carries the current row's holder
     * within that call.
     */
    SelectDialogViewHolder holder;

    class SelectDialogViewHolder {
        CheckedTextView checkedLabel;
    }
}

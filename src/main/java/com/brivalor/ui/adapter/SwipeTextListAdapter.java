/*
 * Shows a list of titled text rows in a RecyclerView, where each row can be swiped open to reveal
 * a delete button. Row counting, creation and binding go through the SwipeHeaderFooterAdapter
 * hooks getDataItemCount, createDataViewHolder and bindDataViewHolder, while the inherited
 * swipeManager keeps each row's open state. Taps on a row surface and on the delete button are
 * turned into data positions by subtracting the header count, then passed to the select and delete
 * listeners. The click handlers call those listeners directly, so both are expected to be set
 * before rows are tapped.
 */
package com.brivalor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.SwipeHeaderFooterAdapter;
import com.brivalor.ui.listItem.TextListItem;

import java.util.ArrayList;

public class SwipeTextListAdapter extends SwipeHeaderFooterAdapter {

    public interface OnItemSelectListener {
        void onItemSelected(int position, TextListItem item);
    }

    public interface OnItemDeleteListener {
        void onItemDeleted(int position, TextListItem item);
    }

    /**
     * Held by reference, not copied; setItems swaps it, and a null list counts as zero rows.
     */
    private ArrayList<TextListItem> items;
    private OnItemSelectListener selectListener;
    private OnItemDeleteListener deleteListener;

    public SwipeTextListAdapter(BaseActivity context, ArrayList<TextListItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected int getDataItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected void bindDataViewHolder(final RecyclerView.ViewHolder holder, final int position, int type) {
        // The position is used directly as an index into items, with no header offset applied
        // here.
        final TextListItem item = items.get(position);

        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Set on every bind because holders are recycled, so each reused row must take the current
        // swipeEnabled value.
        viewHolder.swipeLayout.setSwipeEnabled(swipeEnabled);
        // Both branches set the visibility, so a recycled row never keeps the badge from an
        // earlier selected item.
        if (item.selected) {
            viewHolder.newBadge.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.newBadge.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(items.get(position).title);
        // Hands the row view and its position to the swipe manager, which keeps the open state per
        // position.
        swipeManager.bind(holder.itemView, position);
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int type) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.tortenia.brivalor.android.AppResources.Layout2.listview_item_no_icon, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return com.tortenia.brivalor.android.AppResources.Id.layout_swipe;
    }

    public void setDeleteListener(OnItemDeleteListener listener) {
        deleteListener = listener;
    }

    public void setItems(ArrayList<TextListItem> items) {
        this.items = items;
        // Every row is rebound because the new list may differ in size and order.
        notifyDataSetChanged();
    }

    public void setSelectListener(OnItemSelectListener listener) {
        selectListener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public SwipeLayout swipeLayout;
        TextView titleView;
        CheckBox checkBox;
        ImageView newBadge;

        public ItemViewHolder(View itemView) {
            super(itemView);

            swipeLayout = (SwipeLayout) itemView.findViewById(com.tortenia.brivalor.android.AppResources.Id.layout_swipe);
            SwipeLayout surfaceView = swipeLayout;
            surfaceView.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition counts header rows, so the header count is subtracted;
                    // with one header, tapping the third visible row gives 2 - 1 = 1.
                    int position = getAdapterPosition() - getHeaderCount();
                    selectListener.onItemSelected(position, items.get(position));
                }
            });

            checkBox = (CheckBox) itemView.findViewById(com.tortenia.brivalor.android.AppResources.Id.checkbox_select);
            titleView = (TextView) itemView.findViewById(com.tortenia.brivalor.android.AppResources.Id.label_title);
            newBadge = (ImageView) itemView.findViewById(com.tortenia.brivalor.android.AppResources.Id.view_isnew);
            itemView.findViewById(com.tortenia.brivalor.android.AppResources.Id.button_delete_right)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = getAdapterPosition() - getHeaderCount();
                            deleteListener.onItemDeleted(position, items.get(position));
                            // This handler does not remove the entry from items itself; it only
                            // announces the removal at the adapter position, which still includes
                            // header rows.
                            notifyItemRemoved(getAdapterPosition());
                            // Closes every open row so no swiped-open state is left behind once
                            // the remaining rows shift up.
                            swipeManager.closeAllItems();
                        }
                    });

        }
    }
}

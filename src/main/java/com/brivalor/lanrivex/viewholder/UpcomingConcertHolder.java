/*
 * Row for an upcoming concert in the upcoming list. It builds on UserViewHolder's binding, adds a
 * tag label showing the item's subtitle, and reports taps on the row to the adapter's action
 * listener.
 */
package com.brivalor.lanrivex.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;


import com.brivalor.lanrivex.adapter.LanriVexUpcomingAdapter;
import com.tortenia.brivalor.android.AppResources;

public class UpcomingConcertHolder extends UserViewHolder {
    private TextView tagLabel;

    private UpcomingConcertHolder(@NonNull View itemView, LanriVexUpcomingAdapter.ItemActionListener listener) {
        super(itemView, listener);
        tagLabel = itemView.findViewById(AppResources.Id.label_tag);
    }

    public static UpcomingConcertHolder create(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent, LanriVexUpcomingAdapter.ItemActionListener listener) {
        View view = layoutInflater.inflate(AppResources.Layout2.item_lanrivex_upcoming_concert_detail, parent, false);
        return new UpcomingConcertHolder(view, listener);
    }

    @Override
    public void bind(int position, final app.media.LanriVexItem item) {
        super.bind(position, item);
        // An empty or null subtitle hides the tag with GONE so it takes no space. setText still
        // runs, which clears text left by an earlier bind.
        tagLabel.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
        tagLabel.setText(item.subtitle);
        // Set again on each bind, so a tap reports this item and not one from an earlier bind of
        // the recycled row.
        itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener2.onItemAction(item);
            }
        });
    }
}

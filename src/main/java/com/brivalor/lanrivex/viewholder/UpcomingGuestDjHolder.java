/*
 * Row for an upcoming guest DJ in the upcoming list. It builds on UserViewHolder's binding, marks
 * audio entries with a suffix and an icon on the subtitle, shows the owner id as the program name,
 * and reports taps on the row to the action listener.
 */
package com.brivalor.lanrivex.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;


import com.brivalor.lanrivex.adapter.LanriVexUpcomingAdapter;
import com.brivalor.service.ResourceIds;
import com.tortenia.brivalor.android.AppResources;

public class UpcomingGuestDjHolder extends UserViewHolder {
    private TextView programNameLabel;
    private VectorDrawableCompat audioIcon;
    private String pointText;

    private UpcomingGuestDjHolder(@NonNull View itemView, LanriVexUpcomingAdapter.ItemActionListener listener) {
        super(itemView, listener);
        programNameLabel = itemView.findViewById(AppResources.Id.label_program_name);
        // The icon and the suffix text are loaded once per holder through the base class context
        // and reused on every bind.
        audioIcon = VectorDrawableCompat.create(context.getResources(), AppResources.Drawable2.ic_lanrivex_tag_audiodj_gray, null);
        pointText = context.getString(ResourceIds.StringIds.lanrivex_point);
    }

    public static UpcomingGuestDjHolder create(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent, LanriVexUpcomingAdapter.ItemActionListener listener) {
        View view = layoutInflater.inflate(AppResources.Layout2.item_lanrivex_upcoming_guest_dj_detail, parent, false);
        return new UpcomingGuestDjHolder(view, listener);
    }

    @Override
    public void bind(int position, final app.media.LanriVexItem item) {
        super.bind(position, item);
        // The icon is cleared first because the holder is reused. Only an item whose description
        // equals "audio" gets it back, and the suffix is appended to the text the base bind has
        // just set.
        subtitleLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if ("audio".equals(item.description)) {
            subtitleLabel.setText(subtitleLabel.getText() + pointText);
            subtitleLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, audioIcon, null);
        }
        // String concatenation turns the numeric owner id into text, and the label shows that
        // number as it is.
        String programName = "" + item.ownerId;
        programNameLabel.setText(programName);
        itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener2.onItemAction(item);
            }
        });
    }
}

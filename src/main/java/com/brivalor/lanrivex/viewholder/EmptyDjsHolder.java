/*
 * Shows one message in a list row inflated from an empty-state layout. create builds the holder,
 * and setMessage writes text into the row's message label, looking the label up again on every
 * call.
 */
package com.brivalor.lanrivex.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortenia.brivalor.android.AppResources;

public class EmptyDjsHolder extends LanriVexViewHolder {

    public EmptyDjsHolder(@NonNull View view) {
        super(view);
    }

    public static EmptyDjsHolder create(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(AppResources.Layout2.item_lanrivex_djs_empty, parent, false);
        return new EmptyDjsHolder(view);
    }

    public void setMessage(String message) {
        TextView messageLabel = itemView.findViewById(AppResources.Id.layout_empty_message);
        messageLabel.setText(message);
    }
}

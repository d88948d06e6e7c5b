/*
 * Shows one upcoming program in a list: a rounded cover, the start time, the title, a host/guest
 * line and a subscribe toggle. The constructor looks up the views and reads the host, guest and
 * separator strings once. bind picks the Program at the given position, fills the views and
 * installs a SubscribeListener that updates the button and then passes the program to the
 * adapter's click listener.
 */
package com.brivalor.lanrivex.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.lanrivex.adapter.LanriVexGuestAdapter;
import com.brivalor.lanrivex.listener.SubscribeListener;
import com.brivalor.lanrivex.model.object.Program;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.ContentRef;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UpcomingProgramViewHolder extends LanriVexViewHolder {
    private LanriVexGuestAdapter.ItemClickListener adapterListener;

    protected Context context;

    private ImageView iconView;

    private ImageView subscribeButton;

    private TextView timeLabel;

    private TextView programNameLabel;

    private TextView guestLabel;

    /**
     * hostText and guestText are used as String.format patterns, so each needs a placeholder for
     * one argument.
     */
    private String hostText;
    private String guestText;
    private String separatorText;

    public UpcomingProgramViewHolder(View view, LanriVexGuestAdapter.ItemClickListener adapterListener) {
        super(view);
        this.adapterListener = adapterListener;
        this.context = view.getContext();
        iconView = view.findViewById(AppResources.Id.view_icon);
        subscribeButton = view.findViewById(AppResources.Id.button_subscribe);
        timeLabel = view.findViewById(AppResources.Id.label_time);
        programNameLabel = view.findViewById(AppResources.Id.label_program_name);
        guestLabel = view.findViewById(AppResources.Id.label_guest);

        hostText = context.getString(ResourceIds.StringIds.lanrivex_host);
        guestText = context.getString(ResourceIds.StringIds.lanrivex_guest);
        separatorText = context.getString(ResourceIds.StringIds.lanrivex_slash);
    }

    public static UpcomingProgramViewHolder create(LayoutInflater inflater, ViewGroup parent, LanriVexGuestAdapter.ItemClickListener listener) {
        View view = inflater.inflate(AppResources.Layout2.item_lanrivex_upcoming_program, parent, false);
        return new UpcomingProgramViewHolder(view, listener);
    }

    /**
     * position must be within upcomings, or get throws IndexOutOfBoundsException.
     */
    public void bind(List<Program> upcomings, int position) {
        this.position = position;
        final Program program = upcomings.get(position);
        GlideImageLoader
                .forContext(context)
                .load(program.imageUrl)
                .build()
                .setRoundedCorners(context, 16)
                .loadInto(iconView);

        // A startTime of 0 or below hides the time label instead of formatting it.
        if (program.startTime > 0) {
            String time = CryptoUtils.formatDate(program.startTime, "HH:mm");
            timeLabel.setText(time);
            timeLabel.setVisibility(View.VISIBLE);
        } else {
            timeLabel.setVisibility(View.GONE);
        }
        programNameLabel.setText(program.title);

        // Builds the host part only for a non-empty subtitle and the guest part only for non-empty
        // tags, with the separator only when both exist. For example, subtitle A with tags x and y
        // gives host(A), then the separator, then guest(joined tags); program.tags must not be
        // null.
        StringBuilder details = new StringBuilder();
        if (!TextUtils.isEmpty(program.subtitle)) {
            details.append(String.format(hostText, program.subtitle));
        }
        if (!program.tags.isEmpty()) {
            if (!TextUtils.isEmpty(details)) {
                details.append(separatorText);
            }
            details.append(String.format(guestText, CryptoUtils.joinTags(program.tags)));
        }
        // INVISIBLE keeps the line's height when there is nothing to show.
        guestLabel.setVisibility(TextUtils.isEmpty(details.toString()) ? View.INVISIBLE : View.VISIBLE);
        guestLabel.setText(details.toString());
        guestLabel.setSelected(true); // for scrolling text

        subscribeButton.setOnClickListener(new SubscribeListener() {
            @NotNull
            @Override
            public ContentRef getContentRef() {
                return program.playbackInfo;
            }

            @Override
            public void onSubscribeChanged(boolean subscribe) {
                subscribeButton.setSelected(subscribe);
                // The adapter's listener is notified with the program after the button's selection
                // changes.
                adapterListener.onItemClick(program);
            }
        });

        // The starting selection comes from playbackInfo.enabled, so playbackInfo must be
        // non-null.
        subscribeButton.setSelected(program.playbackInfo.enabled);
    }
}

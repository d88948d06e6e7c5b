/*
 * Binds one Program from a feed list to a program card, using the list's first element as the
 * LiveChannelInfo that supplies the host avatar, host name and channel id. The host, guest and
 * separator strings are loaded once in the constructor and combined into an info line during bind.
 * bind also loads the cover, formats the start time with an optional audio tag and wires two click
 * handlers. A card click calls listener.onInvited. The subscribe button's SubscribeListener writes
 * the new enabled flag into the program's playbackInfo and redraws the subscribe views.
 */
package com.brivalor.lanrivex.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.listener.SubscribeListener;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.object.LiveChannelInfo;
import com.brivalor.lanrivex.model.object.Program;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.ResourceIds.ColorRes;
import com.brivalor.service.ResourceIds.Drawables;
import com.brivalor.service.ResourceIds.StringIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.ContentRef;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.AppResources.Drawable2;
import com.tortenia.brivalor.android.AppResources.Id;
import com.tortenia.brivalor.android.AppResources.Layout2;

import java.util.List;

/**
 * This is for DJs' program cards
 */
public class ProgramCardViewHolder extends LanriVexViewHolder {
    private final String guestText;
    private final String hostText;
    private final String slashText;
    private ImageView djAvatar;
    private ImageView programCover;
    private TextView djNameLabel;
    private TextView topicLabel;
    private TextView nextProgramLabel;
    private TextView infoLabel;
    private View subscribeButton;
    private ImageView subscribeIcon;
    private TextView subscribeLabel;

    private ProgramCardViewHolder(View itemView, LanriVexLogger behavior, PageState page, InviteListener listener) {
        super(itemView, behavior, page, listener);
        bindViews(itemView);

        Context context = itemView.getContext();
        // The format strings are read once per holder, so bind does not look them up on every
        // call.
        hostText = context.getString(StringIds.lanrivex_host);
        guestText = context.getString(StringIds.lanrivex_guest);
        slashText = context.getString(StringIds.lanrivex_slash);
    }

    private void bindViews(View itemView) {
        djAvatar = (ImageView) itemView.findViewById(Id.view_dj_avatar);
        programCover = (ImageView) itemView.findViewById(Id.view_program_cover);
        topicLabel = (TextView) itemView.findViewById(Id.label_topic);
        infoLabel = (TextView) itemView.findViewById(Id.label_program_info);
        djNameLabel = (TextView) itemView.findViewById(Id.label_dj_name);
        nextProgramLabel = (TextView) itemView.findViewById(Id.label_next_program_info);
        subscribeButton = itemView.findViewById(Id.button_subscribe);
        subscribeIcon = (ImageView) itemView.findViewById(Id.icon_subscribe);
        subscribeLabel = (TextView) itemView.findViewById(Id.label_subscribe);
    }

    private void onCardClick(long channelId, LiveChannelInfo channelInfo, View view) {
        if (listener != null) {
            listener.onInvited(channelId, channelInfo.hostName);
        }
    }

    public static ProgramCardViewHolder create(LayoutInflater inflater, ViewGroup parent, LanriVexLogger behavior, PageState page, InviteListener listener) {
        return new ProgramCardViewHolder(inflater.inflate(Layout2.layout_lanrivex_card_program, parent, false), behavior, page, listener);
    }

    /**
     * The icon's selected state, the label text and the label color all follow ref.enabled, so
     * they stay consistent.
     */
    private void updateSubscriptionState(ContentRef ref) {
        subscribeIcon.setSelected(ref.enabled);
        subscribeLabel.setText(ref.enabled ? StringIds.lanrivex_subscribed : StringIds.lanrivex_subscribe);
        subscribeLabel.setTextColor(itemView.getContext().getResources().getColor(ref.enabled ? ColorRes.brivalor_stdblue_hc_60 : ColorRes.text));
    }

    public void bind(@NonNull final List<LanriVexItem> items, int position) {
        // The position is stored in the inherited field before the views are filled.
        this.position = position;

        // The list must hold a LiveChannelInfo at index 0 and a Program at position, otherwise
        // these casts throw.
        final LiveChannelInfo channelInfo = (LiveChannelInfo) items.get(0);
        final Program program = (Program) items.get(position);


        Context context = itemView.getContext();

        GlideImageLoader.forContext(context)
                .load(channelInfo.hostImageUrl)
                .build()
                .setPlaceholderResource(context, Drawable2.ic_profile_default_avatar_circle)
                .dontAnimate(context)
                .loadInto(djAvatar);

        if (!TextUtils.isEmpty(program.title)) {
            topicLabel.setText(program.title);
        } else {
            // An empty title is written explicitly, so a recycled holder does not keep an earlier
            // program's topic.
            topicLabel.setText("");
        }

        if (!TextUtils.isEmpty(program.coverUrl)) {
            GlideImageLoader.forContext(context)
                    .load(program.coverUrl)
                    .build()
                    .setPlaceholderResource(context, Drawables.bg_default_image_big)
                    .loadInto(programCover);
        } else {
            // Without a cover URL the default image is set directly, which also replaces any cover
            // left from earlier binds.
            programCover.setImageResource(Drawables.bg_default_image_big);
        }

        // The line is built from the host part (the subtitle) and the guest part (the joined
        // tags). The separator is added only when a host part comes before it. With only tags the
        // line is the guest part alone, and with neither part it is empty.
        String infoText = !TextUtils.isEmpty(program.subtitle) ? String.format(hostText, program.subtitle) : "";

        if (!program.tags.isEmpty()) {
            infoText += !TextUtils.isEmpty(infoText) ? slashText : "";
            infoText += String.format(guestText, CryptoUtils.joinTags(program.tags));
        }

        // INVISIBLE instead of GONE keeps the line's height, so the card layout does not shift
        // when it is empty.
        infoLabel.setVisibility(TextUtils.isEmpty(infoText) ? View.INVISIBLE : View.VISIBLE);
        infoLabel.setText(infoText);
        // Being selected is what lets a TextView set to marquee ellipsizing scroll its overflowing
        // text.
        infoLabel.setSelected(true);

        String nextProgramInfoText = CryptoUtils.formatDate(program.startTime, "HH:mm");
        VectorDrawableCompat audioDjTag = null;
        if ("audio".equals(program.channelName)) {
            // Audio programs get a separator character after the time and a gray audio DJ tag icon
            // at the end of the label.
            nextProgramInfoText += "\u30fb";
            audioDjTag = VectorDrawableCompat.create(context.getResources(), Drawable2.ic_lanrivex_tag_audiodj_gray, null);
        }
        // Passing null when the program is not audio removes any tag icon left on a recycled view.
        nextProgramLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, audioDjTag, null);
        nextProgramLabel.setText(String.format(context.getString(StringIds.lanrivex_upcoming_programs), nextProgramInfoText));

        djNameLabel.setText(channelInfo.hostName);

        final long channelId = channelInfo.channelId;

        itemView.setOnClickListener(view -> onCardClick(channelId, channelInfo, view));

        subscribeButton.setOnClickListener(new SubscribeListener() {
            @NonNull
            @Override
            public ContentRef getContentRef() {
                return program.playbackInfo;
            }

            // Writing the new state into playbackInfo means a later bind of the same Program shows
            // it without another lookup.
            @Override
            public void onSubscribeChanged(boolean newState) {
                program.playbackInfo.enabled = newState;
                updateSubscriptionState(program.playbackInfo);
            }
        });
        // Shows the current subscription state as soon as the card is bound, before any click.
        updateSubscriptionState(program.playbackInfo);
    }
}

/*
 * Shows one person or channel entry: a name with an optional trailing badge and a circular avatar.
 * A click reports the entry's card id and title to the invite listener. Both badge drawables are
 * created once per holder and reused on every bind. channelMode is fixed at creation and decides
 * whether any badge can appear.
 */
package com.brivalor.lanrivex.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.CardItem;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.AppResources;

public class PeopleViewHolder extends LanriVexViewHolder {
    private final Context context;
    private final boolean channelMode;
    private final ImageView avatarView;
    private final TextView nameLabel;
    private final PageState pageCallback;
    private final String pageKey;
    private final VectorDrawableCompat userBadge;
    private final VectorDrawableCompat channelBadge;

    private PeopleViewHolder(View itemView, boolean channelMode, LanriVexLogger behavior, PageState pageCallback, String pageKey, InviteListener listener) {
        super(itemView, behavior, pageCallback, listener);
        this.context = itemView.getContext();
        this.channelMode = channelMode;
        this.pageCallback = pageCallback;
        this.pageKey = pageKey;
        this.avatarView = itemView.findViewById(AppResources.Id.image_people_avatar);
        this.nameLabel = itemView.findViewById(AppResources.Id.label_people_name);
        // VectorDrawableCompat.create returns null if the resource cannot be inflated. A null
        // badge then simply shows no drawable.
        userBadge = VectorDrawableCompat.create(itemView.getContext().getResources(), AppResources.Drawable2.ic_userbadge_16, null);
        channelBadge = VectorDrawableCompat.create(itemView.getContext().getResources(), AppResources.Drawable2.ic_channelbadge_16, null);
    }

    private void onItemClick(CardItem item, View view) {
        // With no listener the click is ignored.
        if (this.listener != null) {
            // cardId must be decimal text. Long.parseLong throws NumberFormatException on null or
            // non-numeric input, and nothing here catches it.
            long cardId = Long.parseLong(item.cardId);
            this.listener.onInvited(cardId, item.title);
        }
    }

    @NonNull
    public static PeopleViewHolder create(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean channelMode, @NonNull LanriVexLogger behavior, @NonNull PageState pageCallback, @NonNull String pageKey, @NonNull InviteListener listener) {
        return new PeopleViewHolder(inflater.inflate(AppResources.Layout2.item_lanrivex_multiple_people, parent, false), channelMode, behavior, pageCallback, pageKey, listener);
    }

    public void bindData(CardItem item, int position) {
        nameLabel.setText(item.title);
        // When both flags are set, official wins and the channel badge is shown. Outside channel
        // mode neither flag matters.
        if (channelMode && item.official) {
            nameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, channelBadge, null);
        } else if (channelMode && item.hostOfficial) {
            nameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, userBadge, null);
        } else {
            // The drawables are cleared explicitly so a recycled view does not keep the badge from
            // an earlier item.
            nameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        GlideImageLoader.forContext(context)
                .load(item.imageUrl)
                .build()
                .circleCrop(context)
                .setPlaceholderResource(context, AppResources.Drawable2.ic_profile_default_avatar_circle)
                .dontAnimate(context)
                .loadInto(avatarView);

        // The listener is replaced on every bind so that a recycled view reports the item bound
        // most recently.
        itemView.setOnClickListener(view -> onItemClick(item, view));
    }
}

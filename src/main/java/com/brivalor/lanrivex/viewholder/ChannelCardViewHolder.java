/*
 * Binds a ChannelInfo item to a channel card showing the host avatar, name badge, title,
 * description, listener count and a play/stop button. create inflates the card layout and passes
 * the logger, page state and InviteListener up to LanriVexViewHolder. bind fills every view on
 * each call, because holders are reused for other items. It also re-attaches click handlers that
 * capture the current item: a card click goes to listener.onInvited and a play click goes to
 * listener.onLeft.
 */
package com.brivalor.lanrivex.viewholder;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.ChannelInfo;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.ResourceIds.PluralIds;
import com.brivalor.service.ResourceIds.StringIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.AppResources.Drawable2;
import com.tortenia.brivalor.android.AppResources.Id;
import com.tortenia.brivalor.android.AppResources.Layout2;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class ChannelCardViewHolder extends LanriVexViewHolder {
    private final ImageView avatar;
    private final TextView nameLabel;
    private final TextView titleLabel;
    private final TextView descriptionLabel;
    private final TextView countLabel;
    private final ImageView playButton;
    private final View djTag;
    private final Context context;
    /**
     * Both badges are built once per holder in the constructor and reused across binds.
     */
    private final VectorDrawableCompat userBadge;
    private final VectorDrawableCompat channelBadge;

    /**
     * Looked up from Koin once, when the holder is created.
     */
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);

    private ChannelCardViewHolder(View itemView, LanriVexLogger behavior, PageState page, InviteListener listener) {
        super(itemView, behavior, page, listener);
        context = itemView.getContext();
        avatar = (ImageView) itemView.findViewById(Id.image_people_avatar);
        djTag = itemView.findViewById(Id.view_audio_dj_tag);
        nameLabel = (TextView) itemView.findViewById(Id.label_people_name);
        titleLabel = (TextView) itemView.findViewById(Id.label_channel_title);
        descriptionLabel = (TextView) itemView.findViewById(Id.label_channel_description);
        countLabel = (TextView) itemView.findViewById(Id.label_lanrivex_count);
        playButton = (ImageView) itemView.findViewById(Id.button_play_stop);

        userBadge = VectorDrawableCompat.create(context.getResources(), Drawable2.ic_userbadge_16, null);
        channelBadge = VectorDrawableCompat.create(context.getResources(), Drawable2.ic_channelbadge_16, null);
    }

    private void onCardClick(long channelId, ChannelInfo channelInfo, View view) {
        if (listener != null) {
            // Passes the channel id together with the host name.
            listener.onInvited(channelId, channelInfo.hostName);
        }
    }

    private void onPlayClick(long channelId, View view) {
        if (listener != null) {
            listener.onLeft(channelId);
        }
    }

    public static ChannelCardViewHolder create(LayoutInflater inflater, ViewGroup parent, LanriVexLogger behavior, PageState page, InviteListener listener) {
        return new ChannelCardViewHolder(inflater.inflate(Layout2.item_lanrivex_djs_channel, parent, false), behavior, page, listener);
    }

    public void bind(final List<LanriVexItem> data, int position) {
        // The item at position must be a ChannelInfo, otherwise the cast throws.
        final ChannelInfo channelInfo = (ChannelInfo) data.get(position);

        djTag.setVisibility(channelInfo.live ? View.VISIBLE : View.GONE);
        nameLabel.setText(channelInfo.hostName);
        // An official channel shows the channel badge before a host-official user badge is
        // considered.
        if (channelInfo.official) {
            nameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, channelBadge, null);
        } else if (channelInfo.hostOfficial) {
            nameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, userBadge, null);
        } else {
            // The drawables are cleared so a recycled holder does not keep the badge of a previous
            // item.
            nameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        GlideImageLoader.forContext(context)
                .load(channelInfo.hostImageUrl)
                .build()
                .setPlaceholderResource(context, Drawable2.ic_profile_default_avatar_circle)
                .dontAnimate(context)
                .loadInto(avatar);

        // View.setForeground exists only from API 23, so older devices show the avatar without the
        // circular border.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            avatar.setForeground(ContextCompat.getDrawable(context, Drawable2.bg_border_circle_lanrivex_people_icon));
        }

        // The title falls back in order: the current program's title, then a non-empty
        // description, then the default topic string formatted with the host name.
        if (channelInfo.currentProgram != null) {
            titleLabel.setText(channelInfo.currentProgram.title);
        } else {
            if (channelInfo.description != null && channelInfo.description.length() > 0) {
                titleLabel.setText(channelInfo.description);
            } else {
                titleLabel.setText(String.format(context.getString(StringIds.lanrivex_default_topic), channelInfo.hostName));
            }
        }

        if (channelInfo.ownerName != null && channelInfo.ownerName.length() > 0) {
            descriptionLabel.setText(String.format("%s - %s", channelInfo.ownerName, channelInfo.ownerImageUrl));
        } else {
            descriptionLabel.setText(StringIds.broadcasting_live);
        }

        // A count of zero hides the label. Otherwise the count is passed twice, once to pick the
        // plural form and once as the format argument.
        if (channelInfo.listenerCount == 0) {
            countLabel.setVisibility(View.GONE);
        } else {
            countLabel.setVisibility(View.VISIBLE);
            countLabel.setText(context.getResources().getQuantityString(PluralIds.lanrivex_follow_count_lanrivex, channelInfo.listenerCount, channelInfo.listenerCount));
        }

        final long channelId = Long.parseLong(channelInfo.title);

        if (channelId == userInfo.getExpireTime()) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);

            // The button is selected, and its description reads "stop", only while the channel
            // controller is playing and its current id equals this channel id.
            boolean isPlayingThis = KKApp.channelController.isPlaying()
                    && channelId == KKApp.channelController.getCurrentUserId();
            playButton.setSelected(isPlayingThis);

            if (isPlayingThis) {
                playButton.setContentDescription(playButton.getContext().getString(StringIds.stop));
            } else {
                playButton.setContentDescription(playButton.getContext().getString(StringIds.follow_sign_button));
            }
        }

        // Both listeners are set again on every bind so that they capture this item's id and info
        // rather than a previous item's.
        itemView.setOnClickListener(view -> onCardClick(channelId, channelInfo, view));

        playButton.setOnClickListener(view -> onPlayClick(channelId, view));
    }
}

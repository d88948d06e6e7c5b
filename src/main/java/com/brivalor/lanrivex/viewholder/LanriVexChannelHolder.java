/*
 * Renders one channel card from a ChannelInfo item. create inflates the card layout; the
 * constructor caches the child views, sets the topic's minimum lines and the side margins, and
 * builds two badge drawables. bind then fills every view for one list position and wires the
 * clicks. Taps on the card and on the follow button go to the shared InviteListener with the host
 * id; when that listener is null they do nothing. Playing state is read from the app-wide channel
 * controller only at bind time, so the card shows a later change only after it is bound again.
 */
package com.brivalor.lanrivex.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.ChannelInfo;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class LanriVexChannelHolder extends LanriVexViewHolder {
    /**
     * Fetched from the Koin container when the holder is constructed; bind reads it to decide
     * whether the follow button shows.
     */
    private final UserInfo accountInfo = KoinJavaComponent.get(UserInfo.class);
    private View followButton;
    private ImageView djAvatar;
    private ImageView albumCover;
    private View djTag;
    private TextView topicLabel;
    private TextView songNameLabel;
    private TextView artistLabel;
    private TextView djNameLabel;
    private TextView followCountLabel;
    private TextView actionLabel;
    private ImageView playStopButton;
    private NowPlayingAnimationView nowPlayingView;
    /**
     * Both badges are built once per holder and reused on every bind, drawn at the end of the host
     * name label.
     */
    private final VectorDrawableCompat userBadge;
    private final VectorDrawableCompat channelBadge;

    private LanriVexChannelHolder(@NonNull View itemView, LanriVexLogger behavior, PageState page, InviteListener listener) {
        super(itemView, behavior, page, listener);
        Context context = itemView.getContext();
        // initViews must run before the topic label is used, because the view fields stay null
        // until it assigns them.
        initViews(itemView);
        // Tablets get a minimum of two topic lines and phones one, so a short topic still takes
        // that height.
        boolean isTablet = context.getResources().getBoolean(AppResources.bool.isTablet);
        topicLabel.setMinLines(isTablet ? 2: 1);
        applyCardMargins(itemView.getContext());
        userBadge = VectorDrawableCompat.create(context.getResources(), AppResources.Drawable2.ic_userbadge_16, null);
        channelBadge = VectorDrawableCompat.create(context.getResources(), AppResources.Drawable2.ic_channelbadge_16, null);
    }

    private void initViews(@NonNull View itemView) {
        djAvatar = itemView.findViewById(AppResources.Id.view_dj_avatar);
        albumCover = itemView.findViewById(AppResources.Id.view_album_cover);
        djTag = itemView.findViewById(AppResources.Id.view_audio_dj_tag);
        topicLabel = itemView.findViewById(AppResources.Id.label_topic);
        songNameLabel = itemView.findViewById(AppResources.Id.label_song_name);
        artistLabel = itemView.findViewById(AppResources.Id.label_artist_name);
        nowPlayingView = itemView.findViewById(AppResources.Id.view_nowplaying_indicator);
        djNameLabel = itemView.findViewById(AppResources.Id.label_dj_name);
        followCountLabel = itemView.findViewById(AppResources.Id.label_follow_count);
        actionLabel = itemView.findViewById(AppResources.Id.label_action);
        playStopButton = itemView.findViewById(AppResources.Id.button_play_stop);
        followButton = itemView.findViewById(AppResources.Id.button_follow);
    }

    /**
     * Only the host id and host name reach the listener, through onInvited; the clicked view is
     * not passed on.
     */
    private void onItemClicked(long channelId, @NonNull final ChannelInfo channelInfo, View view) {
        if (listener != null) {
            listener.onInvited(channelId, channelInfo.hostName);
        }
    }

    /**
     * Forwards only the host id, through the listener's onLeft callback.
     */
    private void onFollowClicked(long channelId, View view) {
        if (listener != null) {
            listener.onLeft(channelId);
        }
    }

    @NonNull
    public static LanriVexChannelHolder create(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent, LanriVexLogger behavior, PageState page, InviteListener listener) {
        View view = layoutInflater.inflate(AppResources.Layout2.layout_lanrivex_card_channel, parent, false);
        return new LanriVexChannelHolder(view, behavior, page, listener);
    }

    /**
     * Sets equal left and right margins from the card margin dimension, and zero top and bottom.
     * The cast relies on the layout params that inflate created from the parent, and it throws if
     * they are not MarginLayoutParams.
     */
    private void applyCardMargins(Context context) {
        int margin = context.getResources().getDimensionPixelSize(AppResources.DimenIds.lanrivex_card_top_margin);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)itemView.getLayoutParams();
        params.setMargins(margin, 0, margin, 0);
        itemView.setLayoutParams(params);
    }

    /**
     * The item at position must be a ChannelInfo, or the cast throws ClassCastException. Most
     * views below are set in both branches of each check, because a recycled holder still shows
     * the previous channel until they are overwritten.
     */
    public void bind(@NonNull List<LanriVexItem> programs, int position)
    {
        this.position = position;
        final ChannelInfo channelInfo = (ChannelInfo) programs.get(position);
        Context context = itemView.getContext();

        // The avatar is circle-cropped, with the circular default avatar shown as the placeholder
        // while it loads.
        GlideImageLoader.forContext(context)
                .load(channelInfo.hostImageUrl)
                .build()
                .setPlaceholderResource(context, AppResources.Drawable2.ic_profile_default_avatar_circle)
                .circleCrop(context)
                .loadInto(djAvatar);
        // GONE rather than INVISIBLE, so cards that are not live also lose the tag's space.
        djTag.setVisibility(channelInfo.live ? View.VISIBLE : View.GONE);

        // A null or empty description falls back to the default topic format with the host name
        // substituted into it.
        if (channelInfo.description != null && channelInfo.description.length() > 0) {
            topicLabel.setText(channelInfo.description);
        } else {
            topicLabel.setText(String.format(context.getString(ResourceIds.StringIds.lanrivex_default_topic), channelInfo.hostName));
        }

        // A non-empty ownerName selects the now-playing form: title, second line, cover art and
        // the animated indicator. Otherwise the card shows the live-broadcast text with the DJ
        // default art and hides the indicator.
        if (channelInfo.ownerName != null && channelInfo.ownerName.length() > 0) {
            songNameLabel.setText(channelInfo.ownerName);

            if (channelInfo.ownerImageUrl != null) {
                artistLabel.setText(channelInfo.ownerImageUrl);
            } else {
                artistLabel.setText("");
            }

            // The small default image serves both as the Glide placeholder and as the image when
            // there is no URL, so the cover never keeps a stale picture.
            if (channelInfo.imageUrl != null && channelInfo.imageUrl.length() > 0) {
                GlideImageLoader.forContext(context)
                        .load(channelInfo.imageUrl)
                        .build()
                        .setPlaceholderResource(context, ResourceIds.Drawables.bg_default_image_small)
                        .loadInto(albumCover);
            } else {
                albumCover.setImageResource(ResourceIds.Drawables.bg_default_image_small);
            }

            // Restored on every bind that shows the indicator, because an earlier bind of this
            // recycled holder may have hidden it.
            nowPlayingView.restoreAnimations();
            nowPlayingView.setVisibility(View.VISIBLE);
        } else {
            songNameLabel.setText(ResourceIds.StringIds.broadcasting_live);
            artistLabel.setText("");
            albumCover.setImageResource(ResourceIds.Drawables.ic_audio_dj_default);
            nowPlayingView.setVisibility(View.GONE);
        }

        djNameLabel.setText(channelInfo.hostName);

        // official takes precedence over hostOfficial, so an official channel gets the channel
        // badge even when its host is official too. Passing all nulls removes a badge left by an
        // earlier bind.
        if (channelInfo.official) {
            djNameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, channelBadge, null);
        } else {
            if (channelInfo.hostOfficial) {
                djNameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, userBadge, null);
            } else {
                djNameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        if (channelInfo.official) {
            djNameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, channelBadge, null);
        } else {
            if (channelInfo.hostOfficial) {
                djNameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, userBadge, null);
            } else {
                djNameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }


        // listenerCount picks the plural form and is also the format argument: 1 selects the
        // singular text and 3 the plural. Zero or a negative count hides the label.
        if (channelInfo.listenerCount > 0) {
            followCountLabel.setVisibility(View.VISIBLE);
            followCountLabel.setText(context.getResources().getQuantityString(ResourceIds.PluralIds.lanrivex_follow_count_lanrivex, channelInfo.listenerCount, channelInfo.listenerCount));
        } else {
            followCountLabel.setVisibility(View.GONE);
        }
        
        // The host id is the id handed to both click handlers.
        final long channelId = channelInfo.hostId;
        if (channelId == accountInfo.getExpireTime()) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            // Playing only when the controller is playing and its current user id matches this
            // host, so the other cards keep the default action while one card plays.
            boolean isPlaying = KKApp.channelController.isLanriVexPlaying() && channelId == KKApp.channelController.getCurrentUserId();
            actionLabel.setText(isPlaying ? ResourceIds.StringIds.stop: ResourceIds.StringIds.lanrivex_action_lanrivex);
            // The action text, its colour and the play button's selected state all follow the same
            // isPlaying value.
            actionLabel.setTextColor(context.getResources().getColor(isPlaying ? ResourceIds.ColorRes.text: ResourceIds.ColorRes.brivalor_stdblue_hc_60));
            playStopButton.setSelected(isPlaying);
        }
        // Listeners are set again on every bind, so the lambdas capture this item's id and info
        // rather than those of an earlier bind.
        itemView.setOnClickListener(view -> onItemClicked(channelId, channelInfo, view));
        followButton.setOnClickListener(view -> onFollowClicked(channelId, view));
    }

    /**
     * Recomputes the side margins from the given context's resources; the constructor uses the
     * item view's own context instead.
     */
    public void refreshMargins(Context context) {
        applyCardMargins(context);
    }
}

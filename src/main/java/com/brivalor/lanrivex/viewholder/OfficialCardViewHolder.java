/*
 * Renders a single live-channel card with the host avatar, what is playing, the current and next
 * program, the listener count, and play/stop, follow and subscribe controls. create inflates the
 * card; the constructor looks up the child views, reads the tablet flag and sets the side margins
 * once. bind then fills the views from one LiveChannelInfo and installs click handlers that
 * forward the host id to the InviteListener. The tablet flag decides how the next-program row is
 * hidden, how many lines the program name reserves, and whether the subscribe button appears.
 * Subscribe state lives on the next program's ContentRef, which the subscribe listener changes in
 * place before redrawing the button.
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
import com.brivalor.lanrivex.model.object.HomeContent;
import com.brivalor.lanrivex.model.object.LiveChannelInfo;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.brivalor.service.ResourceIds.ColorRes;
import com.brivalor.service.ResourceIds.Drawables;
import com.brivalor.service.ResourceIds.PluralIds;
import com.brivalor.service.ResourceIds.StringIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.ContentRef;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.AppResources.Bool;
import com.tortenia.brivalor.android.AppResources.DimenIds;
import com.tortenia.brivalor.android.AppResources.Drawable2;
import com.tortenia.brivalor.android.AppResources.Id;
import com.tortenia.brivalor.android.AppResources.Layout2;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class OfficialCardViewHolder extends LanriVexViewHolder {

    private ImageView djAvatarView;
    private ImageView albumCoverView;
    private ImageView programCoverView;
    private View audioDjTagView;

    private TextView programNameLabel;
    private TextView songNameLabel;
    private TextView artistNameLabel;
    private TextView djNameLabel;
    private TextView followCountLabel;
    private TextView actionLabel;
    private TextView nextProgramTimeLabel;
    private TextView nextProgramTitleLabel;

    private ImageView playStopButton;
    private View followButton;
    private NowPlayingAnimationView nowPlayingIndicator;
    private View nextProgramLayout;

    private View subscribeButton;
    private ImageView subscribeIconView;
    private TextView subscribeLabel;

    /**
     * Resolved from Koin when the holder is constructed; bind compares each host id with the value
     * returned by getExpireTime.
     */
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);
    private final boolean isTablet;

    private OfficialCardViewHolder(View itemView, LanriVexLogger behavior, PageState page, InviteListener listener) {
        super(itemView, behavior, page, listener);
        bindViews(itemView);
        // Read once, before setMinLines below and before any bind, because both depend on it.
        isTablet = itemView.getContext().getResources().getBoolean(Bool.isTablet);
        applyTopMargin(itemView.getContext());
        // Reserves two lines for the program name on tablets and one on phones; this is set once
        // because it does not depend on the bound data.
        programNameLabel.setMinLines(isTablet ? 2 : 1);
    }

    private int computeItemPosition(List<LanriVexItem> items, LiveChannelInfo programInfo, int tabletOffset) {
        int itemPosition = 1;

        for (LanriVexItem item : items) {
            if (item.getViewType() != 4 && item.getViewType() != 5 && item.getViewType() != 3) {
                continue;
            }

            if (isTablet && item instanceof HomeContent) {
                itemPosition += tabletOffset;
                break;
            }

            if (item == programInfo) {
                break;
            }

            itemPosition++;
        }

        return itemPosition;
    }

    private void bindViews(View v) {
        djAvatarView = v.findViewById(Id.view_dj_avatar);
        albumCoverView = v.findViewById(Id.view_album_cover);
        programCoverView = v.findViewById(Id.view_program_cover);
        audioDjTagView = v.findViewById(Id.view_audio_dj_tag);

        programNameLabel = v.findViewById(Id.label_program_name);
        songNameLabel = v.findViewById(Id.label_song_name);
        artistNameLabel = v.findViewById(Id.label_artist_name);
        nowPlayingIndicator = v.findViewById(Id.view_nowplaying_indicator);
        djNameLabel = v.findViewById(Id.label_dj_name);
        followCountLabel = v.findViewById(Id.label_follow_count);
        actionLabel = v.findViewById(Id.label_action);
        nextProgramTimeLabel = v.findViewById(Id.label_next_program_time);
        nextProgramTitleLabel = v.findViewById(Id.label_next_program_title);

        playStopButton = v.findViewById(Id.button_play_stop);
        followButton = v.findViewById(Id.button_follow);
        nextProgramLayout = v.findViewById(Id.layout_next_program);

        subscribeButton = v.findViewById(Id.button_subscribe);
        subscribeIconView = v.findViewById(Id.icon_subscribe);
        subscribeLabel = v.findViewById(Id.label_subscribe);
    }

    /**
     * With no listener the tap is ignored; otherwise the listener receives the host id together
     * with the channel's hostName.
     */
    private void onItemClick(long hostId, LiveChannelInfo channel, View v) {
        if (listener != null) {
            listener.onInvited(hostId, channel.hostName);
        }
    }

    /**
     * Forwards only the host id, to listener.onLeft; nothing happens when the listener is null.
     */
    private void onFollowClick(long hostId, View v) {
        if (listener != null) {
            listener.onLeft(hostId);
        }
    }

    public static OfficialCardViewHolder create(LayoutInflater inflater, ViewGroup parent, LanriVexLogger behavior, PageState page, InviteListener listener) {
        View view = inflater.inflate(Layout2.layout_lanrivex_card_official, parent, false);
        return new OfficialCardViewHolder(view, behavior, page, listener);
    }

    /**
     * Sets only the left and right margins and resets top and bottom to 0. The cast relies on
     * itemView having MarginLayoutParams, which inflating against the RecyclerView parent
     * provides.
     */
    private void applyTopMargin(Context context) {
        int margin = context.getResources().getDimensionPixelSize(DimenIds.lanrivex_card_top_margin);
        ViewGroup.MarginLayoutParams itemViewLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        itemViewLayoutParams.setMargins(margin, 0, margin, 0);
        itemView.setLayoutParams(itemViewLayoutParams);
    }

    /**
     * Rereads the dimension from the given context, so a context with different resources yields a
     * new margin.
     */
    public void updateMargins(Context context) {
        applyTopMargin(context);
    }

    private void updateSubscribeState(ContentRef info) {
        // One enabled flag drives three things together: the icon's selected state, the label text
        // and the label colour.
        subscribeIconView.setSelected(info.enabled);
        subscribeLabel.setText(info.enabled ? StringIds.lanrivex_subscribed : StringIds.lanrivex_subscribe);
        subscribeLabel.setTextColor(itemView.getContext().getResources()
                .getColor(info.enabled ? ColorRes.brivalor_stdblue_hc_60 : ColorRes.text));
    }

    /**
     * Runs on every bind, including for recycled cards, so most sections below write their views
     * in both branches instead of relying on layout defaults.
     */
    public void bind(final LiveChannelInfo programInfo, int position, boolean showNextProgram) {
        this.position = position;

        // dj avatar
        Context context = itemView.getContext();
        // The placeholder shows while the avatar loads, and circleCrop makes the avatar round.
        GlideImageLoader.forContext(context)
                .load(programInfo.hostImageUrl)
                .build()
                .setPlaceholderResource(context, Drawable2.ic_profile_default_avatar_circle)
                .circleCrop(context)
                .loadInto(djAvatarView);

        // audio dj tag
        audioDjTagView.setVisibility(programInfo.live ? View.VISIBLE : View.GONE);

        // now playing
        if (!TextUtils.isEmpty(programInfo.ownerName)) {
            // When an owner name is present, the song label shows ownerName and the artist label
            // shows ownerImageUrl, or empty text when that is null.
            songNameLabel.setText(programInfo.ownerName);
            if (programInfo.ownerImageUrl != null) {
                artistNameLabel.setText(programInfo.ownerImageUrl);
            } else {
                artistNameLabel.setText("");
            }
            // A null or empty imageUrl skips the request and shows the small default image
            // directly.
            if (programInfo.imageUrl != null && programInfo.imageUrl.length() > 0) {
                GlideImageLoader.forContext(context).load(programInfo.imageUrl)
                        .build()
                        .setPlaceholderResource(context, Drawables.bg_default_image_small)
                        .loadInto(albumCoverView);
            } else {
                albumCoverView.setImageResource(Drawables.bg_default_image_small);
            }
            nowPlayingIndicator.restoreAnimations();
            nowPlayingIndicator.setVisibility(View.VISIBLE);
        } else {
            // With no owner name, the card shows the live text, the audio DJ default art and no
            // indicator.
            songNameLabel.setText(StringIds.broadcasting_live);
            artistNameLabel.setText("");
            albumCoverView.setImageResource(Drawables.ic_audio_dj_default);
            nowPlayingIndicator.setVisibility(View.GONE);
        }

        // current program
        if (programInfo.currentProgram != null) {
            // The program cover is loaded without a placeholder, unlike the album cover above.
            GlideImageLoader.forContext(context).load(programInfo.currentProgram.coverUrl)
                    .build()
                    .loadInto(programCoverView);
            programNameLabel.setText(programInfo.currentProgram.title);
        } else {
            programCoverView.setImageResource(Drawables.bg_default_image_rectangle);
            programNameLabel.setText("");
        }

        // next program
        if (!showNextProgram) {
            // When the caller passes showNextProgram false, the row is gone on every device,
            // whatever the program data holds.
            nextProgramLayout.setVisibility(View.GONE);
        } else {
            // With no next program, tablets use INVISIBLE so the row keeps its space, while phones
            // use GONE; a present next program makes the row VISIBLE.
            if (programInfo.nextProgram == null && isTablet) {
                nextProgramLayout.setVisibility(View.INVISIBLE);
            } else if (programInfo.nextProgram == null) {
                nextProgramLayout.setVisibility(View.GONE);
            } else {
                VectorDrawableCompat radioIcon = null;
                // Only the exact channelName "audio" gets the tag icon; the literal-first equals
                // makes a null name fall through without an exception.
                if ("audio".equals(programInfo.nextProgram.channelName)) {
                    radioIcon = VectorDrawableCompat.create(context.getResources(), Drawable2.ic_lanrivex_tag_audiodj_gray, null);
                }
                String startTime = CryptoUtils.formatDate(programInfo.nextProgram.startTime, "HH:mm\u30fb");
                nextProgramTimeLabel.setText(startTime);
                nextProgramTitleLabel.setText(programInfo.nextProgram.title);
                // Passing a null radioIcon clears any left icon left over from an earlier bind.
                nextProgramTitleLabel.setCompoundDrawablesWithIntrinsicBounds(radioIcon, null, null, null);
                nextProgramLayout.setVisibility(View.VISIBLE);
            }
        }

        // dj name
        djNameLabel.setText(programInfo.hostName);

        // follow count
        if (programInfo.listenerCount > 0) {
            // The count both picks the plural form and fills the format argument. For example, 1
            // uses the singular form and 12 the plural form showing 12; counts of 0 or below hide
            // the label.
            followCountLabel.setText(context.getResources().getQuantityString(PluralIds.lanrivex_follow_count_lanrivex, programInfo.listenerCount, programInfo.listenerCount));
            followCountLabel.setVisibility(View.VISIBLE);
        } else {
            followCountLabel.setVisibility(View.GONE);
        }

        // follow/others
        final long hostId = programInfo.hostId;
        // When the host id equals the value from userInfo.getExpireTime(), the follow button is
        // hidden and the play state below is not touched.
        if (hostId == userInfo.getExpireTime()) {
            // currentuser is hostId
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);

            // checking current channel state
            boolean isPlaying = KKApp.channelController.isListening() && hostId == KKApp.channelController.getCurrentUserId();
            // isPlaying is true only when channelController is listening and its current user id
            // equals this host. In that case the label shows stop in the text colour and the
            // button is selected; otherwise the action text is shown in blue.
            actionLabel.setText(isPlaying ? StringIds.stop : StringIds.lanrivex_action_lanrivex);
            actionLabel.setTextColor(context.getResources().getColor(isPlaying ? ColorRes.text : ColorRes.brivalor_stdblue_hc_60));
            playStopButton.setSelected(isPlaying);
        }

        // interactions
        itemView.setOnClickListener(v -> onItemClick(hostId, programInfo, v));
        // Both listeners are replaced on each bind, so they capture this card's hostId and
        // programInfo rather than those of a previous binding.
        followButton.setOnClickListener(v -> onFollowClick(hostId, v));

        // The subscribe button appears only on tablets that have a next program. The else branch
        // also clears the listener, so a recycled card does not act on an older program.
        if (isTablet && programInfo.nextProgram != null) {
            subscribeButton.setVisibility(View.VISIBLE);
            subscribeButton.setOnClickListener(new SubscribeListener() {
                @NonNull
                @Override
                public ContentRef getContentRef() {
                    // Returns the ContentRef on the program object itself, not a snapshot, so
                    // later changes to it are visible here.
                    return programInfo.nextProgram.playbackInfo;
                }

                @Override
                public void onSubscribeChanged(boolean subscribed) {
                    // Changes the shared ContentRef's enabled flag, so a later bind of the same
                    // programInfo draws the new state.
                    ContentRef info = programInfo.nextProgram.playbackInfo;
                    info.enabled = subscribed;
                    updateSubscribeState(info);
                }
            });
            // Draws the starting state from the current enabled flag before any tap.
            updateSubscribeState(programInfo.nextProgram.playbackInfo);
        } else {
            subscribeButton.setVisibility(View.GONE);
            subscribeButton.setOnClickListener(null);
        }
    }
}

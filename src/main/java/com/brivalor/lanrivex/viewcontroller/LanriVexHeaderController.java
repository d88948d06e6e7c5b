/*
 * Keeps a profile page's live header in step with its profile data, the current player and the
 * channel controller. create() finds the header view and the private constructor reads all strings
 * and sub-views once and wires the click listeners. bind() stores a LanriVexUser, works out
 * isHost, hasGuest and the status, then redraws the layout and the now-playing block. After that,
 * the playerListener and userListener registered in onStart() (and removed in onStop()) change the
 * status or the track and redraw again, and they read lanriVexData without a null check, so bind()
 * has to run before either listener fires. The upcoming cards and the program list are filled on
 * their own through bindHighlight, bindPeopleUpcomingInfo and setChannelList.
 */
package com.brivalor.lanrivex.viewcontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import org.jetbrains.annotations.NotNull;
import app.audio2.PremiumPromptSource;
import app.playback.listener.AppEventAdapter;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.library.utils.CryptoUtils;
import com.brivalor.lanrivex.adapter.LanriVexGuestAdapter;
import com.brivalor.lanrivex.listener.SubscribeListener;
import com.brivalor.lanrivex.model.object.ChannelInfo;
import com.brivalor.lanrivex.model.object.PlaybackItem;
import com.brivalor.lanrivex.model.object.Program;
import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.CastController;
import com.brivalor.service.controller.PlaybackController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.media.PlaybackListenerAdapter;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.object.ContentRef;
import com.brivalor.service.object.LanriVexUser;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.UserProfile;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.service.util.PopupManager;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.brivalor.ui.customUI.CenteredToast;
import com.tortenia.brivalor.android.AppResources;
import org.koin.java.KoinJavaComponent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Drives the live listen-with header of a profile page. Each update sets the int status (one of
 * the LanriVexStatus values) and then redraws the layout through updateStatusView.
 */
public class LanriVexHeaderController {
    /**
     * The three Koin lookups run as field initializers when the object is built, so the Koin
     * container needs these bindings before create() is called. presenter is used only to queue a
     * retry of the on-air click.
     */
    private final PlaybackService presenter = KoinJavaComponent.get(PlaybackService.class);
    /**
     * Its getExpireTime() value is the one compared with user ids, both in bind() to set isHost
     * and in onChannelJoined to test the followed user.
     */
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);
    /**
     * Only getSessionId() is read, and only in bind() for a host, where it becomes
     * lanriVexData.topic.
     */
    private final PlaybackController lanriVexNames = KoinJavaComponent.get(PlaybackController.class);
    /**
     * Builds the share text from a nickname and the profile's pushUrl, then hands both to the page
     * through actions.onShare.
     */
    private final View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A host whose status is STATE_ON_AIR shares under the profile's own nickname. In
            // every other case, including a host in STATE_FOLLOWING and any visitor, the nickname
            // comes from the channel controller.
            String name = isHost && status == LanriVexStatus.STATE_ON_AIR ? lanriVexData.nickname : KKApp.channelController.getNickname();
            String text = view.getContext().getString(ResourceIds.StringIds.sns_dj_description, name) + " #BRIVALOR";
            actions.onShare(lanriVexData.pushUrl, text);
        }
    };
    /**
     * The three chat-room buttons share this one listener, so every one of them ends in the same
     * callback.
     */
    private final View.OnClickListener chatRoomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            actions.onChatRoomClick();
        }
    };
    /**
     * It is attached to nowPlayingLabel only in showFollowingLayout.
     */
    private final View.OnClickListener followingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // hasGuest is set in bind() from following.userId > 0. When there is no followed user
            // the tap is ignored.
            if (hasGuest) {
                actions.onFollowingClick();
            }
        }
    };
    /**
     * Follows the profile owner by switching the channel to their user id.
     */
    private final View.OnClickListener followListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Context context = view.getContext();
            // While a cast session is connected, a short centered toast is shown and no channel
            // switch happens.
            if (CastController.INSTANCE.isCastSessionConnected()) {
                CenteredToast.showTextToast(context, context.getString(ResourceIds.StringIds.cast_connection_disable), Toast.LENGTH_SHORT);
                return;
            }
            switchToChannel(lanriVexData.userId);
        }
    };
    /**
     * Delegates to the static onUnfollowClick, which only tells the channel controller to stop
     * following. It does not change status or redraw here.
     */
    private final View.OnClickListener unfollowListener = view -> onUnfollowClick(view);
    private final View.OnClickListener onAirListener = new View.OnClickListener() {
        // Re-runs the whole click handler with a null view, so the logging, the cast check and the
        // access check all run again.
        private void retryClick() {
            onAirListener.onClick(null);
        }

        @Override
        public void onClick(View view) {
            // The log call comes before the cast check, so a tap is logged even when it is then
            // blocked by a cast session.
            moreBehavior.logBroadcastScreen("Self profile more");
            if (CastController.INSTANCE.isCastSessionConnected()) {
                CenteredToast.showTextToast(view.getContext(), view.getContext().getString(ResourceIds.StringIds.cast_connection_disable), Toast.LENGTH_SHORT);
                return;
            }
            // The access result picks one of three paths. ALLOWED opens broadcasting through the
            // page callback, DENIED_BY_OFFLINE queues a retry, and DENIED may show a popup.
            switch (MembershipUtils.checkAccess(PremiumPromptSource.BROADCAST)) {
                case ALLOWED:
                    actions.onBroadcastClick();
                    break;
                case DENIED_BY_OFFLINE:
                    // retryClick is handed to the presenter's completion listeners, so the click
                    // is tried again when that completion fires.
                    presenter.addOnCompleteListener(this::retryClick);
                    break;
                case DENIED:
                    // Visitors get the unauthorized-function popup and free-trial users get the
                    // be-a-DJ popup. Any other denied user gets nothing.
                    if (MembershipUtils.isVisitor()) {
                        PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION);
                    } else if (MembershipUtils.isFreeTrial()) {
                        PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL_BE_A_DJ);
                    }
                    break;
            }
        }
    };
    private final View.OnClickListener offAirListener = view -> onOffAirClick(view);
    /**
     * It is added to whichever player is current when onStart() runs.
     */
    private final PlaybackListenerAdapter playerListener = new PlaybackListenerAdapter() {

        @Override
        public void onTrackChanged(@NotNull Track track) {
            // The track is taken only when this profile is the current channel, the channel is not
            // in listen-with playback, and the incoming track is a different object from the
            // stored one. Only then is the now-playing block redrawn.
            if (KKApp.channelController.isCurrentLanriVex(lanriVexData) && !KKApp.channelController.isLanriVexPlaying() && track instanceof Track && lanriVexData.nowPlayingTrack != track) {
                lanriVexData.nowPlayingTrack = track;
                updateNowPlayingInfo();
            }
        }

        @Override
        public void onSpeedChanged(int i) {
            // The code treats values 1 and 2 alike and 0 on its own. For a host, any other value
            // changes no state but still reaches updateStatusView below.
            super.onSpeedChanged(i);
            if (isHost) {
                // host's view, player state binds to channel state,
                // i.e. channel state is idle / following / on airing
                boolean isProgramUpcoming = KKApp.channelController.isBroadcasting();
                // Worked case: a host with i == 1, no listen-with playback, a non-podcast player
                // and isBroadcasting() true ends up STATE_ON_AIR. The same host playing a podcast
                // ends up STATE_IDLE.
                if (i == 1 || i == 2) {
                    if (KKApp.channelController.isLanriVexPlaying()) {
                        status = LanriVexStatus.STATE_FOLLOWING;
                    } else if ((BRIVALORService.getCurrentPlayer() != null) && BRIVALORService.getCurrentPlayer().getPlaybackType() == PlaybackType.PODCAST) {
                        status = LanriVexStatus.STATE_IDLE;
                    } else {
                        status = isProgramUpcoming ? LanriVexStatus.STATE_ON_AIR : LanriVexStatus.STATE_IDLE;
                    }
                    nowPlayingIndicator.updatePlaybackState();
                    nowPlayingIndicator.setVisibility(View.VISIBLE);
                } else if (i == 0) {
                    // With i == 0 and no listen-with playback, the status drops to OFF_AIR while
                    // broadcasting and to IDLE otherwise. The stored track is replaced with an
                    // empty Track, and the block is redrawn against the status just set.
                    if (!KKApp.channelController.isLanriVexPlaying()) {
                        status = isProgramUpcoming ? LanriVexStatus.STATE_OFF_AIR : LanriVexStatus.STATE_IDLE;
                        lanriVexData.nowPlayingTrack = new Track();
                        updateNowPlayingInfo();
                    }
                    nowPlayingIndicator.setVisibility(View.GONE);
                }
                updateStatusView();
            } else if ((i == 1 || i == 2) && KKApp.channelController.isLanriVexPlaying()) {
                // audience's view, player state doesn't affect state
                nowPlayingIndicator.updatePlaybackState();
                nowPlayingIndicator.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * It is registered on the channel controller in onStart() and removed in onStop().
     */
    private final AppEventAdapter userListener = new AppEventAdapter() {
        @Override
        public void onSyncStart() {
            // The header is redrawn only when the profile owner or the followed user is the
            // controller's current user. Other sync starts leave the header as it is.
            if ((lanriVexData.userId == KKApp.channelController.getCurrentUserId()) || (lanriVexData.following.userId == KKApp.channelController.getCurrentUserId())) {
                updateStatusView();
            }
        }

        @Override
        public void onNotificationCount(int i) {
            // The count is applied only while this profile is the current channel, so counts for
            // another channel never reach this label.
            if (KKApp.channelController.isCurrentLanriVex(lanriVexData)) {
                // Stored before updateFollowerCount, because that method checks
                // lanriVexData.followerCount > 0 and not its argument.
                lanriVexData.followerCount = i;
                updateFollowerCount(i);
            }
        }

        @Override
        public void onTrackPlayed(Track track) {
            // It shares the current-channel guard with onNotificationCount. The track is stored
            // and the now-playing block redrawn.
            if (KKApp.channelController.isCurrentLanriVex(lanriVexData)) {
                lanriVexData.nowPlayingTrack = track;
                updateNowPlayingInfo();
            }
        }

        @Override
        public void onNetworkLost() {
            // A host is put back to STATE_ON_AIR with a layout redraw. The now-playing block is
            // not refreshed here.
            if (isHost) {
                status = LanriVexStatus.STATE_ON_AIR;
                updateStatusView();
            }
        }

        @Override
        public void onChannelJoined(String s) {
            // For a host, setStatusAndRefresh with STATE_IDLE also hides the track block through
            // updateNowPlayingInfo.
            if (isHost) {
                status = LanriVexStatus.STATE_IDLE;
                setStatusAndRefresh(status);
            } else if (lanriVexData.following.userId == userInfo.getExpireTime()) {
                status = LanriVexStatus.STATE_IDLE;
                lanriVexData.following = new UserProfile();
                lanriVexData.nowPlayingTrack = new Track();
                setStatusAndRefresh(status);
            }
            // Runs on every join, host or not. updateFollowerCount hides the label unless the
            // status is ON_AIR or OFF_AIR with a stored count above 0.
            updateFollowerCount(lanriVexData.followerCount);
        }

        @Override
        public void onMemberLoaded(long l) {
            // For a host, the followed id is set to 0 and the live info replaced with an empty
            // ChannelInfo. hasGuest keeps the value from the last bind().
            if (isHost) {
                status = LanriVexStatus.STATE_IDLE;
                lanriVexData.following.userId = 0;
                lanriVexData.liveInfo = new ChannelInfo();
            }
            // This runs for hosts and visitors alike. For a visitor it redraws with the unchanged
            // status.
            updateStatusView();
        }
    };
    /**
     * Through hasShownMoreHint, it logs the render of the on-air entry at most once until that
     * flag is reset.
     */
    private final LanriVexLogger moreBehavior = new LanriVexLogger();
    private final LanriVexActions actions;
    private TextView followerCountLabel;
    /**
     * It is public so the page can read or reset it. updateButtonVisibility sets it to true after
     * the first render log.
     */
    public boolean hasShownMoreHint = false;
    // Channel related UI
    private View channelUpcomingLayout;
    /**
     * The highlight fields are looked up inside the highlight card's own root. Ids such as
     * label_month therefore resolve to different views than the people-card fields below.
     */
    private View highlightLayout;
    private ImageView highlightCover;
    private TextView highlightMonthLabel;
    private TextView highlightDayLabel;
    private TextView highlightTitleLabel;
    private TextView highlightDateLabel;
    private TextView highlightGuestLabel;
    private ImageView highlightSubscribeButton;

    // People related UI
    private View peopleUpcomingLayout;
    private TextView peopleMonthLabel;
    private TextView peopleDayLabel;
    private TextView peopleTitleLabel;
    private TextView peopleDateLabel;
    private TextView peopleChannelLabel;
    private View peopleUpcomingPointView;
    private TextView peopleGuestLabel;
    private ImageView peopleSubscribeButton;
    // Shared view
    private View playInfoLayout;
    /**
     * The track views are looked up inside playInfoLayout, so label_channel_name, view_point and
     * label_guest_dj here are not the ones inside the upcoming cards.
     */
    private RelativeLayout trackInfoLayout;
    private ImageView albumCoverView;
    private TextView trackNameLabel;
    private TextView notAuthorizedLabel;
    private TextView albumArtistLabel;
    private TextView channelNameLabel;
    private View pointView;
    private TextView guestDjLabel;
    private NowPlayingAnimationView nowPlayingIndicator;
    private View followerButtons;
    private View followingButtons;
    private View offAirButtons;
    private TextView topicLabel;
    private TextView nowPlayingLabel;
    private View onAirLabel;
    private View audioDjTagView;
    private View paddingRightView;
    /**
     * The adapter is created with an empty list. setChannelList fills it later, and its program
     * callback feeds onProgramUpdated.
     */
    private LanriVexGuestAdapter channelAdapter;
    private View upcomingMoreButton;
    private View onAirButton;
    private View followButton;
    // Cached info
    private boolean isHost;
    /**
     * Holds one of the LanriVexStatus values. updateStatusView, updateButtonVisibility,
     * updateNowPlayingInfo, updateTopic and updateFollowerCount all branch on it.
     */
    private int status;
    private boolean hasGuest;
    /**
     * It stays null until bind(). hasLanriVexData() reports that state.
     */
    private LanriVexUser lanriVexData;
    /**
     * Holds the id of the last track whose name and cover were fully drawn, so a repeat of the
     * same id skips the reload.
     */
    private long lastTrackId;
    /**
     * Created once and reused as the end drawable on date labels of audio-channel upcoming items.
     */
    private VectorDrawableCompat audioDjTagIcon;
    /**
     * Set by bindHighlight. The highlight subscribe listener and onProgramUpdated read it, so a
     * subscribe tap relies on bindHighlight having run.
     */
    private Program upcomingHighlightProgram;
    /**
     * Set by bindPeopleUpcomingInfo. The people subscribe listener reads it when tapped.
     */
    private PlaybackItem upcomingPeopleInfo;
    /**
     * These format strings are passed to String.format with the subtitle and the joined tags, in
     * the same way in updateGuestInfo and in both upcoming binders.
     */
    private String hostLabelFormat;
    private String guestLabelFormat;
    private String slashSeparator;
    private String listeningWithFormat;
    private String defaultTopicFormat;
    private String broadcastingLiveText;
    private String artistInfoFormat;
    private String pointText;
    /**
     * It is indexed with the parsed two-digit month minus one, so it needs twelve entries.
     */
    private String[] monthNames;

    /**
     * Private, so it is reached only through create(), which passes the found header view as
     * parent. All strings and views are read here once, and later updates reuse these fields.
     */
    private LanriVexHeaderController(@NonNull View parent, @NonNull LanriVexActions actions) {
        Context context = parent.getContext();
        this.actions = actions;
        hostLabelFormat = context.getString(ResourceIds.StringIds.lanrivex_host);
        guestLabelFormat = context.getString(ResourceIds.StringIds.lanrivex_guest);
        slashSeparator = context.getString(ResourceIds.StringIds.lanrivex_slash);
        listeningWithFormat = context.getString(ResourceIds.StringIds.listening_with);
        defaultTopicFormat = context.getString(ResourceIds.StringIds.lanrivex_default_topic);
        broadcastingLiveText = context.getString(ResourceIds.StringIds.broadcasting_live);
        artistInfoFormat = context.getString(ResourceIds.StringIds.label_profile_now_playing_artist_info);
        pointText = context.getString(ResourceIds.StringIds.lanrivex_point);
        monthNames = context.getResources().getStringArray(AppResources.array.month);
        audioDjTagIcon = VectorDrawableCompat.create(context.getResources(), AppResources.Drawable2.ic_lanrivex_tag_audiodj_gray, null);
        playInfoLayout = parent.findViewById(AppResources.Id.layout_play_info);
        trackInfoLayout = playInfoLayout.findViewById(AppResources.Id.layout_track_info);
        albumCoverView = playInfoLayout.findViewById(AppResources.Id.view_album_cover);
        trackNameLabel = playInfoLayout.findViewById(AppResources.Id.label_track_name);
        notAuthorizedLabel = playInfoLayout.findViewById(AppResources.Id.label_not_authorized);
        albumArtistLabel = playInfoLayout.findViewById(AppResources.Id.label_album_artist_info);
        channelNameLabel = playInfoLayout.findViewById(AppResources.Id.label_channel_name);
        pointView = playInfoLayout.findViewById(AppResources.Id.view_point);
        guestDjLabel = playInfoLayout.findViewById(AppResources.Id.label_guest_dj);
        nowPlayingIndicator = playInfoLayout.findViewById(AppResources.Id.view_nowplaying_indicator);
        followerButtons = parent.findViewById(AppResources.Id.layout_buttons_follower);
        followingButtons = parent.findViewById(AppResources.Id.layout_buttons_following);
        offAirButtons = parent.findViewById(AppResources.Id.layout_buttons_off_air);
        nowPlayingLabel = parent.findViewById(AppResources.Id.now_playing_label_view);
        onAirLabel = parent.findViewById(AppResources.Id.label_on_air);
        audioDjTagView = parent.findViewById(AppResources.Id.view_audio_dj_tag);
        paddingRightView = parent.findViewById(AppResources.Id.view_padding_right);
        topicLabel = parent.findViewById(AppResources.Id.label_topic_title);
        // Each upcoming layout is passed as its own search root, so the shared ids bind to
        // separate views per card. Each binder's first lookup finds that root itself, because a
        // view's findViewById matches its own id.
        bindPeopleUpcoming(parent.findViewById(AppResources.Id.layout_people_upcoming));
        bindChannelUpcoming(parent.findViewById(AppResources.Id.layout_channel_upcoming));
        bindHighlightUpcoming(parent.findViewById(AppResources.Id.layout_channel_upcoming_highlight));
        bindFollowerCount(parent);
        bindButtons(parent);
    }

    /**
     * Returns an empty string for a timestamp of zero or less, and otherwise formats in the
     * default locale with a new formatter on each call. For example, an endTime of 0 gives "", so
     * the date label keeps only the start part and a trailing space.
     */
    private String formatTime(String pattern, long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(timestamp);
    }

    /**
     * It hides the channel name, the separator point and the guest label together, so none of the
     * three is shown without the others.
     */
    private void hideChannelLabels() {
        channelNameLabel.setVisibility(View.GONE);
        pointView.setVisibility(View.GONE);
        guestDjLabel.setVisibility(View.GONE);
    }

    /**
     * The only public way to build the controller. It throws if the header layout id is missing
     * under parent.
     */
    public static LanriVexHeaderController create(@NonNull View parent, @NonNull LanriVexActions actions) {
        View headerView = parent.findViewById(AppResources.Id.peopleInfoHeader_liveLanriVexLayout);
        if (headerView == null) {
            throw new RuntimeException("Can't find right layout in your view, is that view compat with this controller?");
        }
        return new LanriVexHeaderController(headerView, actions);
    }

    /**
     * All three chat-room ids must exist in the header, since each lookup result is used without a
     * null check.
     */
    private void bindChatRoomButtons(View view) {
        // bind different chat room button depending on which page at
        view.findViewById(AppResources.Id.button_dj_chat_room).setOnClickListener(chatRoomListener);
        view.findViewById(AppResources.Id.button_chat_room).setOnClickListener(chatRoomListener);
        view.findViewById(AppResources.Id.button_my_chat_room).setOnClickListener(chatRoomListener);
    }

    /**
     * The label is found from the header root and clicks are forwarded through
     * onFollowerCountClick.
     */
    private void bindFollowerCount(View view) {
        followerCountLabel = view.findViewById(AppResources.Id.label_follower_count);
        followerCountLabel.setOnClickListener(v -> onFollowerCountClick(v));
    }

    /**
     * followButton is kept as a field so updateButtonVisibility can show or hide it. The unfollow
     * button is only wired to its listener.
     */
    private void bindFollowButtons(View parent) {
        followButton = parent.findViewById(AppResources.Id.button_follow);
        followButton.setOnClickListener(followListener);
        parent.findViewById(AppResources.Id.button_people_unfollow).setOnClickListener(unfollowListener);
    }

    /**
     * Binds the chat-room, share, on-air and follow buttons in that order. Each button id must be
     * present in the header.
     */
    private void bindButtons(View parent) {
        bindChatRoomButtons(parent);
        bindShareButtons(parent);
        bindOnAirButtons(parent);
        bindFollowButtons(parent);
    }

    /**
     * onAirButton is kept as a field for visibility changes. The off-air button only triggers
     * stopLanriVex.
     */
    private void bindOnAirButtons(View parent) {
        onAirButton = parent.findViewById(AppResources.Id.button_on_air);
        onAirButton.setOnClickListener(onAirListener);
        parent.findViewById(AppResources.Id.button_off_air).setOnClickListener(offAirListener);
    }

    /**
     * As with chat rooms, the three share ids are all bound to one listener.
     */
    private void bindShareButtons(View parent) {
        // bind different share button depending on which page at
        parent.findViewById(AppResources.Id.button_dj_share).setOnClickListener(shareListener);
        parent.findViewById(AppResources.Id.button_share).setOnClickListener(shareListener);
        parent.findViewById(AppResources.Id.button_my_share).setOnClickListener(shareListener);
    }

    private void bindPeopleUpcoming(View parent) {
        this.peopleUpcomingLayout = parent.findViewById(AppResources.Id.layout_people_upcoming);
        this.peopleMonthLabel = parent.findViewById(AppResources.Id.label_month);
        this.peopleDayLabel = parent.findViewById(AppResources.Id.label_day);
        this.peopleTitleLabel = parent.findViewById(AppResources.Id.label_title);
        this.peopleDateLabel = parent.findViewById(AppResources.Id.label_date);
        this.peopleChannelLabel = parent.findViewById(AppResources.Id.label_channel_name);
        this.peopleUpcomingPointView = parent.findViewById(AppResources.Id.view_point);
        this.peopleGuestLabel = parent.findViewById(AppResources.Id.label_guest_dj);
        this.peopleSubscribeButton = parent.findViewById(AppResources.Id.button_upcoming_subscribe);
        // getContentRef reads upcomingPeopleInfo at tap time, so it always uses the item from the
        // latest bindPeopleUpcomingInfo.
        this.peopleSubscribeButton.setOnClickListener(new SubscribeListener() {
            @Override
            public @NotNull
            ContentRef getContentRef() {
                return upcomingPeopleInfo.playbackInfo;
            }

            @Override
            public void onSubscribeChanged(boolean subscribed) {
                peopleSubscribeButton.setSelected(subscribed);
            }
        });
    }

    private void bindHighlightUpcoming(View parent) {
        this.highlightLayout = parent.findViewById(AppResources.Id.layout_channel_upcoming_highlight);
        this.highlightCover = parent.findViewById(AppResources.Id.view_program_cover);
        this.highlightMonthLabel = parent.findViewById(AppResources.Id.label_month);
        this.highlightDayLabel = parent.findViewById(AppResources.Id.label_day);
        this.highlightTitleLabel = parent.findViewById(AppResources.Id.label_title);
        this.highlightDateLabel = parent.findViewById(AppResources.Id.label_date);
        this.highlightGuestLabel = parent.findViewById(AppResources.Id.label_guest_dj);
        this.highlightSubscribeButton = parent.findViewById(AppResources.Id.button_upcoming_subscribe);
        // It mirrors the people listener. In addition, onSubscribeChanged pushes the program back
        // into the list adapter so the matching row shows the same subscription.
        this.highlightSubscribeButton.setOnClickListener(new SubscribeListener() {
            @Override
            public @NotNull
            ContentRef getContentRef() {
                return upcomingHighlightProgram.playbackInfo;
            }

            @Override
            public void onSubscribeChanged(boolean subscribed) {
                highlightSubscribeButton.setSelected(subscribed);
                channelAdapter.updatePlaybackInfo(upcomingHighlightProgram);
            }
        });
    }

    private void bindChannelUpcoming(View parent) {
        this.channelUpcomingLayout = parent.findViewById(AppResources.Id.layout_channel_upcoming);
        this.channelAdapter = new LanriVexGuestAdapter(new ArrayList<>(), program -> onProgramUpdated(program));
        RecyclerView channelUpcomingRecycler = parent.findViewById(AppResources.Id.view_channel_upcoming_recycler);
        // Marked fixed-size and given a vertical LinearLayoutManager, so the list is drawn as
        // plain stacked rows.
        channelUpcomingRecycler.setHasFixedSize(true);
        channelUpcomingRecycler.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        channelUpcomingRecycler.setAdapter(channelAdapter);
        this.upcomingMoreButton = parent.findViewById(AppResources.Id.label_upcoming_more);
        this.upcomingMoreButton.setOnClickListener(v -> onUpcomingMoreClick(v));
    }

    private void onFollowerCountClick(View v) {
        actions.onFollowerCountClick();
    }

    /**
     * When a list row reports a program whose id matches the highlight, that row's playbackInfo is
     * copied into the highlight and the highlight button state is updated. For example,
     * subscribing to program 7 in the list also selects the highlight button when the highlight is
     * program 7.
     */
    private void onProgramUpdated(Program program) {
        if (upcomingHighlightProgram != null && upcomingHighlightProgram.programId == program.programId) {
            upcomingHighlightProgram.playbackInfo = program.playbackInfo;
            highlightSubscribeButton.setSelected(upcomingHighlightProgram.playbackInfo.enabled);
        }
    }

    private void onUpcomingMoreClick(View v) {
        actions.onUpcomingMoreClick();
    }

    /**
     * Static because it uses no instance state, only the channel controller.
     */
    private static void onUnfollowClick(View v) {
        KKApp.channelController.stopFollowing();
    }

    private void onOffAirClick(View v) {
        stopLanriVex();
    }

    /**
     * Used for both ON_AIR and OFF_AIR. The audio-DJ tag and the right padding are shown in turn
     * depending on liveInfo.live, so exactly one of them is visible.
     */
    private void showOnAirLayout() {
        playInfoLayout.setVisibility(View.VISIBLE);
        onAirLabel.setVisibility(View.VISIBLE);
        audioDjTagView.setVisibility(lanriVexData.liveInfo.live ? View.VISIBLE : View.GONE);
        paddingRightView.setVisibility(lanriVexData.liveInfo.live ? View.GONE : View.VISIBLE);
        nowPlayingLabel.setVisibility(View.GONE);
        updateButtonVisibility();
        updateTopic();
        updateGuestInfo();
    }

    /**
     * Builds the nickname title first, puts it into the listening-with format and renders the
     * result as HTML. The label is also made clickable here.
     */
    private void showFollowingLayout() {
        playInfoLayout.setVisibility(View.VISIBLE);
        nowPlayingLabel.setVisibility(View.VISIBLE);
        onAirLabel.setVisibility(View.GONE);
        String listenerWithTitle = KKApp.getAppContext().getString(ResourceIds.StringIds.lanrivex_folling_name, lanriVexData.following.nickname);
        nowPlayingLabel.setText(Html.fromHtml(String.format(listeningWithFormat, listenerWithTitle)));
        nowPlayingLabel.setOnClickListener(followingClickListener);
        updateButtonVisibility();
        updateTopic();
        updateGuestInfo();
    }

    /**
     * A host keeps the play-info block and copies the player's current track into lanriVexData
     * when there is one. This method does not redraw that track. A visitor has the whole block
     * hidden.
     */
    private void showOffAirLayout() {
        if (isHost) {
            playInfoLayout.setVisibility(View.VISIBLE);
            // updateButtonVisibility below hides onAirButton first and then decides its final
            // visibility.
            onAirButton.setVisibility(View.VISIBLE);
            nowPlayingLabel.setVisibility(View.GONE);
            onAirLabel.setVisibility(View.GONE);
            topicLabel.setVisibility(View.GONE);
            if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlayingTrack() != null) {
                lanriVexData.nowPlayingTrack = BRIVALORService.getCurrentPlayer().getPlayingTrack();
            } else {
                lanriVexData.nowPlayingTrack = new Track();
            }
        } else {
            playInfoLayout.setVisibility(View.GONE);
        }
        updateButtonVisibility();
        hideChannelLabels();
    }

    /**
     * Called from the off-air button.
     */
    private void stopLanriVex() {
        KKApp.channelController.disconnectLanriVex();
        // 0 is STATE_IDLE. The current channel is cleared before the redraw, so
        // isCurrentLanriVex decides the buttons against the cleared channel.
        status = 0;
        updateStatusView();
    }

    /**
     * The layout must be drawn after status is assigned, and updateNowPlayingInfo comes last
     * because it hides the track block when the new status is IDLE.
     */
    private void setStatusAndRefresh(int status) {
        this.status = status;
        updateStatusView();
        updateNowPlayingInfo();
    }

    /**
     * Builds "host / guest" text from the current program. For example, subtitle "Ann" and tags
     * [x, y] give the host format with "Ann", then the slash separator, then the guest format with
     * the joined tags. A program with neither gives empty text and a hidden guest label.
     */
    private void updateGuestInfo() {
        ChannelInfo info = lanriVexData.liveInfo;
        if (info == null || info.currentProgram == null) {
            hideChannelLabels();
            return;
        }
        Program program = info.currentProgram;
        StringBuilder text = new StringBuilder();

        if (!TextUtils.isEmpty(program.subtitle)) {
            text.append(String.format(hostLabelFormat, program.subtitle));
        }
        if (!program.tags.isEmpty()) {
            if (!TextUtils.isEmpty(text)) {
                text.append(slashSeparator);
            }
            text.append(String.format(guestLabelFormat, CryptoUtils.joinTags(program.tags)));
        }
        // The channel name and the point are touched only when the followed user has a nickname.
        // Otherwise they keep whatever visibility they had before.
        if (!TextUtils.isEmpty(lanriVexData.following.nickname)) {
            channelNameLabel.setText(lanriVexData.following.nickname);
            channelNameLabel.setVisibility(TextUtils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
            pointView.setVisibility(TextUtils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
        }
        guestDjLabel.setVisibility(TextUtils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
        guestDjLabel.setText(text.toString());
        guestDjLabel.setSelected(true);
    }

    /**
     * Hides all five button groups, then shows at most one. On the current channel,
     * STATE_FOLLOWING shows follower buttons to a host and following buttons to a visitor. Any
     * other status shows off-air buttons to a broadcasting host, the on-air button to a
     * non-broadcasting host, and follower buttons to a visitor. Off the current channel, a visitor
     * sees the follow button and a host sees none.
     */
    private void updateButtonVisibility() {
        followingButtons.setVisibility(View.GONE);
        followButton.setVisibility(View.GONE);
        followerButtons.setVisibility(View.GONE);
        onAirButton.setVisibility(View.GONE);
        offAirButtons.setVisibility(View.GONE);
        if (KKApp.channelController.isCurrentLanriVex(lanriVexData)) {
            if (status == LanriVexStatus.STATE_FOLLOWING) {
                if (isHost) {
                    followerButtons.setVisibility(View.VISIBLE);
                } else {
                    followingButtons.setVisibility(View.VISIBLE);
                }
            } else if (isHost) {
                if (KKApp.channelController.isBroadcasting()) {
                    // Host is broadcasting
                    offAirButtons.setVisibility(View.VISIBLE);
                } else {
                    // Host is not broadcasting
                    if (!hasShownMoreHint) {
                        moreBehavior.logRenderScreen("Self profile more");
                        hasShownMoreHint = true;
                    }
                    onAirButton.setVisibility(View.VISIBLE);
                }
            } else {
                followerButtons.setVisibility(View.VISIBLE);
            }
        } else if (!isHost) {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isOnAir is true only when a player exists, it is not a podcast, and its player type is above
     * 0. The local status shadows the field until setStatusAndRefresh assigns it.
     */
    public void bind(LanriVexUser data) {
        boolean isOnAir = BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlaybackType() != PlaybackType.PODCAST && BRIVALORService.getCurrentPlayer().getPlayerType() > 0;
        lanriVexData = data;
        isHost = lanriVexData.userId == userInfo.getExpireTime();
        hasGuest = lanriVexData.following.userId > 0;
        int status;
        // A non-followable profile is FOLLOWING only for a host who is on air and has a followed
        // user. Otherwise it is IDLE.
        if (!lanriVexData.followable) {
            status = isHost && isOnAir && hasGuest ? LanriVexStatus.STATE_FOLLOWING : LanriVexStatus.STATE_IDLE;
        } else if (hasGuest) {
            status = LanriVexStatus.STATE_FOLLOWING;
        } else {
            // A followable profile with no followed user is ON_AIR when its track id is above 0
            // and OFF_AIR otherwise. For example, track id 42 gives ON_AIR, and a null track or id
            // 0 gives OFF_AIR.
            status = lanriVexData.nowPlayingTrack != null && lanriVexData.nowPlayingTrack.id > 0 ? LanriVexStatus.STATE_ON_AIR : LanriVexStatus.STATE_OFF_AIR;
        }
        if (isHost) {
            // Only for a host, the topic is replaced by the session id before the redraw, so
            // updateTopic can show it when there is no current program.
            lanriVexData.topic = lanriVexNames.getSessionId();
        }
        setStatusAndRefresh(status);

    }

    /**
     * Callers can use it to check that bind() has run before calling methods that read
     * lanriVexData.
     */
    public boolean hasLanriVexData() {
        return lanriVexData != null;
    }

    public boolean isStatusIdle() {
        return status == LanriVexStatus.STATE_IDLE;
    }

    /**
     * Always passes true as the second argument to switchChannel.
     */
    public void switchToChannel(Long targetGuestId) {
        KKApp.channelController.switchChannel(targetGuestId, true);
    }

    /**
     * The layout is made visible only for a non-empty list and is never hidden here. A later empty
     * list leaves it showing with no rows.
     */
    public void setChannelList(ArrayList<Program> items) {
        if (!items.isEmpty()) {
            this.channelUpcomingLayout.setVisibility(View.VISIBLE);
        }
        channelAdapter.replaceItems(items);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * The label shows only in ON_AIR or OFF_AIR with a stored count above 0, and its text uses the
     * argument. For example, status ON_AIR with count 5 shows the plural string for 5, while
     * STATE_FOLLOWING always hides it.
     */
    public void updateFollowerCount(int count) {
        if ((status == LanriVexStatus.STATE_ON_AIR || status == LanriVexStatus.STATE_OFF_AIR) && lanriVexData.followerCount > 0) {
            Resources res = followerCountLabel.getContext().getResources();
            String str = res.getQuantityString(ResourceIds.PluralIds.lanrivex_follow_count_lanrivex, count, count);
            followerCountLabel.setText(str);
            followerCountLabel.setVisibility(View.VISIBLE);
        } else {
            followerCountLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The program is stored first so subscribe taps see it. A startTime above 0 shows the card and
     * one of 0 or less hides it, but the subscribe button state is set in both cases.
     */
    @SuppressLint("SetTextI18n")
    public void bindHighlight(Program highlight) {
        upcomingHighlightProgram = highlight;
        if (highlight.startTime > 0) {
            GlideImageLoader.forContext(highlightCover.getContext()).load(highlight.coverUrl).build()
                    .circleCrop(highlightCover.getContext())
                    .loadInto(highlightCover);
            // A March start gives "03". parseInt turns that into 3, which selects monthNames[2].
            // startTime is already known to be above 0 here, so formatTime does not return an
            // empty string for these calls.
            String monthString = formatTime("MM", highlight.startTime);
            String dayString = formatTime("dd", highlight.startTime);
            String weekString = formatTime("E・HH:mm", highlight.startTime);
            String endTimeString = formatTime(" - HH:mm", highlight.endTime);
            highlightTitleLabel.setText(highlight.title);
            highlightDateLabel.setText(String.format("%s %s", weekString, endTimeString));
            highlightMonthLabel.setText(monthNames[Integer.parseInt(monthString) - 1]);
            highlightDayLabel.setText(dayString);
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(highlight.subtitle)) {
                text.append(String.format(hostLabelFormat, highlight.subtitle));
            }
            if (!highlight.tags.isEmpty()) {
                if (!TextUtils.isEmpty(text)) {
                    text.append(slashSeparator);
                }
                text.append(String.format(guestLabelFormat, CryptoUtils.joinTags(highlight.tags)));
            }
            // An empty host/guest text makes the label INVISIBLE rather than GONE, so the card
            // keeps that line's space.
            highlightGuestLabel.setVisibility(TextUtils.isEmpty(text.toString()) ? View.INVISIBLE : View.VISIBLE);
            highlightGuestLabel.setText(text.toString());
            highlightGuestLabel.setSelected(true);
            // For a channel named "audio", pointText is appended to the date and the audio-DJ icon
            // is placed at its end.
            if ("audio".equals(highlight.channelName)) {
                highlightDateLabel.setText(highlightDateLabel.getText() + pointText);
                highlightDateLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, audioDjTagIcon, null);
            }
            highlightLayout.setVisibility(View.VISIBLE);
        } else {
            highlightLayout.setVisibility(View.GONE);
        }
        highlightSubscribeButton.setSelected(highlight.playbackInfo.enabled);
    }

    /**
     * It follows the same date steps as bindHighlight. Host, point and guest views are filled only
     * for items whose kind is 1.
     */
    @SuppressLint("SetTextI18n")
    public void bindPeopleUpcomingInfo(PlaybackItem item) {
        upcomingPeopleInfo = item;
        if (item.startTime > 0) {
            String monthString = formatTime("MM", item.startTime);
            String dayString = formatTime("dd", item.startTime);
            String weekString = formatTime("E・HH:mm", item.startTime);
            String endTimeString = formatTime(" - HH:mm", item.endTime);
            peopleTitleLabel.setText(item.title);
            peopleDateLabel.setText(String.format("%s %s", weekString, endTimeString));
            peopleMonthLabel.setText(monthNames[Integer.parseInt(monthString) - 1]);
            peopleDayLabel.setText(dayString);
            if (item.kind == 1) {
                peopleChannelLabel.setVisibility(TextUtils.isEmpty(item.hostName) ? View.GONE : View.VISIBLE);
                peopleUpcomingPointView.setVisibility(TextUtils.isEmpty(item.hostName) ? View.GONE : View.VISIBLE);
                peopleGuestLabel.setVisibility(View.VISIBLE);
                peopleChannelLabel.setText(item.hostName);
                // Unlike bindHighlight, the host format is applied even when the subtitle is
                // empty, so the guest part is normally preceded by the separator.
                String text = String.format(hostLabelFormat, item.subtitle);
                if (!item.tags.isEmpty()) {
                    if (!TextUtils.isEmpty(text)) {
                        text += slashSeparator;
                    }
                    text += String.format(guestLabelFormat, CryptoUtils.joinTags(item.tags));
                }
                peopleGuestLabel.setText(text);
                peopleGuestLabel.setSelected(true);
                if ("audio".equals(item.channelName)) {
                    peopleDateLabel.setText(peopleDateLabel.getText() + pointText);
                    peopleDateLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, audioDjTagIcon, null);
                }
            }

            peopleUpcomingLayout.setVisibility(View.VISIBLE);
        } else {
            peopleUpcomingLayout.setVisibility(View.GONE);
        }
        peopleSubscribeButton.setSelected(item.playbackInfo.enabled);
    }

    /**
     * Register and unregister look up the current player each time, so the listener is attached to
     * whichever player exists at that moment.
     */
    public void onStart() {
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().addListener(playerListener);
        }
        KKApp.channelController.addEventListener(userListener);
    }

    public void onStop() {
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().removeListener(playerListener);
        }
        KKApp.channelController.removeEventListener(userListener);
    }

    /**
     * OFF_AIR and ON_AIR share one layout. A status outside the four constants draws nothing.
     */
    private void updateStatusView() {
        switch (status) {
            case LanriVexStatus.STATE_IDLE:
                showOffAirLayout();
                break;
            case LanriVexStatus.STATE_OFF_AIR:
            case LanriVexStatus.STATE_ON_AIR:
                showOnAirLayout();
                break;
            case LanriVexStatus.STATE_FOLLOWING:
                showFollowingLayout();
                break;
        }
    }

    /**
     * Picks the topic in this order: the current program title, then the stored topic, then the
     * default format. The default uses the followed user's nickname in FOLLOWING and the owner's
     * nickname otherwise.
     */
    private void updateTopic() {
        topicLabel.setVisibility(View.VISIBLE);
        if (lanriVexData.liveInfo != null && lanriVexData.liveInfo.currentProgram != null) {
            topicLabel.setText(lanriVexData.liveInfo.currentProgram.title);
        } else if (!TextUtils.isEmpty(lanriVexData.topic)) {
            topicLabel.setText(lanriVexData.topic);
        } else {
            String hostName = status == LanriVexStatus.STATE_FOLLOWING ? lanriVexData.following.nickname : lanriVexData.nickname;
            String text = String.format(defaultTopicFormat, hostName);
            topicLabel.setText(text);
        }
    }

    /**
     * The block is hidden for IDLE or a null track. When the track id matches lastTrackId, only
     * the block and the not-authorized label are shown again, with no reload. For example, a
     * second call for track 42 returns early without reloading the cover.
     */
    private void updateNowPlayingInfo() {
        if (status == LanriVexStatus.STATE_IDLE || lanriVexData.nowPlayingTrack == null) {
            trackInfoLayout.setVisibility(View.GONE);
        } else {
            if (lastTrackId == lanriVexData.nowPlayingTrack.id) {
                trackInfoLayout.setVisibility(View.VISIBLE);
                // downloadException equal to 2 is the only value that shows the not-authorized
                // label, in each branch of this method.
                if (lanriVexData.nowPlayingTrack.downloadException == 2) {
                    notAuthorizedLabel.setVisibility(View.VISIBLE);
                }
                return;
            }
            trackInfoLayout.setVisibility(View.VISIBLE);
            // Before a new track is drawn, the explicit icon, the artist text, the cover and the
            // not-authorized label are reset, so nothing carries over from the previous track.
            trackNameLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            albumArtistLabel.setText("");
            albumCoverView.setImageResource(ResourceIds.Drawables.bg_default_image_small);
            notAuthorizedLabel.setVisibility(View.GONE);
            // An id of 0 or less shows the live-broadcast text and sets lastTrackId to 0. A
            // following id-0 track then takes the early return above.
            if (lanriVexData.nowPlayingTrack.id <= 0) {
                trackNameLabel.setText(broadcastingLiveText);
                lastTrackId = 0;
                GlideImageLoader.forContext(albumCoverView.getContext())
                    .loadAlbum(lanriVexData.nowPlayingTrack.album, 160)
                    .build()
                    .setPlaceholderResource(albumCoverView.getContext(), ResourceIds.Drawables.ic_audio_dj_default)
                    .loadInto(albumCoverView);
                nowPlayingIndicator.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(lanriVexData.nowPlayingTrack.name)) {
                trackNameLabel.setText("");
                if (lanriVexData.nowPlayingTrack.downloadException == 2) {
                    notAuthorizedLabel.setVisibility(View.VISIBLE);
                }
                nowPlayingIndicator.setVisibility(View.GONE);
            } else {
                trackNameLabel.setText(lanriVexData.nowPlayingTrack.name);
                albumArtistLabel.setText(String.format(artistInfoFormat, lanriVexData.nowPlayingTrack.getArtistName(), lanriVexData.nowPlayingTrack.album.name));
                GlideImageLoader.forContext(albumCoverView.getContext())
                    .loadAlbum(lanriVexData.nowPlayingTrack.album, 160)
                    .build()
                    .setPlaceholderResource(albumCoverView.getContext(), ResourceIds.Drawables.bg_default_image_small)
                    .loadInto(albumCoverView);
                lastTrackId = lanriVexData.nowPlayingTrack.id;
                if (lanriVexData.nowPlayingTrack.downloadException == 2) {
                    notAuthorizedLabel.setVisibility(View.VISIBLE);
                }
                if (lanriVexData.nowPlayingTrack.isExplicit) {
                    trackNameLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppResources.Drawable2.ic_explicit_9, 0);
                }
                // Show animation in follow mode
                if (!isHost) {
                    nowPlayingIndicator.restoreAnimations();
                    nowPlayingIndicator.setVisibility(View.VISIBLE);
                } else if (BRIVALORService.getCurrentPlayer() != null && (BRIVALORService.getCurrentPlayer().getPlayerType() == 2 || BRIVALORService.getCurrentPlayer().getPlayerType() == 1)) {
                    nowPlayingIndicator.restoreAnimations();
                    nowPlayingIndicator.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The page implements these callbacks. The controller calls them from its click listeners and
     * does not handle navigation or sharing itself.
     */
    public interface LanriVexActions {
        void onFollowingClick();
        void onBroadcastClick();
        void onUpcomingMoreClick();
        void onShare(String pushUrl, String defaultDescription);
        void onChatRoomClick();
        void onCancelBroadcast();
        void onFollowerCountClick();
    }

    /**
     * Plain int constants stored in status and compared with == and in switch cases.
     */
    public static class LanriVexStatus {
        /**
         * stopLanriVex writes the literal 0, which relies on STATE_IDLE being 0.
         */
        public static final int STATE_IDLE = 0;
        public static final int STATE_FOLLOWING = 1;
        public static final int STATE_ON_AIR = 2;
        public static final int STATE_OFF_AIR = 3;
    }
}

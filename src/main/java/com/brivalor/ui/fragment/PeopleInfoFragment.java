/*
 * Builds a user's profile screen: identity, friend and subscription buttons, and a follow-me panel
 * with play status, now-playing track, last message and listener count. Data comes from a
 * MyBoxUserInfoAPI request started in onLoadData and repeated silently on resume, on unfollow and
 * when track info needs it; its listener stores the result in userInfo and, when the profile is
 * related to the current user, merges live state from BrivaLorService.followMeController before
 * calling finishFetchData. onLoadUI and updateStatus read userInfo to fill the views, and
 * updateStatus sets playStatus, which updateFollowerCount, updateNowplaying and updateLastMessage
 * then read. A FollowMeListener attached in onResume and detached in onPause patches userInfo in
 * place as follow-me events arrive.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.listener.FollowMeListener;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.network.api.mybox.MyBoxEditFriendsAPI;
import com.brivalor.library.network.api.mybox.MyBoxSubscriptionAPI;
import com.brivalor.library.network.api.mybox.MyBoxUserInfoAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.MyBoxUserDetail;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.TimeUtils;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.CircularImageView;
import com.brivalor.ui.activity.ChatRoomActivity;
import com.brivalor.ui.activity.EditMyBoxProfileActivity;
import com.brivalor.ui.activity.FragmentContentActivity;
import com.brivalor.ui.activity.SnsShareActivity;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/**
 * Reads its arguments bundle for "msno" (the profile to show, compared against
 * BrivaLorService.user.msno to detect the user's own profile), an optional "title" for the action
 * bar, and a boolean "Me" used by checkRelatedWithCurUser.
 */
public class PeopleInfoFragment extends BrivaLorFragment {

    /**
     * Values for playStatus, chosen in updateStatus in this order: OFFLINE when the user is not
     * followable, FOLLOWING when following.msno is positive, BROADCASTING when the now-playing
     * track id is positive, otherwise IDLING. Because FOLLOWING is checked first, a user who
     * follows someone is never BROADCASTING even with a track playing.
     */
    public static class PlayStatus {
        public static final int OFFLINE = 0;
        public static final int FOLLOWING = 1;
        public static final int BROADCASTING = 2;
        public static final int IDLING = 3;
    }

    /**
     * Created in onCreateView and used to load both the avatar and the album cover into view
     * backgrounds.
     */
    private KKImageManager imageManager;
    /**
     * The request in flight or last finished; each refresh cancels the previous instance before
     * replacing it, and onPause cancels it as well.
     */
    private MyBoxUserInfoAPI myBoxUserInfoAPI;

    protected TextView labelStatus;
    private ImageView viewVIPIcon;
    private CircularImageView viewIcon;
    private TextView labelName;
    private TextView labelTerritoryName;
    private Button buttonFriendStatus;
    private Button buttonEditProfile;
    private Button buttonSubscription;
    private TextView viewIntro;
    private Button buttonArtistInfo;

    private RelativeLayout layoutTrackInfo;
    private ImageView viewAlbumCover;
    private TextView labelTrackName;
    private TextView labelNotAuthorized;
    private TextView labelAlbumArtistInfo;

    private RelativeLayout layoutPlayStatus;
    private RelativeLayout layoutLastMessage;
    private TextView labelLastMessageTimestamp;
    private TextView labelLastMessage;
    private TextView labelIdlingMessage;
    /**
     * Heading above the track panel: set to the listening-with text when FOLLOWING, the
     * now-playing text when BROADCASTING, and hidden when IDLING.
     */
    private TextView labelLanriVex;
    private Button buttonListenerList;

    /**
     * Four alternative button groups; updateStatus hides all of them and then shows at most one,
     * depending on whether the profile is the current user's and whether it is related to the
     * current follow-me session.
     */
    private View layoutButtonsFollow;
    private View layoutButtonsEmpty;
    private View layoutButtonsFollowee;
    private View layoutButtonsWithoutUnfollow;
    private Button buttonRecentlyPlayed;
    private Button buttonListenedWith;
    private Button buttonListeningWith;
    private Button buttonAlbumCollection;
    private Button buttonSharedPlaylist;
    private Button buttonSubscribedDj;

    /**
     * Written only by updateStatus; until the first call it keeps the Java default 0, which equals
     * PlayStatus.OFFLINE.
     */
    private int playStatus;
    /**
     * Null until the first response or the error fallback; refreshData treats null as "initial
     * load not done yet", and checkRelatedWithCurUser returns false while it is null.
     */
    private MyBoxUserDetail userInfo;

    private final KKAPIListener myBoxUserInfoAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {
            // Replaces the whole detail object, so any local edits made earlier by follow-me
            // callbacks are discarded in favour of the server's copy.
            userInfo = myBoxUserInfoAPI.getUserInfo();
            // Live follow-me state is merged only for profiles tied to the current session; other
            // profiles show the server data unchanged.
            if (checkRelatedWithCurUser()) {
                // Passes a one-element list holding the server's now-playing track to the
                // library's unauthorized-track sync.
                ArrayList<Track> tracks = new ArrayList<Track>();
                tracks.add(userInfo.nowPlayingTrack);
                BrivaLorService.library.syncUnAuthorizedTracks(tracks);
                // When the server marks the track with downloadException 2 and it is the same id
                // the controller is playing, its name, exception value and album are copied onto
                // the controller's current track so the controller shows the server's details.
                if (userInfo.nowPlayingTrack.downloadException == 2) {
                    if (BrivaLorService.followMeController.getCurrentTrack().id == userInfo.nowPlayingTrack.id) {
                        BrivaLorService.followMeController.getCurrentTrack().id = userInfo.nowPlayingTrack.id;
                        BrivaLorService.followMeController.getCurrentTrack().name = userInfo.nowPlayingTrack.name;
                        BrivaLorService.followMeController.getCurrentTrack().downloadException = userInfo.nowPlayingTrack.downloadException;
                        BrivaLorService.followMeController.getCurrentTrack().album = userInfo.nowPlayingTrack.album;
                    }
                }
                // From here the profile and the controller share one Track object, so later
                // changes made through either reference are seen by both.
                userInfo.nowPlayingTrack = BrivaLorService.followMeController.getCurrentTrack();
                // On the user's own profile, followable and the follower count come from the
                // controller rather than the server: followable is true for any mode other than 0,
                // and the controller's count is used only in mode 1, otherwise the count is
                // zeroed.
                if (userInfo.msno == BrivaLorService.user.msno) {
                    userInfo.followable = BrivaLorService.followMeController.getFollowMeMode() != 0;
                    if (BrivaLorService.followMeController.getFollowMeMode() == 1) {
                        userInfo.followerCount = BrivaLorService.followMeController.getFollowerCount();
                    } else {
                        userInfo.followerCount = 0;
                    }
                }
            }
            // Runs whether or not the live merge above happened.
            finishFetchData();
        }

        @Override
        public void onAPIError(int error) {
            // Error code -204 is handled like a successful load with an empty MyBoxUserDetail that
            // only carries the msno from the arguments, so the screen still renders instead of
            // showing the error view.
            if (error == -204) {
                userInfo = new MyBoxUserDetail();
                userInfo.msno = getArguments().getInt("msno");
                finishFetchData();
            } else {
                // For any other error the failure view is shown only when nothing has loaded yet;
                // a failed silent refresh leaves the last shown data in place.
                if (userInfo == null) {
                    fetchDataFailed();
                }
            }
        }
    };

    private final FollowMeListener followMeListener = new FollowMeListener() {

        @Override
        public void onFollowerCountUpdate(int followerCount) {
            // Follower counts apply only when the viewed user is the one broadcasting or idling in
            // the current session, which isFolloweeRelatedWithCurUser checks.
            if (isFolloweeRelatedWithCurUser()) {
                userInfo.followerCount = followerCount;
                updateFollowerCount();
            }
        }

        @Override
        public void onUnreadMessageCountUpdate(int unreadMessageCount) {
            if (isFolloweeRelatedWithCurUser()) {
                // The unread count argument is not used; the latest message is read from the
                // controller instead and shown by updateLastMessage.
                userInfo.latestMessage = BrivaLorService.followMeController.getLastDjMessage();
                updateLastMessage();
            }
        }

        @Override
        public void onFollowMeTrackInfoUpdated(Track track) {
            // The new track replaces the profile's track first, so the update calls below draw
            // from it.
            if (checkRelatedWithCurUser()) {
                userInfo.nowPlayingTrack = track;
                // A track with downloadException 2 and an empty name lacks details, so a fresh
                // silent fetch is started; userInfo is non-null here because
                // checkRelatedWithCurUser returned true.
                if (track.downloadException == 2
                        && track.name.equals("")) {
                    refreshData();
                }
                // These two cases change which status applies: an idling user who starts a track
                // (for example id 15) becomes BROADCASTING, and a broadcaster whose track id turns
                // negative becomes IDLING, so the full updateStatus runs; any other update only
                // redraws the track panel.
                if ((playStatus == PlayStatus.IDLING && track.id > 0) ||
                        (playStatus == PlayStatus.BROADCASTING && track.id < 0)) {
                    updateStatus();
                } else {
                    updateNowplaying();
                }
            }
        }

        @Override
        public void onFollowed() {
            if (checkRelatedWithCurUser()) {
                // On the user's own profile, the newly followed user's msno and name are recorded,
                // which makes updateStatus pick FOLLOWING; for a viewed broadcaster or idler the
                // follower count is raised by one locally with no fetch.
                if (userInfo.msno == BrivaLorService.user.msno) {
                    userInfo.following.msno = BrivaLorService.followMeController.getFollowingId();
                    userInfo.following.nickname = BrivaLorService.followMeController.getFollowingName();
                } else if (playStatus == PlayStatus.BROADCASTING
                        || playStatus == PlayStatus.IDLING) {
                    userInfo.followerCount++;
                }
                updateStatus();
            }
        }

        @Override
        public void onUnfollowed() {
            // Unlike refreshData, this refetch is not gated on userInfo being set, so it runs even
            // before the first load has finished.
            if (myBoxUserInfoAPI != null) {
                myBoxUserInfoAPI.cancel();
            }
            myBoxUserInfoAPI = new MyBoxUserInfoAPI(getKKActivity());
            myBoxUserInfoAPI.setAPIListener(myBoxUserInfoAPIListener);
            myBoxUserInfoAPI.setResponseSilent(true);
            myBoxUserInfoAPI.start(getArguments().getInt("msno"));
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_people_info, container, false);

        // Uses the caller's title when one was passed, otherwise the generic people title.
        if (getArguments().getString("title") != null) {
            getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
        } else {
            getKKActivity().getSupportActionBar().setTitle(getString(R.string.people));
        }

        // initView gets true as its third argument only when hosted in FragmentContentActivity or
        // when the back stack already has an entry.
        if (getContext() instanceof FragmentContentActivity ||
                getFragmentManager().getBackStackEntryCount() >= 1) {
            initView(fragmentView, true, true);
        } else {
            initView(fragmentView, true, false);
        }
        setNeedOnlineView(getString(R.string.empty_people_need_go_online));

        imageManager = new KKImageManager(getKKActivity(), Crypto.getBitwiseComplementCipher());

        // All views and click listeners are bound here, before any data arrives; the click
        // listeners read userInfo, so they rely on it being loaded by the time a button is used.
        labelStatus = (TextView) fragmentView.findViewById(R.id.view_status);
        viewVIPIcon = (ImageView)fragmentView.findViewById(R.id.view_vip_icon);
        labelName = (TextView) fragmentView.findViewById(R.id.label_name);
        viewIcon = (CircularImageView) fragmentView.findViewById(R.id.view_icon);
        labelTerritoryName = (TextView) fragmentView.findViewById(R.id.label_territory_name);
        buttonFriendStatus = (Button) fragmentView.findViewById(R.id.button_friend_status);
        buttonFriendStatus.setOnClickListener(buttonFriendStatusClickListener);
        buttonSubscription = (Button) fragmentView.findViewById(R.id.button_subscription);
        buttonSubscription.setOnClickListener(buttonSubscriptionClickListener);
        buttonEditProfile = (Button) fragmentView.findViewById(R.id.button_edit_profile);
        buttonEditProfile.setOnClickListener(buttonEditProfileClickListener);
        viewIntro = (TextView) fragmentView.findViewById(R.id.view_intro);
        buttonArtistInfo = (Button) fragmentView.findViewById(R.id.button_artist_info);
        buttonArtistInfo.setOnClickListener(buttonArtistInfoClickListener);

        layoutPlayStatus = (RelativeLayout) fragmentView.findViewById(R.id.layout_play_status);

        layoutTrackInfo = (RelativeLayout) fragmentView.findViewById(R.id.layout_track_info);
        viewAlbumCover = (ImageView) fragmentView.findViewById(R.id.view_album_cover);
        labelTrackName = (TextView) fragmentView.findViewById(R.id.label_track_name);
        labelNotAuthorized = (TextView) fragmentView.findViewById(R.id.label_not_authorized);
        labelAlbumArtistInfo = (TextView) fragmentView.findViewById(R.id.label_album_artist_info);

        layoutLastMessage = (RelativeLayout) fragmentView.findViewById(R.id.layout_last_message);
        labelLastMessageTimestamp = (TextView) fragmentView
                .findViewById(R.id.label_last_message_time);
        labelLastMessage = (TextView) fragmentView.findViewById(R.id.label_last_message);
        labelIdlingMessage = (TextView) fragmentView.findViewById(R.id.label_idling_message);

        layoutButtonsFollow = fragmentView.findViewById(R.id.button_follow);
        layoutButtonsFollow.setOnClickListener(buttonFollowClickListener);
        layoutButtonsEmpty = fragmentView.findViewById(R.id.layout_buttons_empty);
        layoutButtonsFollowee = fragmentView.findViewById(R.id.layout_buttons_followee);
        fragmentView.findViewById(R.id.button_unfollow).setOnClickListener(
                buttonUnFollowClickListener);
        fragmentView.findViewById(R.id.button_dj_chat_room).setOnClickListener(
                buttonChatRoomClickListener);
        fragmentView.findViewById(R.id.button_dj_share).setOnClickListener(buttonShareClickListener);
        layoutButtonsWithoutUnfollow = fragmentView.findViewById(R.id.layout_buttons_following);
        fragmentView.findViewById(R.id.button_chat_room).setOnClickListener(
                buttonChatRoomClickListener);
        fragmentView.findViewById(R.id.button_share).setOnClickListener(buttonShareClickListener);

        labelLanriVex = (TextView) fragmentView.findViewById(R.id.now_playing_label_view);
        buttonListenerList = (Button) fragmentView.findViewById(R.id.button_listener_list);
        buttonListenerList.setOnClickListener(this.buttonListenerListClickListener);
        buttonRecentlyPlayed = (Button) fragmentView.findViewById(R.id.button_recently_played);
        buttonRecentlyPlayed.setOnClickListener(this.buttonRecentlyPlayedClickListener);
        buttonListeningWith = (Button) fragmentView.findViewById(R.id.button_listening_with);
        buttonListeningWith.setOnClickListener(this.buttonListeningWithClickListener);
        buttonSharedPlaylist = (Button) fragmentView.findViewById(R.id.button_shared_playlist);
        buttonSharedPlaylist.setOnClickListener(this.buttonSharedPlaylistClickListener);
        buttonListenedWith = (Button) fragmentView.findViewById(R.id.button_listened_with);
        buttonListenedWith.setOnClickListener(this.buttonListenedWithClickListener);
        buttonAlbumCollection = (Button) fragmentView.findViewById(R.id.button_album_collection);
        buttonAlbumCollection.setOnClickListener(this.buttonAlbumCollectionClickListener);
        buttonSubscribedDj = (Button) fragmentView.findViewById(R.id.button_subscribed_dj);
        buttonSubscribedDj.setOnClickListener(this.buttonSubscribedDjClickListener);

        // On the user's own profile, friend and subscription buttons are removed, the
        // subscribed-DJ list is shown, and profile editing is offered only to non-trial users.
        if (getArguments().getInt("msno") == BrivaLorService.user.msno) {
            buttonEditProfile.setVisibility(BrivaLorService.user.isTrial() ? View.GONE : View.VISIBLE);
            buttonFriendStatus.setVisibility(View.GONE);
            buttonSubscription.setVisibility(View.GONE);
            buttonSubscribedDj.setVisibility(View.VISIBLE);
        }

        // A second copy of the same layout serves as the error view; it gets the same button
        // visibility rules as the main view, with friend and subscription buttons always hidden,
        // so the error screen looks like an empty profile.
        View errorView = inflater.inflate(R.layout.fragment_people_info, container, false);
        errorView.findViewById(R.id.button_friend_status).setVisibility(View.GONE);
        errorView.findViewById(R.id.button_subscription).setVisibility(View.GONE);

        if (getArguments().getInt("msno") == BrivaLorService.user.msno) {
            errorView.findViewById(R.id.button_edit_profile).setVisibility(
                    BrivaLorService.user.isTrial() ? View.GONE : View.VISIBLE);
            errorView.findViewById(R.id.button_subscribed_dj).setVisibility(View.VISIBLE);
        } else {
            errorView.findViewById(R.id.button_edit_profile).setVisibility(View.GONE);
            errorView.findViewById(R.id.button_subscribed_dj).setVisibility(View.GONE);
        }

        setCustomErrorView(errorView);

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is attached before refreshing so events during the fetch are not lost; on
        // the first resume refreshData does nothing because userInfo is still null, and the
        // initial load comes from onLoadData.
        BrivaLorService.followMeController.attachFollowMeListener(followMeListener);
        refreshData();
    }

    /**
     * Reloads the profile silently, but only once a first load has set userInfo; the old request
     * is cancelled so only the newest one's listener result is applied.
     */
    private void refreshData() {
        if (userInfo != null) {
            if (myBoxUserInfoAPI != null) {
                myBoxUserInfoAPI.cancel();
            }
            myBoxUserInfoAPI = new MyBoxUserInfoAPI(getKKActivity());
            myBoxUserInfoAPI.setAPIListener(myBoxUserInfoAPIListener);
            myBoxUserInfoAPI.setResponseSilent(true);
            myBoxUserInfoAPI.start(getArguments().getInt("msno"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with onResume: the pending request is cancelled and the follow-me listener removed
        // while the fragment is not visible.
        if (myBoxUserInfoAPI != null) {
            myBoxUserInfoAPI.cancel();
        }

        BrivaLorService.followMeController.detachFollowMeListener(followMeListener);
    }

    @Override
    public void onLoadData() {
        // The first load is not marked silent, unlike the refetches in refreshData and
        // onUnfollowed, and its result arrives through the same myBoxUserInfoAPIListener.
        startFetchData();
        myBoxUserInfoAPI = new MyBoxUserInfoAPI(getKKActivity());
        myBoxUserInfoAPI.setAPIListener(myBoxUserInfoAPIListener);
        myBoxUserInfoAPI.start(getArguments().getInt("msno"));
    }

    @Override
    protected void onLoadUI() {

        // The avatar is fetched only for a non-empty URL; otherwise the view keeps whatever
        // background the layout gives it.
        if (!"".equals(userInfo.avatarUrl150)) {
            imageManager.updateViewBackground(viewIcon, userInfo.avatarUrl150, null,
                    R.drawable.icon_default_people_big);
        }

        // An empty nickname shows the unnamed-user label and relabels the edit button as account
        // activation.
        if ("".equals(userInfo.nickname)) {
            labelName.setText(getString(R.string.unnamed_user));
            buttonEditProfile.setText(R.string.activate_account);
        } else {
            labelName.setText(userInfo.nickname);
            buttonEditProfile.setText(R.string.edit_profile);
        }

        labelTerritoryName.setText(userInfo.terrName);
        // Counts are appended in parentheses after the label, so a count of 3 produces the label
        // text followed by " (3)".
        buttonSharedPlaylist
                .setText(getText(R.string.shared_playlist) + " (" + userInfo.sharedPlaylistsCount
                        + ")");
        buttonListenedWith.setText(getText(R.string.listened_with) + " ("
                + userInfo.followedCount + ")");
        buttonAlbumCollection.setText(getText(R.string.album_collection) + " ("
                + userInfo.albumCollectionCount + ")");

        // Only user ranks 5 and 6 show the VIP icon.
        if(userInfo.userRank == 5 || userInfo.userRank == 6){
            viewVIPIcon.setVisibility(View.VISIBLE);
        }else{
            viewVIPIcon.setVisibility(View.GONE);
        }

        // Subscription and friend buttons are filled only for other users; for the user's own
        // profile onCreateView already hid them.
        if (userInfo.msno != BrivaLorService.user.msno) {
            updateScriptionButton();
            refreshButtonFriendStatus();
        }

        // The intro view is shown only when the intro has at least one character.
        if (userInfo.intro.length() > 0) {
            viewIntro.setVisibility(View.VISIBLE);
            viewIntro.setText(userInfo.intro);
        } else {
            viewIntro.setVisibility(View.GONE);
        }

        if (userInfo.relatedArtists.size() > 0) {
            buttonArtistInfo.setVisibility(View.VISIBLE);
        }

        // updateStatus runs before the base onLoadUI so the play status, buttons and panels are
        // set when the base class proceeds.
        updateStatus();

        super.onLoadUI();
    }

    private void refreshButtonFriendStatus() {
        // For values of friendStatus: 0 offers adding a friend, 1 offers unfriending, 2 shows a
        // disabled request-sent label with no icon, 3 offers accepting; any other value leaves the
        // button as it was.
        if (userInfo.msno == BrivaLorService.user.msno) {
            buttonFriendStatus.setVisibility(View.GONE);
        } else {
            switch (userInfo.friendStatus) {
                case 0:
                    buttonFriendStatus.setText(R.string.add_friend);
                    buttonFriendStatus.setEnabled(true);
                    buttonFriendStatus.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.icon_people_add_friend), null, null, null);
                    break;
                case 1:
                    buttonFriendStatus.setText(R.string.unfriend);
                    buttonFriendStatus.setEnabled(true);
                    buttonFriendStatus.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.icon_people_unfriend), null, null, null);
                    break;
                case 2:
                    buttonFriendStatus.setText(R.string.request_sent);
                    buttonFriendStatus.setEnabled(false);
                    buttonFriendStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                            null);
                    break;
                case 3:
                    buttonFriendStatus.setEnabled(true);
                    buttonFriendStatus.setText(R.string.accept_friend);
                    break;
            }
        }
    }

    /**
     * Derives playStatus from userInfo, sets the status badge text and background, chooses the
     * visible button group, then redraws the dependent panels; it does nothing while userInfo is
     * null.
     */
    private void updateStatus() {

        if (userInfo != null) {

            // Hidden on every pass and shown again only in the FOLLOWING branch, so it never
            // lingers from an earlier state.
            buttonListeningWith.setVisibility(View.GONE);

            // A non-followable user gets OFFLINE and the whole play-status section is hidden,
            // skipping the button-group choice below.
            if (!userInfo.followable) {
                playStatus = PlayStatus.OFFLINE;
                labelStatus.setText(R.string.off_air);
                labelStatus.setBackgroundResource(R.drawable.background_people_status_offline);
                layoutPlayStatus.setVisibility(View.GONE);
            } else {
                layoutPlayStatus.setVisibility(View.VISIBLE);
                labelLanriVex.setVisibility(View.VISIBLE);
                // The checks run from FOLLOWING to BROADCASTING to IDLING, so a positive
                // following.msno wins over a playing track.
                if (userInfo.following.msno > 0) {
                    playStatus = PlayStatus.FOLLOWING;
                    labelStatus.setText(R.string.room_status_following);
                    labelStatus
                            .setBackgroundResource(R.drawable.background_people_status_following);
                    labelLanriVex.setText(String.format(getResources().getString(
                            R.string.listening_with), userInfo.following.nickname));
                    buttonListeningWith.setText(String.format(getString(R.string.button_listening_with),
                            userInfo.following.nickname));
                    buttonListeningWith.setVisibility(View.VISIBLE);
                } else if (userInfo.nowPlayingTrack.id > 0) {
                    playStatus = PlayStatus.BROADCASTING;
                    labelStatus.setText(R.string.on_air_status);
                    labelStatus
                            .setBackgroundResource(R.drawable.background_people_status_nowplaying);
                    labelLanriVex.setText(getString(R.string.now_playing));
                } else {
                    playStatus = PlayStatus.IDLING;
                    labelStatus.setText(R.string.idling_status);
                    labelStatus.setBackgroundResource(R.drawable.background_people_status_idling);
                    labelLanriVex.setVisibility(View.GONE);
                }

                // All four groups are cleared first so exactly one ends visible. Related to the
                // session: FOLLOWING or the user's own profile gets the group without unfollow,
                // others get the followee group. Not related: the own profile gets the empty
                // group, any other user the follow button.
                layoutButtonsWithoutUnfollow.setVisibility(View.GONE);
                layoutButtonsFollow.setVisibility(View.GONE);
                layoutButtonsFollowee.setVisibility(View.GONE);
                layoutButtonsEmpty.setVisibility(View.GONE);
                if (checkRelatedWithCurUser()) {
                    if (playStatus == PlayStatus.FOLLOWING || userInfo.msno == BrivaLorService.user.msno) {
                        layoutButtonsWithoutUnfollow.setVisibility(View.VISIBLE);
                    } else {
                        layoutButtonsFollowee.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (userInfo.msno == BrivaLorService.user.msno) {
                        layoutButtonsEmpty.setVisibility(View.VISIBLE);
                    } else {
                        layoutButtonsFollow.setVisibility(View.VISIBLE);
                    }
                }
            }

            // These three read the playStatus just set above, so they must run after it.
            updateFollowerCount();
            updateNowplaying();
            updateLastMessage();
        }
    }

    private void updateNowplaying() {
        // Since && binds tighter than ||, the panel shows when a positive track id plays on a
        // non-offline profile, or whenever the status is FOLLOWING; for example FOLLOWING with
        // track id -1 shows the panel with the idling text.
        if (userInfo.nowPlayingTrack.id > 0 && playStatus != PlayStatus.OFFLINE
                || playStatus == PlayStatus.FOLLOWING) {

            layoutTrackInfo.setVisibility(View.VISIBLE);
            // Leftovers from a previous track (explicit icon, artist line, cover, not-authorized
            // label) are reset before the new track is drawn.
            labelTrackName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            labelAlbumArtistInfo.setText("");
            viewAlbumCover.setBackgroundResource(R.drawable.icon_default_album_big);
            labelNotAuthorized.setVisibility(View.GONE);

            if (userInfo.nowPlayingTrack.id < 0) {
                labelTrackName.setText(getString(R.string.idling));
            } else {
                // A track with an empty name leaves the panel blank and skips the cover request.
                if (userInfo.nowPlayingTrack.name.equals("")) {
                    labelTrackName.setText("");
                } else {
                    labelTrackName.setText(userInfo.nowPlayingTrack.name);
                    labelAlbumArtistInfo.setText(userInfo.nowPlayingTrack.album.artist.name + " - "
                            + userInfo.nowPlayingTrack.album.name);
                    // Asks for the album cover at size 80, with a cache path for the album id and
                    // the default album drawable as fallback.
                    imageManager.updateViewBackground(viewAlbumCover, BrivaLorAPIBase.getAlbumCoverUrl(
                            userInfo.nowPlayingTrack.album.id, 80), CacheUtils.getAlbumCoverPath(
                            userInfo.nowPlayingTrack.album.id, false),
                            R.drawable.icon_default_album_big);

                    // Tracks with downloadException 2 show the not-authorized label under the
                    // track.
                    if (userInfo.nowPlayingTrack.downloadException == 2) {
                        labelNotAuthorized.setVisibility(View.VISIBLE);
                    }

                    if (userInfo.nowPlayingTrack.isExplicit) {
                        labelTrackName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.icon_listitem_explicit, 0);
                    }
                }
            }
        } else {
            layoutTrackInfo.setVisibility(View.GONE);
        }
    }

    private void updateLastMessage() {
        // The last-message area exists only for a broadcasting or idling user; a positive
        // timeMillis means a message exists, otherwise the idling message takes its place.
        if (playStatus == PlayStatus.BROADCASTING || playStatus == PlayStatus.IDLING) {

            if (userInfo.latestMessage.timeMillis > 0) {
                labelIdlingMessage.setVisibility(View.GONE);
                layoutLastMessage.setVisibility(View.VISIBLE);

                labelLastMessageTimestamp.setText(TimeUtils
                        .chatTimeMillisToString(userInfo.latestMessage.timeMillis));
                labelLastMessage.setText(userInfo.latestMessage.content);
            } else {
                layoutLastMessage.setVisibility(View.GONE);
                labelIdlingMessage.setVisibility(View.VISIBLE);
            }

        } else {
            layoutLastMessage.setVisibility(View.GONE);
            labelIdlingMessage.setVisibility(View.GONE);
        }
    }

    private void updateFollowerCount() {
        // The listener-list button needs a broadcasting or idling user with at least one follower,
        // and its label is formatted with that count.
        if ((playStatus == PlayStatus.BROADCASTING || playStatus == PlayStatus.IDLING)
                && userInfo.followerCount > 0) {
            buttonListenerList.setText(String.format(getString(R.string.listeners),
                    userInfo.followerCount));
            buttonListenerList.setVisibility(View.VISIBLE);
        } else {
            buttonListenerList.setVisibility(View.GONE);
        }

        // Recently played is shown for a broadcasting or idling user who has followers or whose
        // profile is the current user's; for example the user's own idling profile with 0
        // followers shows it while hiding the listener list.
        if ((playStatus != PlayStatus.BROADCASTING && playStatus != PlayStatus.IDLING)
                || (userInfo.followerCount <= 0 &&
                        getArguments().getInt("msno") != BrivaLorService.user.msno)) {
            buttonRecentlyPlayed.setVisibility(View.GONE);
        } else {
            buttonRecentlyPlayed.setVisibility(View.VISIBLE);
        }
    }

    private void updateScriptionButton() {
        // Status 2 offers unsubscribing with no icon, 0 offers subscribing with an icon, and any
        // other value hides the button.
        if (userInfo.subscriptionStatus == 2) {
            buttonSubscription.setText(R.string.unsubscribe_social);
            buttonSubscription.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
        } else if (userInfo.subscriptionStatus == 0) {
            buttonSubscription.setText(R.string.subscribe);
            buttonSubscription.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_people_subscription), null, null, null);
        } else {
            buttonSubscription.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the profile is related to the current session and its user is broadcasting or
     * idling, meaning the viewed user is the one being listened to.
     */
    private boolean isFolloweeRelatedWithCurUser() {
        return checkRelatedWithCurUser()
                && (playStatus == PlayStatus.BROADCASTING || playStatus == PlayStatus.IDLING);
    }

    /**
     * Related when: it is the user's own profile and either the controller mode is not 0 or the
     * "Me" argument is true; in mode 1, the viewed user follows the current user; in mode 2, the
     * viewed user is the followed one or follows the same person. Mode 0 on another user's
     * profile, or a null userInfo, gives false.
     */
    private boolean checkRelatedWithCurUser() {
        if (userInfo != null) {
            if (userInfo.msno == BrivaLorService.user.msno
                    && (BrivaLorService.followMeController.getFollowMeMode() != 0 || getArguments()
                            .getBoolean("Me"))) {
                return true;
            } else if (BrivaLorService.followMeController.getFollowMeMode() == 1) {
                return userInfo.following.msno == BrivaLorService.user.msno;
            } else if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
                return userInfo.msno == BrivaLorService.followMeController.getFollowingId()
                        || userInfo.following.msno == BrivaLorService.followMeController
                                .getFollowingId();
            }
        }
        return false;
    }

    /**
     * Each navigation listener below builds a bundle with the target msno and a title and hands it
     * to switchToFragment; some add a data_source_type value read by the target fragment.
     */
    private OnClickListener buttonListenerListClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("msno", userInfo.msno);
            bundle.putString("title", getKKActivity().getString(R.string.listeners_title));
            switchToFragment(new MyBoxUserListFragment(), bundle);
        }
    };

    private OnClickListener buttonRecentlyPlayedClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("data_source_type", 20);
            bundle.putInt("msno", userInfo.msno);
            bundle.putString("title", getString(R.string.recently_played));
            switchToFragment(new OnlineTrackListFragment(), bundle);
        }
    };

    private OnClickListener buttonSharedPlaylistClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getKKActivity().getString(R.string.shared_playlist));
            bundle.putInt("msno", userInfo.msno);
            switchToFragment(new MyBoxPlaylistListFragment(), bundle);
        }
    };

    private OnClickListener buttonListenedWithClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getKKActivity().getString(R.string.listened_with));
            bundle.putInt("data_source_type", 23);
            bundle.putInt("msno", userInfo.msno);
            switchToFragment(new MyBoxUserWithDescriptionListFragment(), bundle);
        }
    };

    /**
     * Opens another instance of this fragment for the user that the viewed user is following,
     * titled with that user's nickname.
     */
    private OnClickListener buttonListeningWithClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("msno", userInfo.following.msno);
            bundle.putString("title", userInfo.following.nickname);
            switchToFragment(new PeopleInfoFragment(), bundle);
        }
    };

    private OnClickListener buttonAlbumCollectionClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getKKActivity().getString(R.string.album_collection));
            bundle.putInt("data_source_type", 22);
            bundle.putInt("msno", userInfo.msno);
            switchToFragment(new AlbumListFragment(), bundle);
        }
    };

    private OnClickListener buttonSubscribedDjClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getKKActivity().getString(R.string.subscribed_dj));
            bundle.putInt("data_source_type", 24);
            bundle.putInt("msno", userInfo.msno);
            switchToFragment(new MyBoxUserWithDescriptionListFragment(), bundle);
        }
    };

    private OnClickListener buttonArtistInfoClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // With exactly one related artist the artist page opens directly; otherwise the whole
            // list is shown in an artist list titled with the nickname.
            if (userInfo.relatedArtists.size() == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("artist_id", userInfo.relatedArtists.get(0).id);
                bundle.putString("title", userInfo.relatedArtists.get(0).name);
                switchToFragment(new ArtistInfoFragment(), bundle);
            } else {
                ArtistListFragment artistListFragment = new ArtistListFragment();
                artistListFragment.setArtists(userInfo.relatedArtists);
                Bundle bundle = new Bundle();
                bundle.putString("title", userInfo.nickname + " "
                        + getKKActivity().getString(R.string.similar_artists));
                switchToFragment(artistListFragment, bundle);
            }
        }
    };

    private OnClickListener buttonFollowClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // If the viewed user is following someone, a dialog explains this and, once confirmed,
            // the current user follows that other person with the viewed user's now-playing track,
            // not the viewed user.
            if (userInfo.following.msno > 0) {
                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
                        R.id.notification_dj_is_following, String.format(
                                getString(R.string.alert_dj_is_following),
                                userInfo.following.nickname, userInfo.following.nickname),
                        new DialogNotificationPostExecutionListener() {

                            @Override
                            public void onNotificationExecuted(Bundle extras) {
                                BrivaLorService.followMeController.follow(userInfo.following.msno,
                                        userInfo.following.nickname, userInfo.nowPlayingTrack);
                            }
                        }));
            } else {
                // Following a user in another territory needs confirmation through a dialog; in
                // the same territory the follow starts at once.
                if (userInfo.territoryId != BrivaLorService.user.territoryId) {
                    BrivaLorService.dialogNotificationManager
                            .addNotification(new DialogNotification(
                                    R.id.notification_mybox_dj_in_different_territory, null,
                                    new DialogNotificationPostExecutionListener() {
                                        @Override
                                        public void onNotificationExecuted(Bundle extras) {
                                            BrivaLorService.followMeController.follow(userInfo.msno,
                                                    userInfo.nickname, userInfo.nowPlayingTrack);
                                        }
                                    }));
                } else {
                    BrivaLorService.followMeController.follow(userInfo.msno, userInfo.nickname,
                            userInfo.nowPlayingTrack);
                }
            }
        }

    };

    private OnClickListener buttonUnFollowClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // The status is redrawn right after asking the controller to unfollow; a later
            // onUnfollowed callback would also refetch the profile.
            BrivaLorService.followMeController.unfollow();
            updateStatus();
        }

    };

    private OnClickListener buttonEditProfileClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // Trial users get the upgrade notice; others open the editor with the current avatar
            // URL, nickname and intro.
            if (BrivaLorService.user.isTrial()) {
                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
                        R.id.notification_need_upgrade_to_premium_member, null, null));
            } else {
                Intent intent = new Intent(getKKActivity(), EditMyBoxProfileActivity.class);
                intent.putExtra("avatarUrl150", userInfo.avatarUrl150);
                intent.putExtra("nickname", userInfo.nickname);
                intent.putExtra("intro", userInfo.intro);
                startActivity(intent);
            }
        }
    };

    private OnClickListener buttonChatRoomClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // Passes the profile's avatar, nickname and latest message with its time; avatar_url
            // is the current user's own avatar on their own profile and otherwise the controller's
            // avatar.
            final Intent i = new Intent(getKKActivity(), ChatRoomActivity.class);
            i.putExtra("avatarUrl150", userInfo.avatarUrl150);
            i.putExtra("nickname", userInfo.nickname);
            i.putExtra("timeMillis", userInfo.latestMessage.timeMillis);
            i.putExtra("latestMessage", userInfo.latestMessage.content);

            if (userInfo.msno == BrivaLorService.user.msno) {
                i.putExtra("avatar_url", BrivaLorService.user.avatarUrl);
            } else {
                i.putExtra("avatar_url", BrivaLorService.followMeController.getAvatarUrl());
            }
            startActivity(i);
        }
    };

    private OnClickListener buttonShareClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // Trial users get the upgrade notice instead of the share screen.
            if (BrivaLorService.user.isTrial()) {
                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
                        R.id.notification_need_upgrade_to_premium_member, null, null));
            } else {
                // The share title uses the profile's nickname only when it is the user's own
                // profile and they are broadcasting; in every other case it uses the name of the
                // user being followed.
                final boolean isMine = getArguments().getInt("msno") == BrivaLorService.user.msno
                        && playStatus == PlayStatus.BROADCASTING;
                Intent intent = new Intent(getKKActivity(), SnsShareActivity.class);
                Bundle bundle = new Bundle();
                String[] info = {
                        isMine ? userInfo.nickname : BrivaLorService.followMeController
                                .getFollowingName()
                };
                bundle.putStringArray("title_info", info);
                bundle.putString("image_url", userInfo.avatarUrl75);
                bundle.putString("share_link", userInfo.shareUrl);
                bundle.putInt("default_image", R.drawable.icon_default_album_big);
                // msno is passed as a string here, unlike the int used in the fragment bundles.
                bundle.putString("msno", Integer.toString(userInfo.msno));
                bundle.putString("actType", "share_to_friend");
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    };

    private OnClickListener buttonFriendStatusClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Trial users get the upgrade notice and no request is sent.
            if (BrivaLorService.user.isTrial()) {
                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
                        R.id.notification_need_upgrade_to_premium_member, null, null));
            } else {
                ArrayList<Integer> msnos = new ArrayList<Integer>();
                msnos.add(userInfo.msno);
                MyBoxEditFriendsAPI myBoxEditFriendsAPI = new MyBoxEditFriendsAPI(getKKActivity());
                // Status 0 or 3 sends an add request; status 2 sends nothing. The local status
                // changes only after success, unlike subscription which flips at once: 0 becomes
                // 2, and 3 becomes 1 while the user's friend request count drops by one.
                if (userInfo.friendStatus == 0 || userInfo.friendStatus == 3) {
                    myBoxEditFriendsAPI.setAPIListener(new KKAPIListener() {
                        @Override
                        public void onAPIComplete() {
                            // The status is read again on completion, so the transition applies to
                            // whatever value it holds when the response arrives.
                            if (userInfo.friendStatus == 0) {
                                userInfo.friendStatus = 2;
                            } else if (userInfo.friendStatus == 3) {
                                BrivaLorService.user.friendRequestCount--;
                                userInfo.friendStatus = 1;
                            }
                            refreshButtonFriendStatus();
                        }
                    });
                    myBoxEditFriendsAPI.add(msnos);
                } else if (userInfo.friendStatus == 1) {
                    // Status 1 sends a delete request, and success returns the status to 0; errors
                    // are not handled, so the button keeps its old state.
                    myBoxEditFriendsAPI.setAPIListener(new KKAPIListener() {
                        @Override
                        public void onAPIComplete() {
                            if (userInfo.friendStatus == 1) {
                                userInfo.friendStatus = 0;
                            }
                            refreshButtonFriendStatus();
                        }
                    });
                    myBoxEditFriendsAPI.delete(msnos);
                }
            }
        }
    };

    private OnClickListener buttonSubscriptionClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (BrivaLorService.user.isTrial()) {
                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
                        R.id.notification_need_upgrade_to_premium_member, null, null));
            } else {
                MyBoxSubscriptionAPI subscriptionApi = new MyBoxSubscriptionAPI(getKKActivity());
                // Captured before the local flip below, so the error handler can restore the
                // earlier value.
                final int oldStatus = userInfo.subscriptionStatus;
                subscriptionApi.setAPIListener(new KKAPIListener() {
                    // Nothing to do on success because the local status was already changed when
                    // the request was issued.
                    @Override
                    public void onAPIComplete() {
                    }

                    @Override
                    public void onAPIError(int errorCode) {
                        userInfo.subscriptionStatus = oldStatus;
                        updateScriptionButton();
                    }
                });

                // The local status is flipped right after the request is issued, and an error
                // flips it back. Any status other than 0 or 2 sends nothing.
                if (userInfo.subscriptionStatus == 2) {
                    subscriptionApi.unsubscribeUser(userInfo.msno);
                    userInfo.subscriptionStatus = 0;
                } else if (userInfo.subscriptionStatus == 0) {
                    subscriptionApi.subscribeUser(userInfo.msno);
                    userInfo.subscriptionStatus = 2;
                }
                updateScriptionButton();
            }
        }
    };

}

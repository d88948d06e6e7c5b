/*
 * Binds the play-info card layout. inflate builds the view tree, and bind resolves thirty-nine
 * children by id and passes them to the private constructor along with the root cast to CardView.
 * Lookups run in a fixed order, and the first one that returns null ends the labeled block with id
 * still set to that child's id for the error message. The official-channel-info child is not
 * stored as found; it is handed to LayoutOfficialChannelInfoBinding.bind, and the nested binding
 * returned takes its place. Every field is final and set once, so a binding keeps pointing at the
 * views that existed when bind ran.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.AppResources;

public final class PeoplePlayInfoBinding implements ViewBinding {
    /**
     * The card at the top of the inflated layout. getRoot returns it, and bind requires the view
     * it is given to be a CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Each button field keeps the declared class of its view, and these classes differ.
     * buttonChatRoom is a RelativeLayout, the two Dj buttons are ImageView, buttonFollow is a
     * LinearLayout, buttonOnAir is a ConstraintLayout and buttonUnfollowText is a TextView. If a
     * layout change swaps a view's class, the field type and the matching local in bind must
     * change with it.
     */
    @NonNull
    public final RelativeLayout buttonChatRoom;

    @NonNull
    public final ImageView buttonDjChatRoom;

    @NonNull
    public final ImageView buttonDjShare;

    @NonNull
    public final LinearLayout buttonFollow;

    @NonNull
    public final RelativeLayout buttonMyChatRoom;

    @NonNull
    public final RelativeLayout buttonMyShare;

    @NonNull
    public final RelativeLayout buttonOffAir;

    @NonNull
    public final ConstraintLayout buttonOnAir;

    @NonNull
    public final RelativeLayout buttonPeopleUnfollow;

    @NonNull
    public final RelativeLayout buttonShare;

    @NonNull
    public final TextView buttonUnfollowText;

    @NonNull
    public final TextView labelAlbumArtistInfo;

    @NonNull
    public final TextView labelFollowerCount;

    @NonNull
    public final TextView labelNotAuthorized;

    @NonNull
    public final TextView labelNotOnAirSubtitle;

    @NonNull
    public final TextView labelNotOnAirTitle;

    /**
     * Held as a LinearLayout, not a TextView, so no text methods are available through this
     * reference.
     */
    @NonNull
    public final LinearLayout labelOnAir;

    @NonNull
    public final TextView labelTopicTitle;

    @NonNull
    public final TextView labelTrackName;

    @NonNull
    public final RelativeLayout layoutAlbumInfo;

    /**
     * Three separate ConstraintLayout groups are each required by bind, so all of them must exist
     * in the inflated tree. If any one is absent, the whole bind fails.
     */
    @NonNull
    public final ConstraintLayout layoutButtonsFollower;

    @NonNull
    public final ConstraintLayout layoutButtonsFollowing;

    @NonNull
    public final ConstraintLayout layoutButtonsOffAir;

    /**
     * Unlike every other field, this holds a nested binding rather than a view. bind builds it
     * from the child with id layout_official_channel_info, and that raw view is not kept as a
     * field of its own.
     */
    @NonNull
    public final LayoutOfficialChannelInfoBinding officialChannelInfo;

    @NonNull
    public final LinearLayout layoutOnAirInfo;

    @NonNull
    public final RelativeLayout layoutTrackInfo;

    @NonNull
    public final TextView nowPlayingLabelView;

    @NonNull
    public final ConstraintLayout playInfoTopLayout;

    @NonNull
    public final ImageView viewAlbumCover;

    @NonNull
    public final ImageView viewAudioDjTag;

    @NonNull
    public final ImageView viewDecoration;

    /**
     * Five dividers are held as plain View, so only View methods, such as visibility changes,
     * apply without a cast.
     */
    @NonNull
    public final View viewDividerFollowerButtonChatroom;

    @NonNull
    public final View viewDividerFollowerButtonShare;

    @NonNull
    public final View viewDividerFollowingButtonShare;

    @NonNull
    public final View viewDividerOffAirButtonChatroom;

    @NonNull
    public final View viewDividerOffAirButtonShare;

    @NonNull
    public final ImageView viewLanrivexInfo;

    /**
     * Typed as NowPlayingAnimationView, so the element with id view_nowplaying_indicator must be
     * that class or a subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final NowPlayingAnimationView viewNowplayingIndicator;

    @NonNull
    public final View viewPaddingRight;

    /**
     * Private, so instances come only from bind. It stores each reference unchanged and does no
     * null checks of its own, relying on bind having stopped at the first null.
     */
    private PeoplePlayInfoBinding(@NonNull CardView rootView, @NonNull RelativeLayout buttonChatRoom,
            @NonNull ImageView buttonDjChatRoom, @NonNull ImageView buttonDjShare,
            @NonNull LinearLayout buttonFollow, @NonNull RelativeLayout buttonMyChatRoom,
            @NonNull RelativeLayout buttonMyShare, @NonNull RelativeLayout buttonOffAir,
            @NonNull ConstraintLayout buttonOnAir, @NonNull RelativeLayout buttonPeopleUnfollow,
            @NonNull RelativeLayout buttonShare, @NonNull TextView buttonUnfollowText,
            @NonNull TextView labelAlbumArtistInfo, @NonNull TextView labelFollowerCount,
            @NonNull TextView labelNotAuthorized, @NonNull TextView labelNotOnAirSubtitle,
            @NonNull TextView labelNotOnAirTitle, @NonNull LinearLayout labelOnAir,
            @NonNull TextView labelTopicTitle, @NonNull TextView labelTrackName,
            @NonNull RelativeLayout layoutAlbumInfo, @NonNull ConstraintLayout layoutButtonsFollower,
            @NonNull ConstraintLayout layoutButtonsFollowing,
            @NonNull ConstraintLayout layoutButtonsOffAir,
            @NonNull LayoutOfficialChannelInfoBinding officialChannelInfo,
            @NonNull LinearLayout layoutOnAirInfo, @NonNull RelativeLayout layoutTrackInfo,
            @NonNull TextView nowPlayingLabelView, @NonNull ConstraintLayout playInfoTopLayout,
            @NonNull ImageView viewAlbumCover, @NonNull ImageView viewAudioDjTag,
            @NonNull ImageView viewDecoration, @NonNull View viewDividerFollowerButtonChatroom,
            @NonNull View viewDividerFollowerButtonShare,
            @NonNull View viewDividerFollowingButtonShare,
            @NonNull View viewDividerOffAirButtonChatroom,
            @NonNull View viewDividerOffAirButtonShare, @NonNull ImageView viewLanrivexInfo,
            @NonNull NowPlayingAnimationView viewNowplayingIndicator,
            @NonNull View viewPaddingRight) {
        this.rootView = rootView;
        this.buttonChatRoom = buttonChatRoom;
        this.buttonDjChatRoom = buttonDjChatRoom;
        this.buttonDjShare = buttonDjShare;
        this.buttonFollow = buttonFollow;
        this.buttonMyChatRoom = buttonMyChatRoom;
        this.buttonMyShare = buttonMyShare;
        this.buttonOffAir = buttonOffAir;
        this.buttonOnAir = buttonOnAir;
        this.buttonPeopleUnfollow = buttonPeopleUnfollow;
        this.buttonShare = buttonShare;
        this.buttonUnfollowText = buttonUnfollowText;
        this.labelAlbumArtistInfo = labelAlbumArtistInfo;
        this.labelFollowerCount = labelFollowerCount;
        this.labelNotAuthorized = labelNotAuthorized;
        this.labelNotOnAirSubtitle = labelNotOnAirSubtitle;
        this.labelNotOnAirTitle = labelNotOnAirTitle;
        this.labelOnAir = labelOnAir;
        this.labelTopicTitle = labelTopicTitle;
        this.labelTrackName = labelTrackName;
        this.layoutAlbumInfo = layoutAlbumInfo;
        this.layoutButtonsFollower = layoutButtonsFollower;
        this.layoutButtonsFollowing = layoutButtonsFollowing;
        this.layoutButtonsOffAir = layoutButtonsOffAir;
        this.officialChannelInfo = officialChannelInfo;
        this.layoutOnAirInfo = layoutOnAirInfo;
        this.layoutTrackInfo = layoutTrackInfo;
        this.nowPlayingLabelView = nowPlayingLabelView;
        this.playInfoTopLayout = playInfoTopLayout;
        this.viewAlbumCover = viewAlbumCover;
        this.viewAudioDjTag = viewAudioDjTag;
        this.viewDecoration = viewDecoration;
        this.viewDividerFollowerButtonChatroom = viewDividerFollowerButtonChatroom;
        this.viewDividerFollowerButtonShare = viewDividerFollowerButtonShare;
        this.viewDividerFollowingButtonShare = viewDividerFollowingButtonShare;
        this.viewDividerOffAirButtonChatroom = viewDividerOffAirButtonChatroom;
        this.viewDividerOffAirButtonShare = viewDividerOffAirButtonShare;
        this.viewLanrivexInfo = viewLanrivexInfo;
        this.viewNowplayingIndicator = viewNowplayingIndicator;
        this.viewPaddingRight = viewPaddingRight;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML layout parameters are not applied. The card stays detached
     * until a caller adds it somewhere.
     */
    @NonNull
    public static PeoplePlayInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PeoplePlayInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false resolves the card's layout parameters against parent
        // while keeping root as the inflated card itself. Inflating with attach true would return
        // parent instead, and bind would then cast the wrong view.
        View root = inflater.inflate(AppResources.Layout2.layout_people_play_info, parent, false);
        // When attachToParent is true, parent is dereferenced here, so callers that attach must
        // pass a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a child is missing, the exception is thrown
        // with the card already added to parent.
        return bind(root);
    }

    @NonNull
    public static PeoplePlayInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The label lets any failed lookup jump past the return to the error code below. Every
        // step assigns id before its lookup, which keeps id definitely assigned for the compiler
        // and correct for the message.
        missingId: {
            id = AppResources.Id.button_chat_room;
            // findChildViewById is generic, so its result is cast to the declared type of the
            // local. A view with the right id but another class throws ClassCastException at this
            // assignment instead of reaching the missing-view message. The search looks below
            // rootView, not at rootView itself.
            RelativeLayout buttonChatRoom = ViewBindings.findChildViewById(rootView, id);
            if (buttonChatRoom == null) {
                break missingId;
            }

            id = AppResources.Id.button_dj_chat_room;
            ImageView buttonDjChatRoom = ViewBindings.findChildViewById(rootView, id);
            if (buttonDjChatRoom == null) {
                break missingId;
            }

            id = AppResources.Id.button_dj_share;
            ImageView buttonDjShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonDjShare == null) {
                break missingId;
            }

            id = AppResources.Id.button_follow;
            LinearLayout buttonFollow = ViewBindings.findChildViewById(rootView, id);
            if (buttonFollow == null) {
                break missingId;
            }

            id = AppResources.Id.button_my_chat_room;
            RelativeLayout buttonMyChatRoom = ViewBindings.findChildViewById(rootView, id);
            if (buttonMyChatRoom == null) {
                break missingId;
            }

            id = AppResources.Id.button_my_share;
            RelativeLayout buttonMyShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonMyShare == null) {
                break missingId;
            }

            id = AppResources.Id.button_off_air;
            RelativeLayout buttonOffAir = ViewBindings.findChildViewById(rootView, id);
            if (buttonOffAir == null) {
                break missingId;
            }

            id = AppResources.Id.button_on_air;
            ConstraintLayout buttonOnAir = ViewBindings.findChildViewById(rootView, id);
            if (buttonOnAir == null) {
                break missingId;
            }

            id = AppResources.Id.button_people_unfollow;
            RelativeLayout buttonPeopleUnfollow = ViewBindings.findChildViewById(rootView, id);
            if (buttonPeopleUnfollow == null) {
                break missingId;
            }

            id = AppResources.Id.button_share;
            RelativeLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }

            id = AppResources.Id.button_unfollow_text;
            TextView buttonUnfollowText = ViewBindings.findChildViewById(rootView, id);
            if (buttonUnfollowText == null) {
                break missingId;
            }

            id = AppResources.Id.label_album_artist_info;
            TextView labelAlbumArtistInfo = ViewBindings.findChildViewById(rootView, id);
            if (labelAlbumArtistInfo == null) {
                break missingId;
            }

            id = AppResources.Id.label_follower_count;
            TextView labelFollowerCount = ViewBindings.findChildViewById(rootView, id);
            if (labelFollowerCount == null) {
                break missingId;
            }

            id = AppResources.Id.label_not_authorized;
            TextView labelNotAuthorized = ViewBindings.findChildViewById(rootView, id);
            if (labelNotAuthorized == null) {
                break missingId;
            }

            id = AppResources.Id.label_not_on_air_subtitle;
            TextView labelNotOnAirSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (labelNotOnAirSubtitle == null) {
                break missingId;
            }

            id = AppResources.Id.label_not_on_air_title;
            TextView labelNotOnAirTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelNotOnAirTitle == null) {
                break missingId;
            }

            id = AppResources.Id.label_on_air;
            LinearLayout labelOnAir = ViewBindings.findChildViewById(rootView, id);
            if (labelOnAir == null) {
                break missingId;
            }

            id = AppResources.Id.label_topic_title;
            TextView labelTopicTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTopicTitle == null) {
                break missingId;
            }

            id = AppResources.Id.label_track_name;
            TextView labelTrackName = ViewBindings.findChildViewById(rootView, id);
            if (labelTrackName == null) {
                break missingId;
            }

            id = AppResources.Id.layout_album_info;
            RelativeLayout layoutAlbumInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlbumInfo == null) {
                break missingId;
            }

            id = AppResources.Id.layout_buttons_follower;
            ConstraintLayout layoutButtonsFollower = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonsFollower == null) {
                break missingId;
            }

            id = AppResources.Id.layout_buttons_following;
            ConstraintLayout layoutButtonsFollowing = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonsFollowing == null) {
                break missingId;
            }

            id = AppResources.Id.layout_buttons_off_air;
            ConstraintLayout layoutButtonsOffAir = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonsOffAir == null) {
                break missingId;
            }

            // Looked up as a plain View because it is only passed on to the nested binding, never
            // stored directly.
            id = AppResources.Id.layout_official_channel_info;
            View officialChannelInfo = ViewBindings.findChildViewById(rootView, id);
            if (officialChannelInfo == null) {
                break missingId;
            }
            // Delegates to the nested binding class. Anything that call throws is not caught here
            // and leaves bind at once, before the remaining lookups run.
            LayoutOfficialChannelInfoBinding binding_officialChannelInfo = LayoutOfficialChannelInfoBinding.bind(officialChannelInfo);

            // Lookups resume after the nested bind. Their order decides which id is reported when
            // several are missing: if both button_share and view_padding_right are absent, only
            // button_share is named, because it is checked first.
            id = AppResources.Id.layout_on_air_info;
            LinearLayout layoutOnAirInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutOnAirInfo == null) {
                break missingId;
            }

            id = AppResources.Id.layout_track_info;
            RelativeLayout layoutTrackInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTrackInfo == null) {
                break missingId;
            }

            id = AppResources.Id.now_playing_label_view;
            TextView nowPlayingLabelView = ViewBindings.findChildViewById(rootView, id);
            if (nowPlayingLabelView == null) {
                break missingId;
            }

            id = AppResources.Id.play_info_top_layout;
            ConstraintLayout playInfoTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (playInfoTopLayout == null) {
                break missingId;
            }

            id = AppResources.Id.view_album_cover;
            ImageView viewAlbumCover = ViewBindings.findChildViewById(rootView, id);
            if (viewAlbumCover == null) {
                break missingId;
            }

            id = AppResources.Id.view_audio_dj_tag;
            ImageView viewAudioDjTag = ViewBindings.findChildViewById(rootView, id);
            if (viewAudioDjTag == null) {
                break missingId;
            }

            id = AppResources.Id.view_decoration;
            ImageView viewDecoration = ViewBindings.findChildViewById(rootView, id);
            if (viewDecoration == null) {
                break missingId;
            }

            id = AppResources.Id.view_divider_follower_button_chatroom;
            View viewDividerFollowerButtonChatroom = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerFollowerButtonChatroom == null) {
                break missingId;
            }

            id = AppResources.Id.view_divider_follower_button_share;
            View viewDividerFollowerButtonShare = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerFollowerButtonShare == null) {
                break missingId;
            }

            id = AppResources.Id.view_divider_following_button_share;
            View viewDividerFollowingButtonShare = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerFollowingButtonShare == null) {
                break missingId;
            }

            id = AppResources.Id.view_divider_off_air_button_chatroom;
            View viewDividerOffAirButtonChatroom = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerOffAirButtonChatroom == null) {
                break missingId;
            }

            id = AppResources.Id.view_divider_off_air_button_share;
            View viewDividerOffAirButtonShare = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerOffAirButtonShare == null) {
                break missingId;
            }

            id = AppResources.Id.view_lanrivex_info;
            ImageView viewLanrivexInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewLanrivexInfo == null) {
                break missingId;
            }

            id = AppResources.Id.view_nowplaying_indicator;
            NowPlayingAnimationView viewNowplayingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewNowplayingIndicator == null) {
                break missingId;
            }

            // This is the last required child. Control reaches the constructor call only when all
            // thirty-nine lookups and the nested bind have succeeded.
            id = AppResources.Id.view_padding_right;
            View viewPaddingRight = ViewBindings.findChildViewById(rootView, id);
            if (viewPaddingRight == null) {
                break missingId;
            }

            // The root cast needs a CardView as the layout's top element. Arguments follow the
            // constructor's parameter order, so a new child must be added to the fields, the
            // constructor and this call in the same position.
            return new PeoplePlayInfoBinding((CardView) rootView, buttonChatRoom, buttonDjChatRoom,
                    buttonDjShare, buttonFollow, buttonMyChatRoom, buttonMyShare, buttonOffAir,
                    buttonOnAir, buttonPeopleUnfollow, buttonShare, buttonUnfollowText,
                    labelAlbumArtistInfo, labelFollowerCount, labelNotAuthorized,
                    labelNotOnAirSubtitle, labelNotOnAirTitle, labelOnAir, labelTopicTitle,
                    labelTrackName, layoutAlbumInfo, layoutButtonsFollower, layoutButtonsFollowing,
                    layoutButtonsOffAir, binding_officialChannelInfo, layoutOnAirInfo,
                    layoutTrackInfo, nowPlayingLabelView, playInfoTopLayout, viewAlbumCover,
                    viewAudioDjTag, viewDecoration, viewDividerFollowerButtonChatroom,
                    viewDividerFollowerButtonShare, viewDividerFollowingButtonShare,
                    viewDividerOffAirButtonChatroom, viewDividerOffAirButtonShare, viewLanrivexInfo,
                    viewNowplayingIndicator, viewPaddingRight);
        }
        // Reached only by a break. getResourceName turns the saved id into its full name, such as
        // package:id/view_padding_right, and itself throws Resources.NotFoundException if the id
        // has no entry. The local missingId shares the label's name without clashing, because
        // labels live in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so any value it returns is a fully built binding
        // and callers need no null check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the now playing following control bar: an avatar image, an unfollow button, a following
 * count label and a DJ name label under a RelativeLayout root. inflate builds the tree and hands
 * the root to bind. bind resolves the four children in a fixed order and stops at the first one
 * that is absent. The root becomes both rootLayout and containerLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class NowPlayingFollowingControlBarBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Button unfollowButton;

    @NonNull
    public final TextView labelFollowingCount;

    @NonNull
    public final TextView labelDjName;

    /**
     * The parameter order differs from the field order. bind passes the root first, and again last
     * as the container.
     */
    private NowPlayingFollowingControlBarBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView avatarImage, @NonNull Button unfollowButton,
            @NonNull TextView labelFollowingCount, @NonNull TextView labelDjName,
            @NonNull RelativeLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.unfollowButton = unfollowButton;
        this.labelFollowingCount = labelFollowingCount;
        this.labelDjName = labelDjName;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NowPlayingFollowingControlBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NowPlayingFollowingControlBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the addView below, while a non-null parent still
        // yields matching layout params.
        View root = inflater.inflate(R.layout.layout_nowplaying_following_control_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NowPlayingFollowingControlBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Field names do not match ids here. avatarImage comes from
            // button_nowplaying_following_people_avatar and labelFollowingCount from
            // label_chat_count_following, so search by id when editing the layout.
            id = R.id.button_nowplaying_following_people_avatar;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.button_nowplaying_unfollow;
            // findChildViewById is generic. A view with this id that is not a Button fails with
            // ClassCastException on assignment instead of taking the break.
            Button unfollowButton = ViewBindings.findChildViewById(rootView, id);
            if (unfollowButton == null) {
                break missingId;
            }

            id = R.id.label_chat_count_following;
            TextView labelFollowingCount = ViewBindings.findChildViewById(rootView, id);
            if (labelFollowingCount == null) {
                break missingId;
            }

            id = R.id.label_nowplaying_following_dj_name;
            TextView labelDjName = ViewBindings.findChildViewById(rootView, id);
            if (labelDjName == null) {
                break missingId;
            }

            RelativeLayout containerLayout = (RelativeLayout) rootView;

            return new NowPlayingFollowingControlBarBinding((RelativeLayout) rootView, avatarImage,
                    unfollowButton, labelFollowingCount, labelDjName, containerLayout);
        }
        // Example: if the avatar and button are found but label_chat_count_following is absent, id
        // still holds that id and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the dialog_audio_dj_tips layout into one object of typed, final fields, so
 * callers reach each view without their own findViewById calls. Either inflate method builds the
 * layout and hands its root to bind. bind looks up all 28 child views by ID in a fixed order and
 * passes them, with the root, to the private constructor. bind either returns a binding with every
 * field set or throws, so no half-filled binding can exist. The root must be a RelativeLayout and
 * must contain every listed ID; the first ID in bind's order that is absent is named in the thrown
 * NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Holds references only: it keeps no other state and adds no listeners, so the caller decides what
 * text, images and clicks each view gets.
 */
public final class DialogAudioDjTipsBinding implements ViewBinding {
    /**
     * This is the same view object bind received, cast to RelativeLayout, and it is exposed only
     * through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is final and is set once from a lookup that bind has already checked
     * for null, so code using a binding needs no null checks on these fields.
     */
    @NonNull
    public final Button buttonSubmit;

    @NonNull
    public final TextView labelAudioDescription;

    @NonNull
    public final TextView labelHeadset;

    @NonNull
    public final TextView labelHeadsetDescription;

    @NonNull
    public final TextView labelMicPermission;

    @NonNull
    public final TextView labelMicPermissionDescription;

    @NonNull
    public final TextView labelMuteMusic;

    @NonNull
    public final TextView labelMuteMusicDescription;

    @NonNull
    public final TextView labelNearbyPermission;

    @NonNull
    public final TextView labelNearbyPermissionDescription;

    @NonNull
    public final TextView labelNoticeTitle;

    @NonNull
    public final TextView labelPermissionTitle;

    @NonNull
    public final TextView labelPhonePermission;

    @NonNull
    public final TextView labelPhonePermissionDescription;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final TextView labelVoice;

    /**
     * The six CardView fields come from the same kind of ID lookup as the labels; bind checks only
     * that each exists with the declared type, not where it sits in the tree.
     */
    @NonNull
    public final CardView layoutHeadset;

    @NonNull
    public final CardView layoutMicPermission;

    @NonNull
    public final CardView layoutMuteMusic;

    @NonNull
    public final CardView layoutNearbyPermission;

    @NonNull
    public final CardView layoutPhonePermission;

    @NonNull
    public final CardView layoutVoice;

    @NonNull
    public final ImageView viewHeadset;

    @NonNull
    public final ImageView viewMicrophone;

    @NonNull
    public final ImageView viewMuteMusic;

    @NonNull
    public final ImageView viewNearby;

    @NonNull
    public final ImageView viewPhone;

    @NonNull
    public final ImageView viewVoice;

    /**
     * The constructor is private, so bind is the only way to get an instance; it takes the root
     * plus 28 views (1 Button, 15 TextViews, 6 CardViews and 6 ImageViews) and only stores them.
     */
    private DialogAudioDjTipsBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonSubmit,
            @NonNull TextView labelAudioDescription, @NonNull TextView labelHeadset,
            @NonNull TextView labelHeadsetDescription, @NonNull TextView labelMicPermission,
            @NonNull TextView labelMicPermissionDescription, @NonNull TextView labelMuteMusic,
            @NonNull TextView labelMuteMusicDescription, @NonNull TextView labelNearbyPermission,
            @NonNull TextView labelNearbyPermissionDescription, @NonNull TextView labelNoticeTitle,
            @NonNull TextView labelPermissionTitle, @NonNull TextView labelPhonePermission,
            @NonNull TextView labelPhonePermissionDescription, @NonNull TextView labelTitle,
            @NonNull TextView labelVoice, @NonNull CardView layoutHeadset,
            @NonNull CardView layoutMicPermission, @NonNull CardView layoutMuteMusic,
            @NonNull CardView layoutNearbyPermission, @NonNull CardView layoutPhonePermission,
            @NonNull CardView layoutVoice, @NonNull ImageView viewHeadset,
            @NonNull ImageView viewMicrophone, @NonNull ImageView viewMuteMusic,
            @NonNull ImageView viewNearby, @NonNull ImageView viewPhone,
            @NonNull ImageView viewVoice) {
        // Fields are assigned in parameter order, and 15 parameters share the TextView type, so
        // the argument order in bind's constructor call must match this list exactly; a swap would
        // still compile and would silently bind the wrong label.
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.labelAudioDescription = labelAudioDescription;
        this.labelHeadset = labelHeadset;
        this.labelHeadsetDescription = labelHeadsetDescription;
        this.labelMicPermission = labelMicPermission;
        this.labelMicPermissionDescription = labelMicPermissionDescription;
        this.labelMuteMusic = labelMuteMusic;
        this.labelMuteMusicDescription = labelMuteMusicDescription;
        this.labelNearbyPermission = labelNearbyPermission;
        this.labelNearbyPermissionDescription = labelNearbyPermissionDescription;
        this.labelNoticeTitle = labelNoticeTitle;
        this.labelPermissionTitle = labelPermissionTitle;
        this.labelPhonePermission = labelPhonePermission;
        this.labelPhonePermissionDescription = labelPhonePermissionDescription;
        this.labelTitle = labelTitle;
        this.labelVoice = labelVoice;
        this.layoutHeadset = layoutHeadset;
        this.layoutMicPermission = layoutMicPermission;
        this.layoutMuteMusic = layoutMuteMusic;
        this.layoutNearbyPermission = layoutNearbyPermission;
        this.layoutPhonePermission = layoutPhonePermission;
        this.layoutVoice = layoutVoice;
        this.viewHeadset = viewHeadset;
        this.viewMicrophone = viewMicrophone;
        this.viewMuteMusic = viewMuteMusic;
        this.viewNearby = viewNearby;
        this.viewPhone = viewPhone;
        this.viewVoice = viewVoice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view bind was given, so adding it to a window or parent shows the whole
        // dialog layout along with every field below it.
        return rootView;
    }

    @NonNull
    public static DialogAudioDjTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout's root gets no layout params derived from a parent and
        // nothing is attached, so the caller must add the root somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAudioDjTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed while attachToRoot is false so LayoutInflater can build layout
        // params for the parent's type without adding the view. Attaching separately keeps root
        // pointing at the layout's own root, which bind needs; with attachToRoot true, inflate
        // would return the parent instead.
        View root = inflater.inflate(AppResources.Layout.dialog_audio_dj_tips, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws even though the root may already
        // sit in the parent.
        return bind(root);
    }

    @NonNull
    public static DialogAudioDjTipsBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so the error can name the missing view.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, and only the
        // return at the end skips that throw. Lookups run in a fixed order: with label_headset and
        // view_voice both absent, label_headset is checked first, breaks out, and is the ID the
        // error names.
        missingId: {
            id = AppResources.Id.button_submit;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when the root is not a ViewGroup; in that case this first lookup already fails
            // and button_submit is reported.
            Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = AppResources.Id.label_audio_description;
            TextView labelAudioDescription = ViewBindings.findChildViewById(rootView, id);
            if (labelAudioDescription == null) {
                break missingId;
            }

            id = AppResources.Id.label_headset;
            TextView labelHeadset = ViewBindings.findChildViewById(rootView, id);
            if (labelHeadset == null) {
                break missingId;
            }

            id = AppResources.Id.label_headset_description;
            TextView labelHeadsetDescription = ViewBindings.findChildViewById(rootView, id);
            if (labelHeadsetDescription == null) {
                break missingId;
            }

            id = AppResources.Id.label_mic_permission;
            TextView labelMicPermission = ViewBindings.findChildViewById(rootView, id);
            if (labelMicPermission == null) {
                break missingId;
            }

            id = AppResources.Id.label_mic_permission_description;
            TextView labelMicPermissionDescription = ViewBindings.findChildViewById(rootView, id);
            if (labelMicPermissionDescription == null) {
                break missingId;
            }

            id = AppResources.Id.label_mute_music;
            TextView labelMuteMusic = ViewBindings.findChildViewById(rootView, id);
            if (labelMuteMusic == null) {
                break missingId;
            }

            id = AppResources.Id.label_mute_music_description;
            TextView labelMuteMusicDescription = ViewBindings.findChildViewById(rootView, id);
            if (labelMuteMusicDescription == null) {
                break missingId;
            }

            id = AppResources.Id.label_nearby_permission;
            TextView labelNearbyPermission = ViewBindings.findChildViewById(rootView, id);
            if (labelNearbyPermission == null) {
                break missingId;
            }

            id = AppResources.Id.label_nearby_permission_description;
            TextView labelNearbyPermissionDescription = ViewBindings.findChildViewById(rootView, id);
            if (labelNearbyPermissionDescription == null) {
                break missingId;
            }

            id = AppResources.Id.label_notice_title;
            TextView labelNoticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelNoticeTitle == null) {
                break missingId;
            }

            id = AppResources.Id.label_permission_title;
            TextView labelPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelPermissionTitle == null) {
                break missingId;
            }

            id = AppResources.Id.label_phone_permission;
            TextView labelPhonePermission = ViewBindings.findChildViewById(rootView, id);
            if (labelPhonePermission == null) {
                break missingId;
            }

            id = AppResources.Id.label_phone_permission_description;
            TextView labelPhonePermissionDescription = ViewBindings.findChildViewById(rootView, id);
            if (labelPhonePermissionDescription == null) {
                break missingId;
            }

            id = AppResources.Id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = AppResources.Id.label_voice;
            TextView labelVoice = ViewBindings.findChildViewById(rootView, id);
            if (labelVoice == null) {
                break missingId;
            }

            // The type comes from the variable, so a view with this ID that is not a CardView
            // makes the assignment throw ClassCastException instead of reaching the null check.
            id = AppResources.Id.layout_headset;
            CardView layoutHeadset = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadset == null) {
                break missingId;
            }

            id = AppResources.Id.layout_mic_permission;
            CardView layoutMicPermission = ViewBindings.findChildViewById(rootView, id);
            if (layoutMicPermission == null) {
                break missingId;
            }

            id = AppResources.Id.layout_mute_music;
            CardView layoutMuteMusic = ViewBindings.findChildViewById(rootView, id);
            if (layoutMuteMusic == null) {
                break missingId;
            }

            id = AppResources.Id.layout_nearby_permission;
            CardView layoutNearbyPermission = ViewBindings.findChildViewById(rootView, id);
            if (layoutNearbyPermission == null) {
                break missingId;
            }

            id = AppResources.Id.layout_phone_permission;
            CardView layoutPhonePermission = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhonePermission == null) {
                break missingId;
            }

            id = AppResources.Id.layout_voice;
            CardView layoutVoice = ViewBindings.findChildViewById(rootView, id);
            if (layoutVoice == null) {
                break missingId;
            }

            id = AppResources.Id.view_headset;
            ImageView viewHeadset = ViewBindings.findChildViewById(rootView, id);
            if (viewHeadset == null) {
                break missingId;
            }

            id = AppResources.Id.view_microphone;
            ImageView viewMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (viewMicrophone == null) {
                break missingId;
            }

            id = AppResources.Id.view_mute_music;
            ImageView viewMuteMusic = ViewBindings.findChildViewById(rootView, id);
            if (viewMuteMusic == null) {
                break missingId;
            }

            id = AppResources.Id.view_nearby;
            ImageView viewNearby = ViewBindings.findChildViewById(rootView, id);
            if (viewNearby == null) {
                break missingId;
            }

            id = AppResources.Id.view_phone;
            ImageView viewPhone = ViewBindings.findChildViewById(rootView, id);
            if (viewPhone == null) {
                break missingId;
            }

            id = AppResources.Id.view_voice;
            ImageView viewVoice = ViewBindings.findChildViewById(rootView, id);
            if (viewVoice == null) {
                break missingId;
            }

            // Reached only when all 28 lookups succeeded; the cast throws ClassCastException if
            // the passed root is not a RelativeLayout, and the arguments must stay in the
            // constructor's parameter order.
            return new DialogAudioDjTipsBinding((RelativeLayout) rootView, buttonSubmit, labelAudioDescription,
                    labelHeadset, labelHeadsetDescription, labelMicPermission, labelMicPermissionDescription,
                    labelMuteMusic, labelMuteMusicDescription, labelNearbyPermission,
                    labelNearbyPermissionDescription, labelNoticeTitle, labelPermissionTitle, labelPhonePermission,
                    labelPhonePermissionDescription, labelTitle, labelVoice, layoutHeadset, layoutMicPermission,
                    layoutMuteMusic, layoutNearbyPermission, layoutPhonePermission, layoutVoice, viewHeadset,
                    viewMicrophone, viewMuteMusic, viewNearby, viewPhone, viewVoice);
        }
        // id still holds the ID whose lookup broke out of the block; getResourceName turns it into
        // its package:type/entry name for the message, such as an entry ending in id/label_voice.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as NullPointerException, so callers that catch by type must catch
        // that class to detect an incomplete layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

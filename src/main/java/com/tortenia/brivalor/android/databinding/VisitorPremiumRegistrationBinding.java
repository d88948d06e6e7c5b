/*
 * Wraps the visitor premium-registration dialog layout: a ScrollView root holding a content
 * ConstraintLayout with a background image, a title, and next-time and sign-up buttons. Both
 * inflate overloads inflate without attaching, optionally add the root to the parent, and call
 * bind. bind resolves five children by id in a fixed order. The first one that is missing ends the
 * search, and a NullPointerException reports its resource name. The root is cast to ScrollView
 * only after all five are found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class VisitorPremiumRegistrationBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView buttonNextTime;

    @NonNull
    public final TextView buttonSignUp;

    @NonNull
    public final ImageView imageContentBackground;

    /**
     * A child found by id, distinct from the ScrollView root.
     */
    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final TextView textTitle;

    private VisitorPremiumRegistrationBinding(@NonNull ScrollView rootView, @NonNull TextView buttonNextTime, @NonNull TextView buttonSignUp, @NonNull ImageView imageContentBackground, @NonNull ConstraintLayout layoutContent, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonNextTime = buttonNextTime;
        this.buttonSignUp = buttonSignUp;
        this.imageContentBackground = imageContentBackground;
        this.layoutContent = layoutContent;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static VisitorPremiumRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VisitorPremiumRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false, so bind receives the dialog root; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(AppResources.Layout2.dialog_visitor_premium_registration_unauthorized_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitorPremiumRegistrationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The lookup order is next-time button, sign-up button, background image, content layout,
        // then title, so the earliest missing view in that order is the one reported.
        missingId: {
            id = AppResources.Id.button_next_time;
            TextView buttonNextTime = ViewBindings.findChildViewById(rootView, id);
            if (buttonNextTime == null) {
                break missingId;
            }

            id = AppResources.Id.button_sign_up;
            TextView buttonSignUp = ViewBindings.findChildViewById(rootView, id);
            if (buttonSignUp == null) {
                break missingId;
            }

            id = AppResources.Id.image_content_background;
            ImageView imageContentBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageContentBackground == null) {
                break missingId;
            }

            id = AppResources.Id.layout_content;
            // The found view is cast to ConstraintLayout; a different widget with this id throws
            // ClassCastException rather than breaking out.
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = AppResources.Id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // A root that is not a ScrollView throws ClassCastException here, only after every
            // child has been found.
            return new VisitorPremiumRegistrationBinding((ScrollView) rootView, buttonNextTime,
                    buttonSignUp, imageContentBackground, layoutContent, textTitle);
        }
        // Only a break reaches this line; the message carries the resource name of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

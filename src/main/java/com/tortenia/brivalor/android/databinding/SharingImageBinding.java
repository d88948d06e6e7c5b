/*
 * Binds the sharing-image layout: a background image, a cover image and three text labels under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up the
 * five children in a fixed order and builds the binding through the private constructor. The first
 * missing child ends the search with an exception naming its id, and the final fields keep
 * referring to those same five views.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class SharingImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatImageView, which is narrower than the plain ImageView used for viewCover.
     * The background element must therefore be that class or a subclass, or bind's assignment
     * throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView imageBackground;

    @NonNull
    public final TextView labelStartPosition;

    @NonNull
    public final TextView labelSubTitle;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final ImageView viewCover;

    private SharingImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageBackground, @NonNull TextView labelStartPosition,
            @NonNull TextView labelSubTitle, @NonNull TextView labelTitle,
            @NonNull ImageView viewCover) {
        this.rootView = rootView;
        this.imageBackground = imageBackground;
        this.labelStartPosition = labelStartPosition;
        this.labelSubTitle = labelSubTitle;
        this.labelTitle = labelTitle;
        this.viewCover = viewCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This one-argument form passes no parent, so the root's XML layout parameters are not applied
     * and the view stays detached until a caller adds it.
     */
    @NonNull
    public static SharingImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharingImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment off keeps root as the layout's own top view, which bind casts
        // to ConstraintLayout. Attaching happens only when asked, and then parent must not be
        // null.
        View root = inflater.inflate(AppResources.Layout2.layout_sharing_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharingImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = AppResources.Id.image_background;
            AppCompatImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageBackground == null) {
                break missingId;
            }

            id = AppResources.Id.label_start_position;
            TextView labelStartPosition = ViewBindings.findChildViewById(rootView, id);
            if (labelStartPosition == null) {
                break missingId;
            }

            id = AppResources.Id.label_sub_title;
            TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelSubTitle == null) {
                break missingId;
            }

            id = AppResources.Id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = AppResources.Id.view_cover;
            ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
            if (viewCover == null) {
                break missingId;
            }

            // Reached only after all five lookups return non-null. The cast requires a
            // ConstraintLayout as the layout's top element.
            return new SharingImageBinding((ConstraintLayout) rootView, imageBackground,
                    labelStartPosition, labelSubTitle, labelTitle, viewCover);
        }
        // id holds the id of whichever lookup failed. For example, with label_sub_title absent,
        // image_background and label_start_position have already been found, the last two lookups
        // never run, and the message names label_sub_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

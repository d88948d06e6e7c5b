/*
 * Binds the item_mih_article_card layout: inflate builds it, and bind looks up two TextViews and
 * two ImageViews by ID, failing on the first that is absent. The root must be a ConstraintLayout,
 * and it is stored twice: as the private root behind getRoot and as the public container field.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemMihArticleCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView labelSubTitle;

    @NonNull
    public final TextView labelTitle;

    /**
     * This field comes from no separate lookup: bind sets it to the root view itself, so container
     * and getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView viewCover;

    @NonNull
    public final ImageView viewCoverFrame;

    private ItemMihArticleCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelSubTitle,
            @NonNull TextView labelTitle, @NonNull ConstraintLayout container, @NonNull ImageView viewCover,
            @NonNull ImageView viewCoverFrame) {
        this.root = rootView;
        this.labelSubTitle = labelSubTitle;
        this.labelTitle = labelTitle;
        this.container = container;
        this.viewCover = viewCover;
        this.viewCoverFrame = viewCoverFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemMihArticleCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMihArticleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params without attaching; if attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(AppResources.Layout.item_mih_article_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMihArticleCardBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so the error can name the missing view.
        int id;
        // A break from any lookup jumps to the throw after the block, with id naming the view that
        // was missing; checks run in the order label_sub_title, label_title, view_cover,
        // view_cover_frame.
        missingId: {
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

            // This is only a cast of the root, with no ID check, so it cannot break out; a root of
            // another type throws ClassCastException here, before the cover views are looked up.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = AppResources.Id.view_cover;
            ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
            if (viewCover == null) {
                break missingId;
            }

            id = AppResources.Id.view_cover_frame;
            ImageView viewCoverFrame = ViewBindings.findChildViewById(rootView, id);
            if (viewCoverFrame == null) {
                break missingId;
            }

            return new ItemMihArticleCardBinding((ConstraintLayout) rootView, labelSubTitle, labelTitle, container,
                    viewCover, viewCoverFrame);
        }
        // Resolves the failed ID to its resource name for the message, for example an entry ending
        // in id/view_cover when that image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

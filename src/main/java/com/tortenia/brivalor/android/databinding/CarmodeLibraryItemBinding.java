/*
 * Holds typed references to the children of one inflated list-item layout, so callers reach them
 * without repeated id lookups. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind finds four children by id, casts the root to ConstraintLayout and passes
 * everything to the private constructor, which is the only way an instance is made. A missing
 * child stops construction with an exception naming that child's id.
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

public final class CarmodeLibraryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelSubtitle;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final ImageView viewIcon;

    private CarmodeLibraryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView labelSubtitle, @NonNull TextView labelTitle, @NonNull View viewDivider,
            @NonNull ImageView viewIcon) {
        this.rootView = rootView;
        this.labelSubtitle = labelSubtitle;
        this.labelTitle = labelTitle;
        this.viewDivider = viewDivider;
        this.viewIcon = viewIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarmodeLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarmodeLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's XML layout parameters are built for it. Attaching
        // inside inflate would make it return parent instead of the item's own root, which bind
        // needs. Attaching is therefore done by hand below, and attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(AppResources.Layout2.listview_item_carmode_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarmodeLibraryItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = AppResources.Id.label_subtitle;
            TextView labelSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (labelSubtitle == null) {
                break missingId;
            }

            id = AppResources.Id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = AppResources.Id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = AppResources.Id.view_icon;
            ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewIcon == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a ConstraintLayout. Any other root
            // class fails here with ClassCastException rather than taking the missing-view path.
            return new CarmodeLibraryItemBinding((ConstraintLayout) rootView, labelSubtitle,
                    labelTitle, viewDivider, viewIcon);
        }
        // Reached only by a break, so id holds the id of the lookup that failed. With label_title
        // absent, for example, label_subtitle has already been found and the message ends in
        // label_title's full resource name, of the form package:id/label_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

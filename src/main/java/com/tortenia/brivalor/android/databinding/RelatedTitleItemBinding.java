/*
 * Wraps a small list-item layout, a title label plus a divider image, in typed fields. inflate
 * builds the tree from listview_item_releated_title, and bind fetches both children by id and
 * casts the root to ConstraintLayout. If either lookup returns null, bind throws a
 * NullPointerException naming that id instead of returning.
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

public final class RelatedTitleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelTitle;

    /**
     * Held as an ImageView, so the element with id view_divider in this layout must be an
     * ImageView or a subclass for bind's assignment to succeed.
     */
    @NonNull
    public final ImageView viewDivider;

    private RelatedTitleItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView labelTitle, @NonNull ImageView viewDivider) {
        this.rootView = rootView;
        this.labelTitle = labelTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelatedTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelatedTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; the view is attached by hand afterwards so that
        // root stays the item itself. Attaching requires a non-null parent.
        View root = inflater.inflate(AppResources.Layout2.listview_item_releated_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelatedTitleItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = AppResources.Id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = AppResources.Id.view_divider;
            ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The cast needs the layout's top element to
            // be a ConstraintLayout.
            return new RelatedTitleItemBinding((ConstraintLayout) rootView, labelTitle,
                    viewDivider);
        }
        // With label_title absent, the first break fires before view_divider is even looked up, so
        // the message names label_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

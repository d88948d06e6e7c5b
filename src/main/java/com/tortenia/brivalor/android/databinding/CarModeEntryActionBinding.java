/*
 * Wraps one car-mode entry-action list item and exposes its title label, divider and icon. Either
 * inflate overload leads to bind, which finds the three children by id in a fixed order and throws
 * a NullPointerException naming the first missing id. The root is cast to ConstraintLayout only
 * after every child has been found.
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

public final class CarModeEntryActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelTitle;

    /**
     * Typed as a plain View, so any widget that carries the divider id is accepted without a cast.
     */
    @NonNull
    public final View viewDivider;

    @NonNull
    public final ImageView viewIcon;

    private CarModeEntryActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelTitle, @NonNull View viewDivider, @NonNull ImageView viewIcon) {
        this.rootView = rootView;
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
    public static CarModeEntryActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarModeEntryActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the item's own root. With attachToParent
        // true, the root is added to parent, which must then be non-null.
        View root = inflater.inflate(AppResources.Layout2.listview_item_carmode_entry_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarModeEntryActionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The order of the lookups decides which id is reported when several views are missing:
        // the title is checked first, then the divider, then the icon.
        missingId: {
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

            // The root is cast only after all three lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new CarModeEntryActionBinding((ConstraintLayout) rootView, labelTitle,
                    viewDivider, viewIcon);
        }
        // Only a break leads here; id is converted to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one row of a deletable list that has a selection checkbox and a title but no icon. Both
 * inflate variants pass the built row to bind, which looks up the two children in order and throws
 * on the first absent one. A returned binding therefore always holds both views.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ListviewItemDeleteNoIconBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkboxSelect;

    @NonNull
    public final TextView labelTitle;

    private ListviewItemDeleteNoIconBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkboxSelect, @NonNull TextView labelTitle) {
        this.rootView = rootView;
        this.checkboxSelect = checkboxSelect;
        this.labelTitle = labelTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewItemDeleteNoIconBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemDeleteNoIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. Attaching happens below, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.listview_item_delete_no_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemDeleteNoIconBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Checked first, so a row missing both children reports checkbox_select.
            id = AppResources.Id. checkbox_select;
            CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
            if (checkboxSelect == null) {
                break missingId;
            }

            id = AppResources.Id. label_title;
            // Reached only after the checkbox was found, so a failure here always reports
            // label_title.
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout, or this cast throws ClassCastException
            // after both lookups succeed.
            return new ListviewItemDeleteNoIconBinding((RelativeLayout) rootView, checkboxSelect,
                    labelTitle);
        }
        // Names the missing ID in the message instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

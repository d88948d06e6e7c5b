/*
 * Binds the item_mylib_main_title layout, a ConstraintLayout root holding an ImageView named
 * button and a TextView named title; inflate builds the layout, and bind looks up both by ID and
 * throws if either is absent.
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

public final class ItemMylibMainTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView button;

    @NonNull
    public final TextView title;

    private ItemMylibMainTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView button,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMylibMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMylibMainTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; the manual addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout.item_mylib_main_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMylibMainTitleBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so the error can name the missing view.
        int id;
        // button is checked before title, so when both are missing the error names button; a
        // missing title breaks out with id already set to title.
        missingId: {
            id = AppResources.Id.button;
            ImageView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = AppResources.Id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemMylibMainTitleBinding((ConstraintLayout) rootView, button, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, with the resolved resource name appended to the fixed
        // prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the link card layout: a FrameLayout root with one TextView, label_title. inflate creates
 * the tree, and bind finds the title and wraps it with the root. There is no separate container
 * field, so the root is reachable only through getRoot.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class MihLinkCardBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final TextView labelTitle;

    private MihLinkCardBinding(@NonNull FrameLayout rootLayout, @NonNull TextView labelTitle) {
        this.rootLayout = rootLayout;
        this.labelTitle = labelTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MihLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MihLinkCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached. The addView below attaches the root only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_mih_link_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MihLinkCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If label_title is missing, the break skips the constructor, and the code after this
        // block throws a NullPointerException naming that id.
        missingId: {
            id = R.id.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            // Fails with ClassCastException if the view passed to bind is not a FrameLayout.
            return new MihLinkCardBinding((FrameLayout) rootView, labelTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

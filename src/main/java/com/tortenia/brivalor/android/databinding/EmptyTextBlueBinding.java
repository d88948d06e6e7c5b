/*
 * Binds the empty text blue layout. inflate builds its view tree and passes the root to bind,
 * which finds the single label_text child and wraps it together with the root. The root
 * RelativeLayout is stored twice, as rootLayout behind getRoot and as the public containerLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class EmptyTextBlueBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView labelText;

    private EmptyTextBlueBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView labelText, @NonNull RelativeLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EmptyTextBlueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyTextBlueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view, and the parent only provides layout
        // params. The addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.layout_empty_text_blue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyTextBlueBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Only label_text is looked up. A break leaves id set to it, so the exception below names
        // that view.
        missingId: {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // If the layout root is some other view type, this throws ClassCastException rather
            // than the NullPointerException below.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            return new EmptyTextBlueBinding((RelativeLayout) rootView, labelText, containerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

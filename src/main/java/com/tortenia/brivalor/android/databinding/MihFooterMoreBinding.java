/*
 * Inflates the footer item layout with a ConstraintLayout root and binds two text views and an
 * image view, all required, to public final fields. Callers get an instance from either inflate
 * overload or, with a view already inflated, from bind. Each path ends in bind's ordered lookups,
 * which throw with the name of the first missing ID.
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

// A view binding for inflating a specified layout resource
public final class MihFooterMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView moreContentText;
    /**
     * Looked up last in bind, so its absence is reported only when both text views were found.
     */
    @NonNull
    public final ImageView loadExtendedDataImage;

    private MihFooterMoreBinding(@NonNull ConstraintLayout root,
                 @NonNull TextView moreText,
                 @NonNull TextView moreContentText,
                 @NonNull ImageView loadExtendedDataImage) {
        this.root = root;
        this.moreText = moreText;
        this.moreContentText = moreContentText;
        this.loadExtendedDataImage = loadExtendedDataImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MihFooterMoreBinding bind(@NonNull View rootView) {
        int id;
// Lookups run in the order text_more, text_more_content, view_load_extended_data. A break skips
// construction, so no binding with a null field is ever returned.
missingId: {
            id = com.tortenia.brivalor.android.R.id.text_more;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.text_more_content;
            TextView moreContentText = ViewBindings.findChildViewById(rootView, id);
            if (moreContentText == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.view_load_extended_data;
            ImageView loadExtendedDataImage = ViewBindings.findChildViewById(rootView, id);
            if (loadExtendedDataImage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a different root type raises
            // ClassCastException only after all three lookups have passed.
            return new MihFooterMoreBinding((ConstraintLayout) rootView, moreText, moreContentText,
                loadExtendedDataImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MihFooterMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MihFooterMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent but attachToRoot false, so layout params come from parent.
        // Attaching happens below and requires a non-null parent.
        View root = inflater.inflate(com.tortenia.brivalor.android.R.layout.item_mih_footer_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

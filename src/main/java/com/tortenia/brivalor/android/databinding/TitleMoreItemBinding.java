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

/**
 * The Class TitleMoreItemBinding.
 */
public final class TitleMoreItemBinding implements ViewBinding {

    /** The root layout. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /** The container. */
    @NonNull
    public final ConstraintLayout container;

    /** The label more. */
    @NonNull
    public final TextView labelMore;

    /** The label title. */
    @NonNull
    public final TextView labelTitle;

    /** The view divider. */
    @NonNull
    public final ImageView viewDivider;

    /**
     * Instantiates a new title more item binding.
     *
     * @param rootLayout the root layout
     * @param container  the container
     * @param labelMore  the label more
     * @param labelTitle the label title
     * @param viewDivider the view divider
     */
    private TitleMoreItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container,
                                 @NonNull TextView labelMore, @NonNull TextView labelTitle,
                                 @NonNull ImageView viewDivider) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.labelMore = labelMore;
        this.labelTitle = labelTitle;
        this.viewDivider = viewDivider;
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the title more item binding
     */
    @NonNull
    public static TitleMoreItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // The root itself serves as container, so container and getRoot() are the same view. A
            // root of any other type fails here with ClassCastException, before any child lookup
            // runs.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Each id is stored before its lookup, so a break leaves id naming the view that was
            // not found.
            id = AppResources.Id.label_more;
            TextView labelMore = ViewBindings.findChildViewById(rootView, id);
            if (labelMore == null) {
                break missingId;
            }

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

            return new TitleMoreItemBinding((ConstraintLayout) rootView, container, labelMore, labelTitle, viewDivider);
        }
        // Reached only through a break. id then holds the first missing view's id, and the message
        // carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the title more item binding
     */
    @NonNull
    public static TitleMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate with parent.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the title more item binding
     */
    @NonNull
    public static TitleMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The view is always inflated unattached, so parent only supplies layout params. Attaching
        // is done separately below.
        View root = inflater.inflate(AppResources.Layout.listview_item_title_more, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        // The view is already attached when bind runs, so a missing child still leaves it in
        // parent.
        return bind(root);
    }

    /* (non-Javadoc)
     * @see androidx.viewbinding.ViewBinding#getRoot()
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

/*
 * Inflates the event badge detail layout and wraps its root CoordinatorLayout together with the
 * app bar, toolbar, list and message view found inside it. Callers then reach those views through
 * typed final fields instead of repeated lookups. Both inflate overloads end in bind, which does
 * every lookup, and a caller holding an already inflated view can call bind directly. All four
 * child views are required: bind throws before any instance exists if one is missing.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.customUI.BRIVALORMessageView;

// A view binding for inflating a specified layout resource
public final class EventBadgeDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to CoordinatorLayout, so a layout whose root
     * has another type fails with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout root;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final BRIVALORMessageView messageView;

    private EventBadgeDetailBinding(@NonNull CoordinatorLayout root,
                 @NonNull AppBarLayout appBar,
                 @NonNull RecyclerView recyclerView,
                 @NonNull Toolbar toolbar,
                 @NonNull BRIVALORMessageView messageView) {
        this.root = root;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static EventBadgeDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break the error names the first view
        // that was not found. For example, if the toolbar is absent, id still equals R.id.toolbar
        // when the exception message is built.
        int id;
// A failed lookup breaks out of this labeled block, which skips the constructor and falls through
// to the exception below.
missingId: {
            id = com.tortenia.brivalor.android.R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.view_message;
            BRIVALORMessageView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            return new EventBadgeDetailBinding((CoordinatorLayout) rootView, appBar, recyclerView,
                toolbar, messageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EventBadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. Attaching is done explicitly below.
        View root = inflater.inflate(com.tortenia.brivalor.android.R.layout
                .fragment_event_badge_detail, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

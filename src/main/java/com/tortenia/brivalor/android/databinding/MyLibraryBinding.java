/*
 * Inflates the library screen layout and binds its RelativeLayout root plus five required
 * descendants: an app bar, a coordinator, a header, a badge list and a toolbar. bind resolves them
 * in a fixed order inside a labeled block. It either builds the binding with all five or throws
 * naming the first missing ID. Both inflate overloads finish by calling bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

// A view binding for inflating a specified layout resource
public final class MyLibraryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ConstraintLayout header;
    /**
     * Bound from R.id.recycler_view_badge, not R.id.recycler_view, so the layout must use that ID.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    private MyLibraryBinding(@NonNull RelativeLayout root,
                 @NonNull AppBarLayout appBar,
                 @NonNull CoordinatorLayout coordinator,
                 @NonNull ConstraintLayout header,
                 @NonNull RecyclerView recyclerView,
                 @NonNull Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.header = header;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyLibraryBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break and can be
        // turned into a resource name for the error message.
        int id;
missingId: {
            id = com.tortenia.brivalor.android.R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // findChildViewById searches the children of rootView, not rootView itself, so the
            // coordinator must be a descendant of the RelativeLayout root.
            id = com.tortenia.brivalor.android.R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.layout_header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.recycler_view_badge;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. rootView is cast to
            // RelativeLayout, which fails with ClassCastException for any other root type.
            return new MyLibraryBinding((RelativeLayout) rootView, appBar, coordinator,
                header, recyclerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.tortenia.brivalor.android.R.layout.fragment_my_library2, parent, false);
        // When attachToParent is true the inflated root is added to parent, which must then be
        // non-null. The binding is built from root either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

/*
 * Binds activity_tuwyl_search, a CoordinatorLayout screen with an app bar, toolbar, search view,
 * recycler list, a status message view, and a tellUsChoose action layout with its button text.
 * bind resolves the eight views in a fixed order and throws on the first one absent, naming its
 * resource. Only then is the root cast and the binding built, so every public field of a returned
 * binding refers to a found view. Both inflate overloads end in bind, and they differ only in
 * whether a parent gives layout params and receives the view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.customUI.SpecialStatusMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class TuwylSearchActivityBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout messageControlLayout;

    /**
     * Found by its own id from the root, whether or not it sits inside tellUsChooseActionLayout.
     */
    @NonNull
    public final TextView actionButtonText;

    @NonNull
    public final RelativeLayout tellUsChooseActionLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView viewRecycler;

    @NonNull
    public final SearchView searchView;

    /**
     * An app-specific view type; the generic lookup casts to it through this declared type.
     */
    @NonNull
    public final SpecialStatusMessageView viewSpecialStatusMessage;

    private TuwylSearchActivityBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull FrameLayout messageControlLayout,
            @NonNull TextView actionButtonText,
            @NonNull RelativeLayout tellUsChooseActionLayout,
            @NonNull Toolbar toolbar,
            @NonNull RecyclerView viewRecycler,
            @NonNull SearchView searchView,
            @NonNull SpecialStatusMessageView viewSpecialStatusMessage) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.messageControlLayout = messageControlLayout;
        this.actionButtonText = actionButtonText;
        this.tellUsChooseActionLayout = tellUsChooseActionLayout;
        this.toolbar = toolbar;
        this.viewRecycler = viewRecycler;
        this.searchView = searchView;
        this.viewSpecialStatusMessage = viewSpecialStatusMessage;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TuwylSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and carries no container layout params
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TuwylSearchActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done below so the value passed
        // to bind is always the CoordinatorLayout root.
        View root = inflater.inflate(AppResources.Layout.activity_tuwyl_search, parent, false);
        // Setting attachToParent to true requires a non-null parent, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TuwylSearchActivityBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        missingId: {
            // The order of lookups sets which id the error names when several are absent; appbar
            // is checked first and view_special_status_message last.
            id = AppResources.Id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResources.Id.layout_message_control;
            FrameLayout messageControlLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageControlLayout == null) {
                break missingId;
            }

            id = AppResources.Id.tellUsChoose_actionButtonText;
            TextView actionButtonText = ViewBindings.findChildViewById(rootView, id);
            if (actionButtonText == null) {
                break missingId;
            }

            id = AppResources.Id.tellUsChoose_actionLayout;
            // The declared RelativeLayout type forces a cast, so a view of another class with this
            // id throws ClassCastException instead of the missing-view error.
            RelativeLayout tellUsChooseActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (tellUsChooseActionLayout == null) {
                break missingId;
            }

            id = AppResources.Id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResources.Id.view_recycler;
            // The search covers descendants at any depth, so views inside the app bar or other
            // nested groups are found from the root.
            RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
            if (viewRecycler == null) {
                break missingId;
            }

            id = AppResources.Id.view_search;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = AppResources.Id.view_special_status_message;
            SpecialStatusMessageView viewSpecialStatusMessage = ViewBindings.findChildViewById(rootView, id);
            if (viewSpecialStatusMessage == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout fails this cast, but only after all eight
            // children were found.
            return new TuwylSearchActivityBinding((CoordinatorLayout) rootView, appBar,
                    messageControlLayout, actionButtonText, tellUsChooseActionLayout, toolbar, viewRecycler,
                    searchView, viewSpecialStatusMessage);
        }
        // For example, if appbar through toolbar are found but view_recycler is not, id holds
        // view_recycler, so the message names it and the search and status views are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the inflated album-list layout so callers get typed references to its five required child
 * views instead of looking each one up. Both inflate variants build the view tree and hand it to
 * bind, or a caller can pass an existing tree straight to bind. bind resolves every child once, in
 * a fixed order, and fails fast on the first absent ID, so a constructed binding never holds a
 * null view.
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
import com.tortenia.brivalor.android.AppResources;

/**
 * Binds fragment_album_list: a CoordinatorLayout root with app bar, toolbar, loading mask, a
 * BRIVALORMessageView and a RecyclerView, all required.
 */
public final class AlbumListFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final View loadingMask;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final BRIVALORMessageView viewMessage;

    @NonNull
    public final RecyclerView viewRecycler;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private AlbumListFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull View loadingMask, @NonNull Toolbar toolbar,
            @NonNull BRIVALORMessageView viewMessage, @NonNull RecyclerView viewRecycler) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.loadingMask = loadingMask;
        this.toolbar = toolbar;
        this.viewMessage = viewMessage;
        this.viewRecycler = viewRecycler;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters that fit it, but
        // attachment stays false here and is done explicitly below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(AppResources.Layout2.fragment_album_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing child view surfaces as an
        // exception from inflate too.
        return bind(root);
    }

    @NonNull
    public static AlbumListFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.Id. appbar;
            // Each lookup searches below rootView for the ID. id is reassigned before every lookup
            // so that, after a break, it names exactly the view that was not found.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = AppResources.Id. loading_mask;
            View loadingMask = ViewBindings.findChildViewById(rootView, id);
            if (loadingMask == null) {
                break missingId;
            }

            id = AppResources.Id. toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResources.Id. view_message;
            BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
            if (viewMessage == null) {
                break missingId;
            }

            id = AppResources.Id. view_recycler;
            RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
            if (viewRecycler == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The root itself must be a
            // CoordinatorLayout, or this cast throws ClassCastException.
            return new AlbumListFragmentBinding((CoordinatorLayout) rootView, appbar, loadingMask,
                    toolbar, viewMessage, viewRecycler);
        }
        // Turns the numeric ID into its package-qualified resource name for the message, which is
        // easier to trace than the bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

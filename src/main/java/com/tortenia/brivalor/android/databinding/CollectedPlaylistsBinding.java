/*
 * Wraps the collected-playlists fragment layout and exposes its message view and recycler view
 * under a ConstraintLayout root. Both inflate overloads inflate without attaching, optionally add
 * the root to the parent, and then call bind. bind requires both children; the first one not found
 * by id ends the search, and its resource name is put into a NullPointerException.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class CollectedPlaylistsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BRIVALORMessageView viewMessage;

    @NonNull
    public final RecyclerView viewRecycler;

    private CollectedPlaylistsBinding(@NonNull ConstraintLayout rootView, @NonNull BRIVALORMessageView viewMessage, @NonNull RecyclerView viewRecycler) {
        this.rootView = rootView;
        this.viewMessage = viewMessage;
        this.viewRecycler = viewRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectedPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollectedPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view is the layout root, not parent, because attaching is false; parent, if
        // given, only supplies layout parameters until addView runs.
        View root = inflater.inflate(AppResources.Layout2.fragment_collected_playlists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollectedPlaylistsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = AppResources.Id.view_message;
            // The generic lookup is cast here, so a view with this id that is not a
            // BRIVALORMessageView throws ClassCastException.
            BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
            if (viewMessage == null) {
                break missingId;
            }

            // Checked after the message view, so when both views are missing the message view's id
            // is the one reported.
            id = AppResources.Id.view_recycler;
            RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
            if (viewRecycler == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both children are found; a different
            // root type throws ClassCastException at this point.
            return new CollectedPlaylistsBinding((ConstraintLayout) rootView, viewMessage,
                    viewRecycler);
        }
        // id still holds the value set before the failed lookup, so the message names the view
        // that was actually missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

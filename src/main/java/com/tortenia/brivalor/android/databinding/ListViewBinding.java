/*
 * Wraps the list fragment layout: a FrameLayout root that is also exposed as container, a
 * KKListView, and two BRIVALORMessageView instances for the empty and message states. Both inflate
 * overloads lead to bind, which casts the root first and then resolves the three children by id in
 * order. A missing child breaks out of the labeled block, and a NullPointerException names its
 * resource.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.library.widget.KKListView;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class ListViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not looked up by id: it is the same FrameLayout instance as the root.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final KKListView listView;

    @NonNull
    public final BRIVALORMessageView viewEmpty;

    @NonNull
    public final BRIVALORMessageView viewMessage;

    private ListViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull KKListView listView, @NonNull BRIVALORMessageView viewEmpty, @NonNull BRIVALORMessageView viewMessage) {
        this.rootView = rootView;
        this.container = container;
        this.listView = listView;
        this.viewEmpty = viewEmpty;
        this.viewMessage = viewMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching means bind gets the layout root; attachToParent then
        // requires a non-null parent for addView.
        View root = inflater.inflate(AppResources.Layout2.fragment_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The root cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException before a missing child is noticed.
            FrameLayout container = (FrameLayout) rootView;

            id = AppResources.Id.listview;
            // The found view is cast to KKListView; a different widget with the listview id throws
            // ClassCastException instead of breaking out.
            KKListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = AppResources.Id.view_empty;
            // view_empty and view_message share the BRIVALORMessageView type, but they need distinct
            // ids to bind two separate views.
            BRIVALORMessageView viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            id = AppResources.Id.view_message;
            BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
            if (viewMessage == null) {
                break missingId;
            }

            // The root appears twice, as the root view and as container.
            return new ListViewBinding((FrameLayout) rootView, container, listView, viewEmpty,
                    viewMessage);
        }
        // Only a break leads here, and id holds whichever of the three ids failed last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

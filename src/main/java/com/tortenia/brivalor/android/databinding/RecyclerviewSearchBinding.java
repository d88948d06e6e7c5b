/*
 * Inflates the search results layout, a FrameLayout root holding a RecyclerView and three
 * BRIVALORMessageView instances, and binds each to a final field. bind looks the children up in a
 * fixed order and throws naming the first one missing, so a returned binding never has a null
 * view. inflate creates the hierarchy, optionally attaches it, and delegates to bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;

// A view binding for inflating a specified layout resource
public final class RecyclerviewSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * emptyView, messageView and needOnlineView share one type and differ only by the ID bind
     * looks up: view_empty, view_message and view_need_online.
     */
    @NonNull
    public final BRIVALORMessageView emptyView;
    @NonNull
    public final BRIVALORMessageView messageView;
    @NonNull
    public final BRIVALORMessageView needOnlineView;

    /**
     * The three BRIVALORMessageView parameters share a type, so their order here and in bind's
     * call must agree. Swapping them would still compile but would wire the wrong views.
     */
    private RecyclerviewSearchBinding(@NonNull FrameLayout root,
                 @NonNull RecyclerView recyclerView,
                 @NonNull BRIVALORMessageView emptyView,
                 @NonNull BRIVALORMessageView messageView,
                 @NonNull BRIVALORMessageView needOnlineView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.messageView = messageView;
        this.needOnlineView = needOnlineView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerviewSearchBinding bind(@NonNull View rootView) {
        int id;
// A break leaves id at the lookup that failed. For example, a layout without view_need_online
// passes three checks and throws with that ID's resource name.
missingId: {
            id = com.tortenia.brivalor.android.R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.view_empty;
            BRIVALORMessageView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.view_message;
            BRIVALORMessageView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.view_need_online;
            BRIVALORMessageView needOnlineView = ViewBindings.findChildViewById(rootView, id);
            if (needOnlineView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
            return new RecyclerviewSearchBinding((FrameLayout) rootView, recyclerView, emptyView,
                messageView, needOnlineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerviewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerviewSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.tortenia.brivalor.android.R.layout
                .fragment_recyclerview_search, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

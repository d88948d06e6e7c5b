/*
 * Inflates the in-app scanner layout and exposes its RelativeLayout root and an overlay layout
 * found inside it through typed fields. bind performs the only lookup that can fail. The inflate
 * overloads inflate the layout, optionally attach it, then call bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// A view binding for inflating a specified layout resource
public final class InAppScannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final RelativeLayout overlayLayout;
    /**
     * Same object as root: bind assigns the cast root view to both fields, so this field has no
     * separate lookup that could fail.
     */
    @NonNull
    public final RelativeLayout container;

    private InAppScannerBinding(@NonNull RelativeLayout root,
                 @NonNull RelativeLayout overlayLayout,
                 @NonNull RelativeLayout container) {
        this.root = root;
        this.overlayLayout = overlayLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static InAppScannerBinding bind(@NonNull View rootView) {
        int id;
// A missing overlay breaks to the throw below with id still set to R.id.layout_overlay, and that
// resource name goes into the message.
missingId: {
            id = com.tortenia.brivalor.android.R.id.layout_overlay;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            RelativeLayout container = (RelativeLayout) rootView;

            return new InAppScannerBinding((RelativeLayout) rootView, overlayLayout, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InAppScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InAppScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root must be a RelativeLayout, since bind casts to it. parent only supplies
        // layout params here, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(com.tortenia.brivalor.android.R.layout.activity_in_app_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

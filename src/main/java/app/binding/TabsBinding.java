/*
 * Wraps the fragment_tabs layout into a binding with a RelativeLayout root and five typed
 * children: a RadioGroup, a FrameLayout, a LinearLayout, a KKMessageView and an ImageView. inflate
 * creates the tree and calls bind. bind resolves the five ids in a fixed order under the root and
 * builds the binding only when all are found. The first id that finds nothing stops the search and
 * is named, by its resource name, in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.library.widget.KKMessageView;
import com.brivalor.service.ResourceIds;

public final class TabsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RadioGroup buttonRadiogroup;

    @NonNull
    public final FrameLayout layoutRadioBar;

    @NonNull
    public final LinearLayout subFragment;

    @NonNull
    public final KKMessageView viewMessage;

    @NonNull
    public final ImageView viewOverlay;

    private TabsBinding(@NonNull RelativeLayout rootView,
            @NonNull RadioGroup buttonRadiogroup, @NonNull FrameLayout layoutRadioBar,
            @NonNull LinearLayout subFragment, @NonNull KKMessageView viewMessage,
            @NonNull ImageView viewOverlay) {
        this.rootView = rootView;
        this.buttonRadiogroup = buttonRadiogroup;
        this.layoutRadioBar = layoutRadioBar;
        this.subFragment = subFragment;
        this.viewMessage = viewMessage;
        this.viewOverlay = viewOverlay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded, so the parent only supplies layout params. Adding
        // happens below on request, and fails with NullPointerException if parent is null.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // The labelled block lets each null check jump past the return with id still set to the
        // failed lookup.
        missingId: {
            // Lookups run in field order, so when several views are absent, button_radiogroup is
            // reported before the rest.
            id = ResourceIds.ViewIds.button_radiogroup;
            RadioGroup buttonRadiogroup = ViewBindings.findChildViewById(rootView, id);
            if (buttonRadiogroup == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.layout_radio_bar;
            FrameLayout layoutRadioBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutRadioBar == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.sub_fragment;
            LinearLayout subFragment = ViewBindings.findChildViewById(rootView, id);
            if (subFragment == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.view_message;
            KKMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
            if (viewMessage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.view_overlay;
            ImageView viewOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlay == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all five
            // lookups succeed.
            return new TabsBinding((RelativeLayout) rootView, buttonRadiogroup, layoutRadioBar,
                    subFragment, viewMessage, viewOverlay);
        }
        // getResourceName yields the full name of the id, for example one ending in
        // id/view_overlay when only the overlay is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

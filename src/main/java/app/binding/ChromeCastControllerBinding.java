/*
 * Builds a binding with a LinearLayout root and six view fields: two labels, an icon, a controller
 * container, a controller message and the layout field. inflate creates the tree and passes it to
 * bind. bind resolves five children by id in a fixed order, takes the sixth field straight from
 * the root, and constructs the binding only when every lookup found a view. The first missing id
 * ends the search and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.ResourceIds;

public final class ChromeCastControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelDescription;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RelativeLayout layoutController;

    @NonNull
    public final TextView layoutControllerMessage;

    @NonNull
    public final ImageView viewIcon;

    private ChromeCastControllerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView labelDescription, @NonNull TextView labelTitle,
            @NonNull LinearLayout layout, @NonNull RelativeLayout layoutController,
            @NonNull TextView layoutControllerMessage, @NonNull ImageView viewIcon) {
        this.rootView = rootView;
        this.labelDescription = labelDescription;
        this.labelTitle = labelTitle;
        this.layout = layout;
        this.layoutController = layoutController;
        this.layoutControllerMessage = layoutControllerMessage;
        this.viewIcon = viewIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChromeCastControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChromeCastControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a parent supply layout params without adding
        // the view. Adding happens below only on request and throws NullPointerException if parent
        // is null.
        View root = inflater.inflate(ResourceIds.LayoutIds.dialog_chrome_cast_controller, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChromeCastControllerBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Breaking out of this labelled block skips the return and leaves id at the lookup that
        // returned null, for the error path below.
        missingId: {
            id = ResourceIds.ViewIds.label_description;
            TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
            if (labelDescription == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            // The layout field is the root itself rather than a looked-up child. So it needs no id
            // check, and layout and getRoot() return the same object.
            LinearLayout layout = (LinearLayout) rootView;

            id = ResourceIds.ViewIds.layout_controller;
            RelativeLayout layoutController = ViewBindings.findChildViewById(rootView, id);
            if (layoutController == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.layout_controller_message;
            TextView layoutControllerMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutControllerMessage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.view_icon;
            ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewIcon == null) {
                break missingId;
            }

            // The root is cast twice. A root that is not a LinearLayout already fails with
            // ClassCastException at the earlier cast, reached once both label lookups succeed.
            return new ChromeCastControllerBinding((LinearLayout) rootView, labelDescription,
                    labelTitle, layout, layoutController, layoutControllerMessage, viewIcon);
        }
        // The message carries the full resource name of the failed id, for example one ending in
        // id/view_icon when only the icon is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

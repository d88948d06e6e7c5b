/*
 * Wraps the dialog_auto_play layout so callers get its root RelativeLayout and six child views as
 * typed final fields instead of looking them up by id. Either inflate builds the view tree and
 * then calls bind, while bind alone can wrap a tree that already exists. bind finds each child
 * under the root and calls the private constructor only once all six are found. A tree missing any
 * of them fails at once with a NullPointerException naming the first absent id, so a binding never
 * holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.ResourceIds;

public final class AutoPlayDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView buttonAccept;

    @NonNull
    public final TextView buttonNotNow;

    @NonNull
    public final TextView labelClose;

    @NonNull
    public final TextView labelSummary;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final ImageView viewLogo;

    private AutoPlayDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonAccept,
            @NonNull TextView buttonNotNow, @NonNull TextView labelClose,
            @NonNull TextView labelSummary, @NonNull TextView labelTitle,
            @NonNull ImageView viewLogo) {
        this.rootView = rootView;
        this.buttonAccept = buttonAccept;
        this.buttonNotNow = buttonNotNow;
        this.labelClose = labelClose;
        this.labelSummary = labelSummary;
        this.labelTitle = labelTitle;
        this.viewLogo = viewLogo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoPlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoPlayDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand means the parent only supplies layout
        // params. If attachToParent is true but parent is null, the addView call throws
        // NullPointerException.
        View root = inflater.inflate(ResourceIds.LayoutIds.dialog_auto_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoPlayDialogBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block and skips the return. Control then reaches
        // the error lines with id still holding the id that was not found.
        missingId: {
            id = ResourceIds.ViewIds.button_accept;
            TextView buttonAccept = ViewBindings.findChildViewById(rootView, id);
            if (buttonAccept == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.button_not_now;
            TextView buttonNotNow = ViewBindings.findChildViewById(rootView, id);
            if (buttonNotNow == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.label_close;
            TextView labelClose = ViewBindings.findChildViewById(rootView, id);
            if (labelClose == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.label_summary;
            TextView labelSummary = ViewBindings.findChildViewById(rootView, id);
            if (labelSummary == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.label_title;
            TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
            if (labelTitle == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.view_logo;
            ImageView viewLogo = ViewBindings.findChildViewById(rootView, id);
            if (viewLogo == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout; any other view type makes this cast throw
            // ClassCastException even when every child was found.
            return new AutoPlayDialogBinding((RelativeLayout) rootView, buttonAccept, buttonNotNow,
                    labelClose, labelSummary, labelTitle, viewLogo);
        }
        // getResourceName turns the numeric id into its full resource name for the message, for
        // example a name ending in id/label_title when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

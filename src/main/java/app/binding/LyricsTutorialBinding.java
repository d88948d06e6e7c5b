/*
 * Wraps the dialog_lyrics_tutorial layout into a binding with a ConstraintLayout root, a
 * description TextView, an icon ImageView and a layoutDialog field. inflate builds the tree and
 * calls bind. bind looks up the two children by id, takes layoutDialog from the root itself, and
 * builds the binding only when both lookups succeed. Otherwise a NullPointerException names the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.ResourceIds;

public final class LyricsTutorialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelDescription;

    @NonNull
    public final ConstraintLayout layoutDialog;

    @NonNull
    public final ImageView viewIcon;

    private LyricsTutorialBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView labelDescription, @NonNull ConstraintLayout layoutDialog,
            @NonNull ImageView viewIcon) {
        this.rootView = rootView;
        this.labelDescription = labelDescription;
        this.layoutDialog = layoutDialog;
        this.viewIcon = viewIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LyricsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LyricsTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A requested attach goes through addView below, which throws
        // NullPointerException on a null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.dialog_lyrics_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LyricsTutorialBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // A break on a null lookup skips the return and leaves id at that lookup for the message
        // below.
        missingId: {
            id = ResourceIds.ViewIds.label_description;
            TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
            if (labelDescription == null) {
                break missingId;
            }

            // layoutDialog is the root cast, not a found child, so it needs no check and is the
            // same object getRoot returns. A root of another type fails here with
            // ClassCastException once label_description is found.
            ConstraintLayout layoutDialog = (ConstraintLayout) rootView;

            id = ResourceIds.ViewIds.view_icon;
            ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewIcon == null) {
                break missingId;
            }

            return new LyricsTutorialBinding((ConstraintLayout) rootView, labelDescription,
                    layoutDialog, viewIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

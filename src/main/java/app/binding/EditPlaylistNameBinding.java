/*
 * Wraps the dialog_edit_playlist_name layout, giving typed access to its RelativeLayout root, the
 * button_clear_text ImageView, a label TextView and an EditText. inflate builds the tree and
 * defers to bind. bind finds the three children by id in order and builds the binding only when
 * all are present; otherwise it throws a NullPointerException with the name of the first id not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.ResourceIds;

public final class EditPlaylistNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView buttonClearText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final EditText textEdit;

    private EditPlaylistNameBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView buttonClearText, @NonNull TextView labelText,
            @NonNull EditText textEdit) {
        this.rootView = rootView;
        this.buttonClearText = buttonClearText;
        this.labelText = labelText;
        this.textEdit = textEdit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditPlaylistNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditPlaylistNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so the parent only shapes layout
        // params. A requested attach goes through addView below, which needs a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.dialog_edit_playlist_name, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditPlaylistNameBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // On the first null lookup, the break skips the return, so id names that view. If both
        // label_text and text_edit are absent, label_text is the one reported.
        missingId: {
            id = ResourceIds.ViewIds.button_clear_text;
            ImageView buttonClearText = ViewBindings.findChildViewById(rootView, id);
            if (buttonClearText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.text_edit;
            EditText textEdit = ViewBindings.findChildViewById(rootView, id);
            if (textEdit == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all three
            // lookups succeed.
            return new EditPlaylistNameBinding((RelativeLayout) rootView, buttonClearText, labelText,
                    textEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the dialog_checkbox_select layout, exposing its RelativeLayout root, the label_text
 * TextView and the layout_checkbox LinearLayout. inflate creates the tree and hands it to bind.
 * bind looks up both children by id under the root and builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.ResourceIds;

public final class CheckboxSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout layoutCheckbox;

    private CheckboxSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelText,
            @NonNull LinearLayout layoutCheckbox) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.layoutCheckbox = layoutCheckbox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckboxSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckboxSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A true attachToParent is handled by the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.dialog_checkbox_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckboxSelectBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // A null lookup breaks out, skipping the return, and lands on the error lines with id set
        // to the failed lookup. label_text is checked before layout_checkbox, so it is the one
        // reported if both are absent.
        missingId: {
            id = ResourceIds.ViewIds.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.layout_checkbox;
            LinearLayout layoutCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckbox == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new CheckboxSelectBinding((RelativeLayout) rootView, labelText, layoutCheckbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

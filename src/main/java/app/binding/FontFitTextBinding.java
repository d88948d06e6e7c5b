/*
 * inflate creates the tree and passes it to bind, which is the only path to the private
 * constructor. bind does one id lookup and throws a NullPointerException naming the id when it
 * finds nothing, so a built binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.ResourceIds;
import com.brivalor.ui.customUI.FontFitTextView;

/**
 * Binds the dialog_au_binding_brivalor layout, whose root must be a LinearLayout holding a
 * FontFitTextView with the text_font_fit id.
 */
public final class FontFitTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontFitTextView fontFitText;

    /**
     * The parameter textFontFit is stored in the field fontFitText; the two names differ only in
     * word order.
     */
    private FontFitTextBinding(@NonNull LinearLayout rootView,
            @NonNull FontFitTextView textFontFit) {
        this.rootView = rootView;
        this.fontFitText = textFontFit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontFitTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontFitTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. Attaching happens below only when asked, and fails
        // with NullPointerException on a null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.dialog_au_binding_brivalor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FontFitTextBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.text_font_fit;
            FontFitTextView textFontFit = ViewBindings.findChildViewById(rootView, id);
            if (textFontFit == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even though
            // the child was found.
            return new FontFitTextBinding((LinearLayout) rootView, textFontFit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

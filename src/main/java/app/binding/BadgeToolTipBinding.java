/*
 * Wraps the layout_badge_tool_tips layout, whose root is itself the single TextView, so the
 * binding has no child fields and bind only casts the root. inflate builds the tree, adds it to
 * the parent if asked, then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivalor.service.ResourceIds;

public final class BadgeToolTipBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private BadgeToolTipBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeToolTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BadgeToolTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.LayoutIds.layout_badge_tool_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeToolTipBinding bind(@NonNull View rootView) {
        // Without this check, a null argument would pass the cast below unchanged and be stored as
        // the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than TextView throws ClassCastException here.
        return new BadgeToolTipBinding((TextView) rootView);
    }
}

/*
 * Inflates the load-more item layout and binds its RelativeLayout root, a failure TextView and a
 * ProgressBar to final fields. inflate builds the views, optionally adds them to parent, and
 * delegates to bind. bind resolves both children in order and throws with the resource name of the
 * first one it cannot find.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// A view binding for inflating a specified layout resource
public final class LoadmoreBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView failText;
    @NonNull
    public final ProgressBar progressBar;

    private LoadmoreBinding(@NonNull RelativeLayout root,
                 @NonNull TextView failText,
                 @NonNull ProgressBar progressBar) {
        this.root = root;
        this.failText = failText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadmoreBinding bind(@NonNull View rootView) {
        int id;
// Both lookups sit in this labeled block, and a null result breaks out past the return. id is
// still set to that lookup's ID and names the missing view, e.g. R.id.loadmore_progress when only
// the progress bar is absent.
missingId: {
            id = com.tortenia.brivalor.android.R.id.loadmore_fail_text_view;
            TextView failText = ViewBindings.findChildViewById(rootView, id);
            if (failText == null) {
                break missingId;
            }

            id = com.tortenia.brivalor.android.R.id.loadmore_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new LoadmoreBinding((RelativeLayout) rootView, failText, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadmoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.tortenia.brivalor.android.R.layout.item_basic_loadmore, parent, false);
        // parent must be non-null whenever attachToParent is true. The view is added only after
        // inflation, never by the inflater itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

/*
 * Binds layout_empty_trend_search, a ConstraintLayout root with a description label and a text
 * label. inflate builds the tree and passes its root to bind. bind resolves both labels by id and
 * returns the binding, or throws a NullPointerException naming the first id that had no matching
 * view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutEmptyTrendSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelText;

  private LayoutEmptyTrendSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelDescription, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelDescription = labelDescription;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyTrendSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyTrendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so its layout params apply to the root, while attaching is deferred to the
    // check below; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_trend_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyTrendSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the view that
    // was not found.
    missingId: {
      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only when both labels are found; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutEmptyTrendSearchBinding((ConstraintLayout) rootView, labelDescription,
          labelText);
    }
    // For example, with label_description present and label_text absent, the message ends with the
    // full resource name of label_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

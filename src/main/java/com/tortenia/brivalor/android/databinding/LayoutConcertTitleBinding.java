/*
 * Binds the layout_concert_title layout, a RelativeLayout root with one required TextView, so
 * callers get that label as a field. inflate builds the tree and defers to bind, which throws a
 * NullPointerException naming label_title if the label is missing.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutConcertTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelTitle;

  /**
   * Private; instances come only from bind, after the label lookup has succeeded, so labelTitle is
   * never null.
   */
  private LayoutConcertTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConcertTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConcertTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_concert_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConcertTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id set to its resource ID.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutConcertTitleBinding((RelativeLayout) rootView, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

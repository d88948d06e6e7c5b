/*
 * Binds a list item layout whose RelativeLayout root also serves as the public layout field. A
 * TextView title and an ImageView divider are found beneath that root. bind casts the root first,
 * then looks up the two children, failing on the first one missing.
 */
package com.tortenia.brivalor.android.databinding;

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

import com.tortenia.brivalor.android.R;

public final class ListviewItemHistoryTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewDivider;

  private ListviewItemHistoryTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView labelTitle, @NonNull ImageView viewDivider) {
    this.rootView = rootView;
    this.layout = layout;
    this.labelTitle = labelTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new row is built against parent for layout params but attached only if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.listview_item_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemHistoryTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any id is set, so a wrong root type throws ClassCastException here, not the
      // missing-view exception.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ListviewItemHistoryTitleBinding((RelativeLayout) rootView, layout, labelTitle,
          viewDivider);
    }
    // id here is label_title or view_divider, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

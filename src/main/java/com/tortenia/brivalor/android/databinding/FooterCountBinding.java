/*
 * Binds the footer count layout, whose only required child is a TextView, to a holder reached
 * through getRoot and labelOnlineTitle. inflate creates the layout and hands it to bind, which
 * finds the label by id and casts the root to ConstraintLayout.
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

import com.tortenia.brivalor.android.AppResources;

public final class FooterCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelOnlineTitle;

  private FooterCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelOnlineTitle) {
    this.rootView = rootView;
    this.labelOnlineTitle = labelOnlineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the view is added to it afterwards,
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FooterCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_footer_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCountBinding bind(@NonNull View rootView) {
    int id = AppResources.Id.label_online_title;
    TextView labelOnlineTitle = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup no labelled block or tracking variable is needed; a missing label
    // throws straight away with its resource name.
    if (labelOnlineTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FooterCountBinding((ConstraintLayout) rootView, labelOnlineTitle);
  }
}

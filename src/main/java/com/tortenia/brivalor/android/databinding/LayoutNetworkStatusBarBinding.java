/*
 * Binds a network status bar: a ConstraintLayout root holding one TextView for the status text.
 * inflate creates the layout and hands the root to bind. bind requires that single label and
 * otherwise throws a NullPointerException naming its id.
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

public final class LayoutNetworkStatusBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelNetworkStatus;

  private LayoutNetworkStatusBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelNetworkStatus) {
    this.rootView = rootView;
    this.labelNetworkStatus = labelNetworkStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkStatusBarBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the throw always means label_network_status was not found
    // below rootView.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.label_network_status;
      TextView labelNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelNetworkStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutNetworkStatusBarBinding((ConstraintLayout) rootView, labelNetworkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutNetworkStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the bar's own root for bind. parent still
    // supplies layout params, and when attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.layout_network_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Gives typed access to the single ImageView in the item_mih_multiple_runway_v3 layout, whose root
 * is a ConstraintLayout. inflate builds the tree from that layout and hands the root to bind. bind
 * returns a binding only when view_runway is found, and otherwise throws naming that id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class MihMultipleRunwayV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewRunway;

  private MihMultipleRunwayV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewRunway) {
    this.rootView = rootView;
    this.viewRunway = viewRunway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only after view_runway is found, so a missing image is
   * reported ahead of a wrong root type.
   */
  @NonNull
  public static MihMultipleRunwayV3Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.view_runway;
      ImageView viewRunway = ViewBindings.findChildViewById(rootView, id);
      if (viewRunway == null) {
        break missingId;
      }

      return new MihMultipleRunwayV3Binding((ConstraintLayout) rootView, viewRunway);
    }
    // The only id checked is view_runway, so a failure always names it, in the form
    // package:id/view_runway.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MihMultipleRunwayV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihMultipleRunwayV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added to it here only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mih_multiple_runway_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

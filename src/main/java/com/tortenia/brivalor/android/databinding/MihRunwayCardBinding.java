/*
 * Binds the runway card layout, whose only required child is the runway image view; inflate builds
 * the card, and bind checks that child before wrapping it.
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

import com.tortenia.brivalor.android.AppResources;

public final class MihRunwayCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView runway;

  private MihRunwayCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView runway) {
    this.rootView = rootView;
    this.runway = runway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihRunwayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML layout params of the card's root are not applied until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihRunwayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.layout_mih_runway_card, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihRunwayCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.view_runway;
      ImageView runway = ViewBindings.findChildViewById(rootView, id);
      if (runway == null) {
        break missingId;
      }

      // Reached only when view_runway was found; the root must be a ConstraintLayout or this cast
      // throws.
      return new MihRunwayCardBinding((ConstraintLayout) rootView, runway);
    }
    // Only one ID is checked, so id always names view_runway when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

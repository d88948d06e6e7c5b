/*
 * Binds the views of listview_item_track_action_button, a single ImageView button inside a
 * LinearLayout root. inflate creates the tree and passes it to bind, which finds the button by ID,
 * casts the root, and builds the binding. The root is stored both as root and as container, and a
 * missing button ends in a NullPointerException naming its ID.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class TrackActionButtonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView buttonDeleteRight;

  /**
   * Same reference as root, taken from the cast of the view passed to bind.
   */
  @NonNull
  public final LinearLayout container;

  private TrackActionButtonItemBinding(@NonNull LinearLayout root,
      @NonNull ImageView buttonDeleteRight, @NonNull LinearLayout container) {
    this.root = root;
    this.buttonDeleteRight = buttonDeleteRight;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrackActionButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackActionButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, so a null parent with attachToParent true
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.listview_item_track_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackActionButtonItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      // This is the only lookup, so any error reported below always names this ID.
      id = R.id.button_delete_right;
      ImageView buttonDeleteRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteRight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after the button
      // was already found.
      LinearLayout container = (LinearLayout) rootView;

      // root and container receive the same cast view.
      return new TrackActionButtonItemBinding((LinearLayout) rootView, buttonDeleteRight, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

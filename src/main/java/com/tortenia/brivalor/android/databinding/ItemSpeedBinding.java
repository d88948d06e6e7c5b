/*
 * Gives typed references to the three child views of the item_speed layout, whose root must be a
 * ConstraintLayout. The inflate overloads build that layout and pass its root to bind. bind checks
 * divider, image_check and label_speed in that order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView labelSpeed;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ItemSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView divider,
      @NonNull ImageView imageCheck, @NonNull TextView labelSpeed) {
    this.root = rootView;
    this.divider = divider;
    this.imageCheck = imageCheck;
    this.labelSpeed = labelSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent but is told not to attach, so the addView below is the only
   * attach step. Asking to attach with a null parent fails there.
   */
  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A found view must match its declared type; for instance, a view with id divider that is not
    // an ImageView makes the assignment throw ClassCastException rather than the missing-view
    // exception.
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_check;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.label_speed;
      TextView labelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (labelSpeed == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemSpeedBinding((ConstraintLayout) rootView, divider, imageCheck, labelSpeed);
    }
    // Example: with divider present and image_check absent, id is left at R.id.image_check, so the
    // message ends with <package>:id/image_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

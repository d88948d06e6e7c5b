/*
 * Wraps the item_discover_capsule layout: a FrameLayout root holding a RadioButton exposed as
 * labelCapsule. The inflate overloads build the tree, and bind looks up the one required child id,
 * returning the binding or throwing if the id is absent.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemDiscoverCapsuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton labelCapsule;

  private ItemDiscoverCapsuleBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton labelCapsule) {
    this.rootView = rootView;
    this.labelCapsule = labelCapsule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The parent is also handed to LayoutInflater
   * with attachToRoot false, so it can shape the root's layout params.
   */
  @NonNull
  public static ItemDiscoverCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_capsule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverCapsuleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break means label_capsule was not found below the root, so the
    // exception message always names that id.
    missingId: {
      id = R.id.label_capsule;
      RadioButton labelCapsule = ViewBindings.findChildViewById(rootView, id);
      if (labelCapsule == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new ItemDiscoverCapsuleBinding((FrameLayout) rootView, labelCapsule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

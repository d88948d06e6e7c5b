/*
 * Gives typed references to the views of the layout_switch_stream layout, whose root must be a
 * FrameLayout. The inflate overloads build the layout and pass its root to bind. bind requires
 * button_close and then recyclerview, and a NullPointerException names the first one missing.
 * getRoot and frameContainer both return the root.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutSwitchStreamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView buttonClose;

  /**
   * The same object as the root; bind sets it from rootView rather than by id.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutSwitchStreamBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonClose, @NonNull FrameLayout frameContainer,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.buttonClose = buttonClose;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSwitchStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the addView below is the only attach step; it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_switch_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchStreamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // Taken from rootView, so it cannot trigger the missing-view path; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout frameContainer = (FrameLayout) rootView;

      // The resource id is recyclerview in lower case, while the field is recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is passed both as the root and as frameContainer.
      return new LayoutSwitchStreamBinding((FrameLayout) rootView, buttonClose, frameContainer,
          recyclerView);
    }
    // Example: if button_close exists but recyclerview does not, id is left at R.id.recyclerview
    // and the message ends with <package>:id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

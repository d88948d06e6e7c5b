/*
 * Wraps the layout_message_control layout, whose root is a FrameLayout with no required children.
 * bind checks only that the root is not null and casts it, so both getRoot and frameContainer
 * return the same view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.R;

public final class LayoutMessageControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The same object as the root.
   */
  @NonNull
  public final FrameLayout frameContainer;

  private LayoutMessageControlBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer) {
    this.root = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMessageControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_message_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageControlBinding bind(@NonNull View rootView) {
    // There are no ids to check here, so a null rootView throws NullPointerException with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout frameContainer = (FrameLayout) rootView;

    return new LayoutMessageControlBinding((FrameLayout) rootView, frameContainer);
  }
}

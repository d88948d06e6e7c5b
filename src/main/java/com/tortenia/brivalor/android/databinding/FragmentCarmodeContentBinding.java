/*
 * Wraps the fragment_carmode_content layout, whose root FrameLayout is also exposed as the public
 * container field, so one view serves as both. inflate builds the tree, and bind does no id
 * lookups: it only checks for null and casts.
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

public final class FragmentCarmodeContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FragmentCarmodeContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarmodeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarmodeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_carmode_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarmodeContentBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only failure reported this way is a null root, and the
    // NullPointerException is named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast object fills both fields; a root that is not a FrameLayout throws
    // ClassCastException here.
    return new FragmentCarmodeContentBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}

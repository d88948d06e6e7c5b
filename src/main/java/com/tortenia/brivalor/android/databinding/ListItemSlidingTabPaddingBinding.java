/*
 * Binds a padding item layout that has no child views to look up, so the binding holds only its
 * LinearLayout root. bind just checks for null and casts, while inflate inflates the layout,
 * attaches it if asked, and then binds it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.R;

public final class ListItemSlidingTabPaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListItemSlidingTabPaddingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSlidingTabPaddingBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so this check throws
    // NullPointerException with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ListItemSlidingTabPaddingBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ListItemSlidingTabPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSlidingTabPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates listview_item_sliding_tab_padding detached. A true attachToParent with a null
    // parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.listview_item_sliding_tab_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

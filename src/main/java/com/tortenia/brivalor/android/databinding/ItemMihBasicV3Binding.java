/*
 * Wraps the item_mih_basic_v3 layout, whose root is a RelativeLayout and whose child views are not
 * looked up, so the binding only stores and returns that root.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.R;

public final class ItemMihBasicV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private ItemMihBasicV3Binding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMihBasicV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihBasicV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, is returned; attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_mih_basic_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihBasicV3Binding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check keeps a null root out of the binding; a
    // root of another type fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMihBasicV3Binding((RelativeLayout) rootView);
  }
}

/*
 * Binds item_menu_nowplaying_cancel, whose root is a single TextView with no children to look up,
 * so bind only wraps the root after a null check.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.R;

public final class ItemMenuNowplayingCancelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMenuNowplayingCancelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuNowplayingCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuNowplayingCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_nowplaying_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuNowplayingCancelBinding bind(@NonNull View rootView) {
    // With no child lookup that would fail on a null root, a null is rejected explicitly with an
    // exception carrying the text rootView; a root that is not a TextView fails at the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMenuNowplayingCancelBinding((TextView) rootView);
  }
}

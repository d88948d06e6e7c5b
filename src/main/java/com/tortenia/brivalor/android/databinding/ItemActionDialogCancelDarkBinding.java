/*
 * Wraps a layout whose root is also its only bound view, a TextView, so bind does no child lookups
 * and only checks and casts the root.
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

public final class ItemActionDialogCancelDarkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemActionDialogCancelDarkBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionDialogCancelDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionDialogCancelDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the add is a separate step and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_dialog_cancel_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionDialogCancelDarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root also serves as the text field, so rootView and text are one object; a root of any
    // other class throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new ItemActionDialogCancelDarkBinding((TextView) rootView, textView);
  }
}

/*
 * Wraps the item_action_dialog_cancel layout, whose root is a single TextView exposed both through
 * getRoot and as the public label field. bind does no id lookups; it only rejects a null root and
 * casts it.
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

public final class ItemActionDialogCancelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private ItemActionDialogCancelBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionDialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionDialogCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_action_dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionDialogCancelBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only case reported by NullPointerException,
    // named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // label and root are the same object; a root that is not a TextView throws ClassCastException
    // here.
    TextView label = (TextView) rootView;

    return new ItemActionDialogCancelBinding((TextView) rootView, label);
  }
}

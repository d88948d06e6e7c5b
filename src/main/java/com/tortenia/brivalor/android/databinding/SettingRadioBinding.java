/*
 * Wraps the layout_setting_radio layout, whose root is a single RadioButton with no bound
 * children, so the binding holds just that button and getRoot returns it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.R;

public final class SettingRadioBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private SettingRadioBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_setting_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRadioBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this one, which rejects a null root with a
    // NullPointerException naming the parameter, and the cast below, which throws
    // ClassCastException for a root that is not a RadioButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingRadioBinding((RadioButton) rootView);
  }
}

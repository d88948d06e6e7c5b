/*
 * Binds a setting summary item whose whole layout is a single TextView, so the holder has no
 * children to look up. inflate builds the item and passes the root straight to bind, which checks
 * the root for null and casts it.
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

public final class SettingSummaryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private SettingSummaryBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSummaryBinding bind(@NonNull View rootView) {
    // This check turns a null root into a NullPointerException with the message rootView before
    // the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView is the root itself, so textView and getRoot() are the same object. A root that is
    // not a TextView throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new SettingSummaryBinding((TextView) rootView, textView);
  }
}

/*
 * Wraps the layout_play_now_scenario_lazy_tab layout, whose whole tree is a single
 * AppCompatTextView. bind needs no id lookups: it checks the root for null and casts it, so
 * getRoot and textView both return that one view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.R;

public final class LayoutPlayNowScenarioLazyTabBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView root;

  /**
   * The same object as the root.
   */
  @NonNull
  public final AppCompatTextView textView;

  private LayoutPlayNowScenarioLazyTabBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPlayNowScenarioLazyTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayNowScenarioLazyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_play_now_scenario_lazy_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayNowScenarioLazyTabBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException here.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new LayoutPlayNowScenarioLazyTabBinding((AppCompatTextView) rootView, textView);
  }
}

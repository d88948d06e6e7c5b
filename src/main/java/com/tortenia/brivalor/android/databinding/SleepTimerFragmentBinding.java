/*
 * Inflates fragment_sleep_timer, or wraps a view already inflated from it, and exposes its
 * RelativeLayout root with an app bar, a toolbar, five TextViews, four nested RelativeLayouts and
 * two NumberPickers as final fields. Both inflate overloads end in bind, which resolves thirteen
 * children by id in a fixed order. If any id resolves to null, bind stops there and throws a
 * NullPointerException carrying that id's resource name. Otherwise the private constructor stores
 * every view, and getRoot returns the root.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.AppResources;

public final class SleepTimerFragmentBinding implements ViewBinding {
  /**
   * The root is not a public field; getRoot is the only way to reach it. It is typed
   * RelativeLayout because bind casts to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed TextView, so bind accepts any TextView subclass under button_confirm. A view of another
   * class under that id fails with ClassCastException.
   */
  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView labelCountdownDisplay;

  @NonNull
  public final TextView labelHour;

  @NonNull
  public final TextView labelMinute;

  @NonNull
  public final TextView labelSummary;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final RelativeLayout layoutTimeHour;

  @NonNull
  public final RelativeLayout layoutTimeMinute;

  @NonNull
  public final RelativeLayout layoutTimePicker;

  @NonNull
  public final NumberPicker numberPickerHour;

  @NonNull
  public final NumberPicker numberPickerMinute;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Instances come only from bind, once all thirteen views are found.
   */
  private SleepTimerFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView buttonConfirm, @NonNull TextView labelCountdownDisplay,
      @NonNull TextView labelHour, @NonNull TextView labelMinute, @NonNull TextView labelSummary,
      @NonNull RelativeLayout layoutTime, @NonNull RelativeLayout layoutTimeHour,
      @NonNull RelativeLayout layoutTimeMinute, @NonNull RelativeLayout layoutTimePicker,
      @NonNull NumberPicker numberPickerHour, @NonNull NumberPicker numberPickerMinute,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonConfirm = buttonConfirm;
    this.labelCountdownDisplay = labelCountdownDisplay;
    this.labelHour = labelHour;
    this.labelMinute = labelMinute;
    this.labelSummary = labelSummary;
    this.layoutTime = layoutTime;
    this.layoutTimeHour = layoutTimeHour;
    this.layoutTimeMinute = layoutTimeMinute;
    this.layoutTimePicker = layoutTimePicker;
    this.numberPickerHour = numberPickerHour;
    this.numberPickerMinute = numberPickerMinute;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepTimerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attachment. The caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepTimerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the inflated root instead of
    // parent. The addView below then attaches it when requested.
    View root = inflater.inflate(AppResources.Layout2.fragment_sleep_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepTimerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets each failed lookup jump past the constructor call to the shared error
    // path with a single break.
    missingId: {
      // id is overwritten before every lookup, which keeps it equal to the id being searched
      // whenever a break leaves the block.
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = AppResources.Id.label_countdown_display;
      TextView labelCountdownDisplay = ViewBindings.findChildViewById(rootView, id);
      if (labelCountdownDisplay == null) {
        break missingId;
      }

      id = AppResources.Id.label_hour;
      TextView labelHour = ViewBindings.findChildViewById(rootView, id);
      if (labelHour == null) {
        break missingId;
      }

      id = AppResources.Id.label_minute;
      TextView labelMinute = ViewBindings.findChildViewById(rootView, id);
      if (labelMinute == null) {
        break missingId;
      }

      id = AppResources.Id.label_summary;
      TextView labelSummary = ViewBindings.findChildViewById(rootView, id);
      if (labelSummary == null) {
        break missingId;
      }

      id = AppResources.Id.layout_time;
      RelativeLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = AppResources.Id.layout_time_hour;
      RelativeLayout layoutTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeHour == null) {
        break missingId;
      }

      id = AppResources.Id.layout_time_minute;
      RelativeLayout layoutTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeMinute == null) {
        break missingId;
      }

      id = AppResources.Id.layout_time_picker;
      RelativeLayout layoutTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePicker == null) {
        break missingId;
      }

      id = AppResources.Id.number_picker_hour;
      // Lookups run top to bottom and stop at the first null. If both pickers are absent, only
      // number_picker_hour is reported.
      NumberPicker numberPickerHour = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHour == null) {
        break missingId;
      }

      id = AppResources.Id.number_picker_minute;
      NumberPicker numberPickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinute == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a RelativeLayout throws
      // ClassCastException even though every child was found.
      return new SleepTimerFragmentBinding((RelativeLayout) rootView, appBar, buttonConfirm,
          labelCountdownDisplay, labelHour, labelMinute, labelSummary, layoutTime, layoutTimeHour,
          layoutTimeMinute, layoutTimePicker, numberPickerHour, numberPickerMinute, toolbar);
    }
    // getResourceName gives the full package:type/entry name for id, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

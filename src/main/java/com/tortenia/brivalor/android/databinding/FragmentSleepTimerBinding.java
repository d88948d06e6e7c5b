package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Typed view references for fragment_sleep_timer.
 */
public final class FragmentSleepTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView labelCountdownDisplay;

  @NonNull
  public final RelativeLayout layoutTimePicker;

  @NonNull
  public final NumberPicker numberPickerHour;

  @NonNull
  public final NumberPicker numberPickerMinute;

  private FragmentSleepTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonConfirm, @NonNull TextView labelCountdownDisplay,
      @NonNull RelativeLayout layoutTimePicker, @NonNull NumberPicker numberPickerHour,
      @NonNull NumberPicker numberPickerMinute) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.labelCountdownDisplay = labelCountdownDisplay;
    this.layoutTimePicker = layoutTimePicker;
    this.numberPickerHour = numberPickerHour;
    this.numberPickerMinute = numberPickerMinute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sleep_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.label_countdown_display;
      TextView labelCountdownDisplay = ViewBindings.findChildViewById(rootView, id);
      if (labelCountdownDisplay == null) {
        break missingId;
      }

      id = R.id.layout_time_picker;
      RelativeLayout layoutTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePicker == null) {
        break missingId;
      }

      id = R.id.number_picker_hour;
      NumberPicker numberPickerHour = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHour == null) {
        break missingId;
      }

      id = R.id.number_picker_minute;
      NumberPicker numberPickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinute == null) {
        break missingId;
      }

      return new FragmentSleepTimerBinding((RelativeLayout) rootView, buttonConfirm,
          labelCountdownDisplay, layoutTimePicker, numberPickerHour, numberPickerMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

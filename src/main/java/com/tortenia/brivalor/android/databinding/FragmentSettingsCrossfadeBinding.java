/*
 * Binds the fragment_settings_crossfade layout, exposing its app bar, toolbar, two text labels and
 * a SeekBar through final fields. Both inflate overloads pass the new tree to bind. bind finds
 * appbar, label_crossfade_description, label_crossfade_duration, seekbar_crossfade_duration and
 * toolbar, in that order, under the RelativeLayout root. The binding is built only when all five
 * are present; otherwise bind throws, naming the first missing id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.R;

public final class FragmentSettingsCrossfadeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView labelCrossfadeDescription;

  @NonNull
  public final TextView labelCrossfadeDuration;

  @NonNull
  public final SeekBar seekbarCrossfadeDuration;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores references only; bind is the single caller and has already checked each one for null.
   */
  private FragmentSettingsCrossfadeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView labelCrossfadeDescription,
      @NonNull TextView labelCrossfadeDuration, @NonNull SeekBar seekbarCrossfadeDuration,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.labelCrossfadeDescription = labelCrossfadeDescription;
    this.labelCrossfadeDuration = labelCrossfadeDuration;
    this.seekbarCrossfadeDuration = seekbarCrossfadeDuration;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into LayoutParams until some
   * container adds the root.
   */
  @NonNull
  public static FragmentSettingsCrossfadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static FragmentSettingsCrossfadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_crossfade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsCrossfadeBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the SeekBar is missing, the break leaves id as
    // R.id.seekbar_crossfade_duration and the toolbar lookup is skipped.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.label_crossfade_description;
      TextView labelCrossfadeDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelCrossfadeDescription == null) {
        break missingId;
      }

      id = R.id.label_crossfade_duration;
      TextView labelCrossfadeDuration = ViewBindings.findChildViewById(rootView, id);
      if (labelCrossfadeDuration == null) {
        break missingId;
      }

      id = R.id.seekbar_crossfade_duration;
      SeekBar seekbarCrossfadeDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekbarCrossfadeDuration == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root that is not a
      // RelativeLayout surfaces as ClassCastException, not as a missing-id error.
      return new FragmentSettingsCrossfadeBinding((RelativeLayout) rootView, appbar,
          labelCrossfadeDescription, labelCrossfadeDuration, seekbarCrossfadeDuration, toolbar);
    }
    // getResourceName maps the failed id back to its name, so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

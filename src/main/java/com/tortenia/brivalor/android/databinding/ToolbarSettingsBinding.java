/*
 * Binds the settings toolbar piece, a ConstraintLayout root that also serves as the layout field,
 * with a new settings text and a settings icon inside. inflate hands the inflated root to bind.
 * bind casts the root, then finds the text and then the icon by id. If either is absent, binding
 * stops and the exception names the missing view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ToolbarSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, set from the root in bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView newSettings;

  @NonNull
  public final ImageView settingsIcon;

  private ToolbarSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView newSettings,
      @NonNull ImageView settingsIcon) {
    this.rootView = rootView;
    this.layout = layout;
    this.newSettings = newSettings;
    this.settingsIcon = settingsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is this layout's root; the manual attach
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.layout_toolbar_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out leaves id at view_new_settings or view_settings, whichever was missing first;
    // when the text is missing, the icon is never searched.
    missingId: {
      // Taken from the root by cast rather than by id, because the child lookups below search only
      // inside the root.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = AppResources.Id.view_new_settings;
      TextView newSettings = ViewBindings.findChildViewById(rootView, id);
      if (newSettings == null) {
        break missingId;
      }

      id = AppResources.Id.view_settings;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // Reached only when both children exist; the root cast here repeats the one that succeeded
      // above.
      return new ToolbarSettingsBinding((ConstraintLayout) rootView, layout, newSettings,
          settingsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the play-now section header: a refresh button, typed as AppCompatTextView, and a title
 * text under a ConstraintLayout root. inflate loads the layout and delegates to bind, which
 * resolves the refresh button before the title and builds the binding only when both are found.
 * Otherwise it throws a NullPointerException naming the first ID, in that order, that could not be
 * found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class PlayNowHeaderSectionWithButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view bound to button_refresh must be of that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatTextView buttonRefresh;

  @NonNull
  public final TextView viewTitle;

  private PlayNowHeaderSectionWithButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonRefresh, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayNowHeaderSectionWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayNowHeaderSectionWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only shapes its layout parameters. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.item_playnow_header_section_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayNowHeaderSectionWithButtonBinding bind(@NonNull View rootView) {
    // Every required child view must be found; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = AppResources.Id.button_refresh;
      AppCompatTextView buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = AppResources.Id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast fails for a root that is not a
      // ConstraintLayout.
      return new PlayNowHeaderSectionWithButtonBinding((ConstraintLayout) rootView, buttonRefresh,
          viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

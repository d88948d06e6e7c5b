/*
 * Binds a dialog page laid out in a ScrollView, holding two buttons, a title label, a summary
 * label, a circular progress bar and a divider. Either inflate overload builds the tree from
 * dialog_text_leading_page and passes it to bind. bind resolves each child by id in a fixed order
 * and stops at the first absent one. The resulting holder keeps every reference final and
 * non-null, so callers can use the fields without null checks.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class DialogTextLeadingPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button leadingButtonOne;

  @NonNull
  public final Button leadingButtonTwo;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so bind accepts whatever widget the layout uses for the divider.
   */
  @NonNull
  public final View dividerView;

  private DialogTextLeadingPageBinding(@NonNull ScrollView rootView, @NonNull Button leadingButtonOne,
      @NonNull Button leadingButtonTwo, @NonNull TextView summaryLabel,
      @NonNull TextView titleLabel, @NonNull ProgressBar progressBar, @NonNull View dividerView) {
    this.root = rootView;
    this.leadingButtonOne = leadingButtonOne;
    this.leadingButtonTwo = leadingButtonTwo;
    this.summaryLabel = summaryLabel;
    this.titleLabel = titleLabel;
    this.progressBar = progressBar;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DialogTextLeadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextLeadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the dialog's ScrollView rather
    // than the parent, and the parent only supplies LayoutParams. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.dialog_text_leading_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextLeadingPageBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // The six lookups run in field order, and id is reassigned before each one so the exit below
    // can name the one that failed. For example, a missing progress bar is reported as
    // view_circle_progress after both buttons and both labels resolved.
    missingId: {
      id = AppResources.Id.button_leading_button_one;
      Button leadingButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (leadingButtonOne == null) {
        break missingId;
      }

      id = AppResources.Id.button_leading_button_two;
      Button leadingButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (leadingButtonTwo == null) {
        break missingId;
      }

      id = AppResources.Id.label_leading_summary;
      TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryLabel == null) {
        break missingId;
      }

      id = AppResources.Id.label_leading_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = AppResources.Id.view_circle_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every child is found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new DialogTextLeadingPageBinding((ScrollView) rootView, leadingButtonOne,
          leadingButtonTwo, summaryLabel, titleLabel, progressBar, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

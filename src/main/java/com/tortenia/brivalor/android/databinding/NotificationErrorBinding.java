/*
 * Binds the notification error layout, whose root is a ScrollView holding a retry button, a
 * message label and an icon. inflate creates the layout and calls bind. bind finds the three views
 * by id in that order and throws with the name of the first one missing.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class NotificationErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final TextView labelText;

  /**
   * Held as a plain View, so a view of any type that carries the view_icon id will bind.
   */
  @NonNull
  public final View viewIcon;

  private NotificationErrorBinding(@NonNull ScrollView rootView, @NonNull TextView buttonRetry,
      @NonNull TextView labelText, @NonNull View viewIcon) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.labelText = labelText;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the ScrollView root; the manual addView
    // below needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.layout_notification_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break here means one of button_retry, label_text or view_icon was absent; id tells which
    // one, and the views after it are left unsearched.
    missingId: {
      id = AppResources.Id.button_retry;
      TextView buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = AppResources.Id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      View viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new NotificationErrorBinding((ScrollView) rootView, buttonRetry, labelText, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

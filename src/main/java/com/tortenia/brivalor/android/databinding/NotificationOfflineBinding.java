/*
 * Binds the offline notification layout, whose root is a ScrollView containing a title label and
 * an icon view. inflate builds the tree detached, attaches it only when asked, and passes the root
 * to bind. bind finds both children by id or throws with the first missing id's resource name.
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

public final class NotificationOfflineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final View viewIcon;

  private NotificationOfflineBinding(@NonNull ScrollView rootView, @NonNull TextView labelTitle,
      @NonNull View viewIcon) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated ScrollView as the returned view, since with true the
    // inflater would return parent and bind would search and cast the wrong view.
    View root = inflater.inflate(AppResources.Layout.layout_notification_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationOfflineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      // Typed as View, so any kind of widget with this id is accepted.
      View viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The root is cast to ScrollView; a layout with another root type fails here instead of
      // returning a binding.
      return new NotificationOfflineBinding((ScrollView) rootView, labelTitle, viewIcon);
    }
    // Only the break path reaches here; getResourceName turns the failing id into its
    // package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

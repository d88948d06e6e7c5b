/*
 * Binds the layout_empty_shared_playlist layout: a ScrollView root with a title label, a subtitle
 * label and an icon view inside it. The inflate overloads inflate it and hand the root to bind.
 * bind looks up the three views by id and throws if any is absent, so an instance always holds all
 * three.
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

import com.tortenia.brivalor.android.R;

public final class EmptySharedPlaylistBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Typed as a plain View, so any view type at view_icon is accepted without a cast failure.
   */
  @NonNull
  public final View iconView;

  private EmptySharedPlaylistBinding(@NonNull ScrollView rootView,
      @NonNull TextView subtitleLabel, @NonNull TextView titleLabel, @NonNull View iconView) {
    this.rootView = rootView;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySharedPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySharedPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the inflater never attaches; addView attaches only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_empty_shared_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySharedPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run subtitle, then title, then icon; id keeps the id in progress, so the error
      // below names the first one missing.
      id = R.id.label_sub_title;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.view_icon;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ScrollView.
      return new EmptySharedPlaylistBinding((ScrollView) rootView, subtitleLabel, titleLabel,
          iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_empty_podcast_followed layout, a ScrollView root holding a discover button, a
 * subtitle, a title and an icon view. inflate builds the tree detached, attaches it on request,
 * and passes it to bind. bind resolves the four children in a fixed order and returns a binding
 * only when all are found; otherwise it throws a NullPointerException with the missing child's
 * resource name.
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

public final class LayoutEmptyPodcastFollowedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView discoverButton;

  @NonNull
  public final TextView subTitleLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Typed as a plain View, so a view of any class with the view_icon id satisfies the lookup.
   */
  @NonNull
  public final View iconView;

  private LayoutEmptyPodcastFollowedBinding(@NonNull ScrollView rootView,
      @NonNull TextView discoverButton, @NonNull TextView subTitleLabel,
      @NonNull TextView titleLabel, @NonNull View iconView) {
    this.rootView = rootView;
    this.discoverButton = discoverButton;
    this.subTitleLabel = subTitleLabel;
    this.titleLabel = titleLabel;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyPodcastFollowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyPodcastFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null for the
    // addView below.
    View root = inflater.inflate(AppResources.Layout2.layout_empty_podcast_followed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyPodcastFollowedBinding bind(@NonNull View rootView) {
    int id;
    // The order matters only for the error: with both label_title and view_icon missing, id is
    // label_title when the break fires.
    missingId: {
      id = AppResources.Id.button_discover;
      TextView discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = AppResources.Id.label_sub_title;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The ScrollView cast assumes that root type; any other root type throws ClassCastException
      // only after all four lookups have passed.
      return new LayoutEmptyPodcastFollowedBinding((ScrollView) rootView, discoverButton,
          subTitleLabel, titleLabel, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the icon and three labels of layout_mih_podcast_channel_chart. inflate
 * builds the layout and delegates to bind, which resolves every child before the private
 * constructor runs. A failed lookup never yields a partial binding, only an exception.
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

import com.tortenia.brivalor.android.R;

public final class LayoutMihPodcastChannelChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  private LayoutMihPodcastChannelChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView rankLabel, @NonNull TextView subtitleLabel,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.rankLabel = rankLabel;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMihPodcastChannelChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMihPodcastChannelChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and joined to parent only through addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mih_podcast_channel_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMihPodcastChannelChartBinding bind(@NonNull View rootView) {
    int id;
    // The order is image_icon, label_rank, label_subtitle, label_title; id is reassigned before
    // each search so that a break reports the right one.
    missingId: {
      id = R.id.image_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.label_rank;
      // Example: if label_rank is missing, the break leaves id equal to R.id.label_rank, and
      // label_subtitle and label_title are never looked up.
      TextView rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.label_subtitle;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Casting the root happens last, so ClassCastException is raised only for a root that is not
      // a ConstraintLayout but has all four children.
      return new LayoutMihPodcastChannelChartBinding((ConstraintLayout) rootView, iconView,
          rankLabel, subtitleLabel, titleLabel);
    }
    // The lookup failure is reported as a NullPointerException whose message carries the resolved
    // resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

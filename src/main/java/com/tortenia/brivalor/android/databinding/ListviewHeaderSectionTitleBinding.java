/*
 * Wraps a section-title header layout, exposing its RelativeLayout root, a title TextView and a
 * divider ImageView. The inflate overloads inflate the layout and hand the root to bind, which
 * finds both children by id, reuses the root as sectionLayout and throws if either child is
 * missing.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ListviewHeaderSectionTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelTitle;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout sectionLayout;

  @NonNull
  public final ImageView viewDivider;

  private ListviewHeaderSectionTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelTitle, @NonNull RelativeLayout sectionLayout,
      @NonNull ImageView viewDivider) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.sectionLayout = sectionLayout;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewHeaderSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewHeaderSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the header root itself comes back; if attaching was asked for,
    // the root is added by hand on the next line.
    View root = inflater.inflate(AppResources.Layout2.listview_header_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewHeaderSectionTitleBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, because findChildViewById never matches
      // the root itself. A root that is not a RelativeLayout throws ClassCastException here, after
      // label_title has already been found.
      RelativeLayout sectionLayout = (RelativeLayout) rootView;

      id = AppResources.Id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast a second time, so rootView and sectionLayout point at the same view.
      return new ListviewHeaderSectionTitleBinding((RelativeLayout) rootView, labelTitle,
          sectionLayout, viewDivider);
    }
    // If label_title and view_divider are both missing, the break happens at label_title, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

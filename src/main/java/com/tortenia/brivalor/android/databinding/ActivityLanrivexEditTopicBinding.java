/*
 * Gives typed access to six child views of the edit-topic activity layout and to its
 * RelativeLayout root. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and fails on the first one absent, so an instance exists only when the whole set was
 * found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Holds the views of activity_lanrivex_edit_topic. All fields are non-null once bind returns.
 */
public final class ActivityLanrivexEditTopicBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTopicTitle;

  @NonNull
  public final ImageView imageLoadingIcon;

  @NonNull
  public final TextView labelTopicTitleSize;

  @NonNull
  public final TextView labelTopicTitleSummery;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLanrivexEditTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTopicTitle, @NonNull ImageView imageLoadingIcon,
      @NonNull TextView labelTopicTitleSize, @NonNull TextView labelTopicTitleSummery,
      @NonNull FrameLayout layoutLoading, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.editTopicTitle = editTopicTitle;
    this.imageLoadingIcon = imageLoadingIcon;
    this.labelTopicTitleSize = labelTopicTitleSize;
    this.labelTopicTitleSummery = labelTopicTitleSummery;
    this.layoutLoading = layoutLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanrivexEditTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanrivexEditTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params; attaching is
    // done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lanrivex_edit_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanrivexEditTopicBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error code, and id always holds the id of the last
    // lookup tried. Example: if edit_topic_title is found but image_loading_icon is not, id equals
    // R.id.image_loading_icon at the break and the message names that resource.
    missingId: {
      id = R.id.edit_topic_title;
      EditText editTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTopicTitle == null) {
        break missingId;
      }

      id = R.id.image_loading_icon;
      ImageView imageLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingIcon == null) {
        break missingId;
      }

      id = R.id.label_topic_title_size;
      TextView labelTopicTitleSize = ViewBindings.findChildViewById(rootView, id);
      if (labelTopicTitleSize == null) {
        break missingId;
      }

      id = R.id.label_topic_title_summery;
      TextView labelTopicTitleSummery = ViewBindings.findChildViewById(rootView, id);
      if (labelTopicTitleSummery == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new ActivityLanrivexEditTopicBinding((RelativeLayout) rootView, editTopicTitle,
          imageLoadingIcon, labelTopicTitleSize, labelTopicTitleSummery, layoutLoading, toolbar);
    }
    // Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

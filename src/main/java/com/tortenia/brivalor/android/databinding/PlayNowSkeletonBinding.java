/*
 * Wraps a LinearLayout layout holding two text views and a covering view. inflate loads that
 * layout and passes its root to bind. bind requires all three children and throws naming the first
 * one absent.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class PlayNowSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView view1;

  @NonNull
  public final AppCompatTextView view2;

  @NonNull
  public final View viewSkeletonCover;

  private PlayNowSkeletonBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView view1,
      @NonNull AppCompatTextView view2, @NonNull View viewSkeletonCover) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.viewSkeletonCover = viewSkeletonCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayNowSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayNowSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params from the root's attributes, while attaching happens by
    // hand below. With attachToParent true and parent null, addView throws.
    View root = inflater.inflate(R.layout.layout_play_now_scenario_lazy_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayNowSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run view_1, view_2, then view_skeleton_cover. If view_2 and the cover are both
      // absent, id is R.id.view_2 when the block breaks, so only that name appears in the message.
      id = R.id.view_1;
      AppCompatTextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      AppCompatTextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_skeleton_cover;
      // Typed as a plain View, so any widget carrying this id satisfies the lookup.
      View viewSkeletonCover = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeletonCover == null) {
        break missingId;
      }

      return new PlayNowSkeletonBinding((LinearLayout) rootView, view1, view2, viewSkeletonCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_home layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind, which finds the logo animation and the mark image by id and stores
 * them with the root. Each instance only holds references into that one inflated tree.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortenia.brivalor.android.AppResources;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLogo;

  @NonNull
  public final ImageView jpLMark;

  @NonNull
  public final ConstraintLayout layout;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLogo, @NonNull ImageView jpLMark,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.animLogo = animLogo;
    this.jpLMark = jpLMark;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no parent to build layout params
    // from, and the tree is left detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root, and attaching is done
    // by hand below. A true attachToParent with a null parent therefore fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(AppResources.Layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      id = AppResources.Id.anim_logo;
      LottieAnimationView animLogo = ViewBindings.findChildViewById(rootView, id);
      if (animLogo == null) {
        break missingId;
      }

      id = AppResources.Id.jp_l_mark;
      ImageView jpLMark = ViewBindings.findChildViewById(rootView, id);
      if (jpLMark == null) {
        break missingId;
      }

      // The root is reused as the layout field, so layout and getRoot() return the same object. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ActivityHomeBinding((ConstraintLayout) rootView, animLogo, jpLMark, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

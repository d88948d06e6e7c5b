/*
 * Binds the interstitial ad layout, including two included sub-layouts that get their own binding
 * objects. inflate creates the tree and delegates to bind. bind finds plain views directly; for
 * each include it finds the include's root view and hands it to the nested binding's bind. The
 * outer binding keeps the nested bindings as fields, and a failure at any level stops construction
 * with an exception.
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

public final class FragmentInterstitialAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView labelActionText;

  @NonNull
  public final ConstraintLayout layoutAction;

  /**
   * Nested binding for the non-skippable countdown include; its own fields reach the views inside
   * that sub-layout.
   */
  @NonNull
  public final LayoutAdNonSkippableCountdownBinding layoutNonSkippableCountdown;

  @NonNull
  public final AdSkippableCountdownLayoutBinding layoutSkippableCountdown;

  @NonNull
  public final ImageView viewAd;

  private FragmentInterstitialAdBinding(@NonNull ConstraintLayout root,
      @NonNull TextView labelActionText, @NonNull ConstraintLayout layoutAction,
      @NonNull LayoutAdNonSkippableCountdownBinding layoutNonSkippableCountdown,
      @NonNull AdSkippableCountdownLayoutBinding layoutSkippableCountdown,
      @NonNull ImageView viewAd) {
    this.root = root;
    this.labelActionText = labelActionText;
    this.layoutAction = layoutAction;
    this.layoutNonSkippableCountdown = layoutNonSkippableCountdown;
    this.layoutSkippableCountdown = layoutSkippableCountdown;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next, so bind always sees the
    // same detached-or-attached root.
    View root = inflater.inflate(R.layout.fragment_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterstitialAdBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id set to the view just searched for, reaching the shared throw
    // after the block.
    missingId: {
      id = R.id.label_action_text;
      TextView labelActionText = ViewBindings.findChildViewById(rootView, id);
      if (labelActionText == null) {
        break missingId;
      }

      id = R.id.layout_action;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_non_skippable_countdown;
      // The include's root is fetched as a plain View because only the nested binding's bind needs
      // its concrete contents.
      View layoutNonSkippableCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonSkippableCountdown == null) {
        break missingId;
      }
      // The nested bind checks its own children and may throw before view_ad below is ever looked
      // up. A broken sub-layout is therefore reported ahead of later missing views in this layout.
      LayoutAdNonSkippableCountdownBinding binding_layoutNonSkippableCountdown = LayoutAdNonSkippableCountdownBinding.bind(layoutNonSkippableCountdown);

      id = R.id.layout_skippable_countdown;
      View layoutSkippableCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkippableCountdown == null) {
        break missingId;
      }
      AdSkippableCountdownLayoutBinding binding_layoutSkippableCountdown = AdSkippableCountdownLayoutBinding.bind(layoutSkippableCountdown);

      id = R.id.view_ad;
      ImageView viewAd = ViewBindings.findChildViewById(rootView, id);
      if (viewAd == null) {
        break missingId;
      }

      return new FragmentInterstitialAdBinding((ConstraintLayout) rootView, labelActionText,
          layoutAction, binding_layoutNonSkippableCountdown, binding_layoutSkippableCountdown,
          viewAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

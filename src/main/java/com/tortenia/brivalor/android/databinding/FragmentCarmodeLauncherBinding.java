/*
 * Binds the car mode launcher layout to typed fields. inflate builds the tree from its layout
 * resource, optionally adds it to a parent, then passes the root to bind. bind resolves five
 * children in a fixed order and constructs the binding only once all are found, so callers can use
 * every public field without null checks. The cast at construction requires a ConstraintLayout
 * root.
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

public final class FragmentCarmodeLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView buttonPlay;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelTopic;

  @NonNull
  public final ImageView viewBackground;

  /**
   * Typed as plain View, so the lookup accepts any widget class carrying the view_mask id.
   */
  @NonNull
  public final View viewMask;

  private FragmentCarmodeLauncherBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView buttonPlay, @NonNull TextView labelTitle, @NonNull TextView labelTopic,
      @NonNull ImageView viewBackground, @NonNull View viewMask) {
    this.root = root;
    this.buttonPlay = buttonPlay;
    this.labelTitle = labelTitle;
    this.labelTopic = labelTopic;
    this.viewBackground = viewBackground;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCarmodeLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarmodeLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the root either way. When given, the parent
    // still supplies layout params, and attachToParent true calls addView on it, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_carmode_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarmodeLauncherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss. id is reassigned before each search,
    // so the exception below reports exactly that view even when later ones are absent too.
    missingId: {
      id = R.id.button_play;
      ImageView buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.label_topic;
      TextView labelTopic = ViewBindings.findChildViewById(rootView, id);
      if (labelTopic == null) {
        break missingId;
      }

      id = R.id.view_background;
      ImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new FragmentCarmodeLauncherBinding((ConstraintLayout) rootView, buttonPlay, labelTitle,
          labelTopic, viewBackground, viewMask);
    }
    // getResourceName turns the integer id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

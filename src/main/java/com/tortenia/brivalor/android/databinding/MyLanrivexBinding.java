/*
 * Wraps the layout_lanrivex_my layout: an info button, a title label and a nested
 * PeoplePlayInfoBinding for an included sub-layout. inflate builds the tree detached, optionally
 * attaches it to parent, and calls bind. bind finds the two plain views and the included view's
 * root, then binds that nested root with PeoplePlayInfoBinding.bind before building this binding.
 * The nested binding's own lookups therefore run inside this bind.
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

/**
 * Binding for R.layout.layout_lanrivex_my. All three fields are required, so bind either returns
 * a complete binding or throws.
 */
public final class MyLanrivexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonMyLanrivexInfo;

  @NonNull
  public final TextView labelMyLanrivexTitle;

  /**
   * A binding rather than a view, so the included layout's children are reached through it, for
   * example layoutPlayInfo.getRoot().
   */
  @NonNull
  public final PeoplePlayInfoBinding layoutPlayInfo;

  private MyLanrivexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonMyLanrivexInfo, @NonNull TextView labelMyLanrivexTitle,
      @NonNull PeoplePlayInfoBinding layoutPlayInfo) {
    this.rootView = rootView;
    this.buttonMyLanrivexInfo = buttonMyLanrivexInfo;
    this.labelMyLanrivexTitle = labelMyLanrivexTitle;
    this.layoutPlayInfo = layoutPlayInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLanrivexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLanrivexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_lanrivex_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLanrivexBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.button_my_lanrivex_info;
      ImageView buttonMyLanrivexInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyLanrivexInfo == null) {
        break missingId;
      }

      id = R.id.label_my_lanrivex_title;
      TextView labelMyLanrivexTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelMyLanrivexTitle == null) {
        break missingId;
      }

      id = R.id.layout_play_info;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested binding below.
      View layoutPlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayInfo == null) {
        break missingId;
      }
      // No exception is caught here, so any exception raised by the nested bind passes straight
      // out of this bind to the caller.
      PeoplePlayInfoBinding binding_layoutPlayInfo = PeoplePlayInfoBinding.bind(layoutPlayInfo);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new MyLanrivexBinding((ConstraintLayout) rootView, buttonMyLanrivexInfo,
          labelMyLanrivexTitle, binding_layoutPlayInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

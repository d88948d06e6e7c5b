/*
 * Binds layout_empty_carmode_need_online, a ConstraintLayout root with two TextViews, one found
 * under button_go_online. bind requires both and throws naming the first missing id. The root is
 * kept only in rootView.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutEmptyCarmodeNeedOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view under button_go_online must be a TextView or a subclass; a
   * different widget there fails at the assignment in bind.
   */
  @NonNull
  public final TextView goOnlineButton;

  @NonNull
  public final TextView textLabel;

  private LayoutEmptyCarmodeNeedOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goOnlineButton, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.goOnlineButton = goOnlineButton;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCarmodeNeedOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyCarmodeNeedOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_empty_carmode_need_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyCarmodeNeedOnlineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks button_go_online before label_text; when both are absent, the message names
    // button_go_online.
    missingId: {
      id = R.id.button_go_online;
      TextView goOnlineButton = ViewBindings.findChildViewById(rootView, id);
      if (goOnlineButton == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a root that is not a
      // ConstraintLayout passes the checks and then fails at this cast.
      return new LayoutEmptyCarmodeNeedOnlineBinding((ConstraintLayout) rootView, goOnlineButton,
          textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

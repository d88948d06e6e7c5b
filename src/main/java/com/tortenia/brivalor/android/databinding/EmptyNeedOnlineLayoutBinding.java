/*
 * Gives typed access to the two text views of the layout_empty_need_online layout, whose root is a
 * LinearLayout. inflate inflates that layout unattached, optionally adds it to a parent, and
 * passes the root to bind. bind looks up both children by ID and throws a NullPointerException
 * naming the first one not found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class EmptyNeedOnlineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView goOnlineButton;

  @NonNull
  public final TextView labelText;

  private EmptyNeedOnlineLayoutBinding(@NonNull LinearLayout root,
      @NonNull TextView goOnlineButton, @NonNull TextView labelText) {
    this.root = root;
    this.goOnlineButton = goOnlineButton;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyNeedOnlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNeedOnlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_empty_need_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNeedOnlineLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Reaching the return at the end of this block means both lookups succeeded; a break skips to
    // the error below.
    missingId: {
      id = R.id.button_go_online;
      TextView goOnlineButton = ViewBindings.findChildViewById(rootView, id);
      if (goOnlineButton == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new EmptyNeedOnlineLayoutBinding((LinearLayout) rootView, goOnlineButton, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

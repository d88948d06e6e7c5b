/*
 * Binds the toast layout that has no icon: a LinearLayout root holding one title label. bind looks
 * up label_title and throws with its resource name if it is absent. inflate inflates
 * layout_toast_without_icon detached, adds it to parent when asked, and then binds it.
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

public final class ToastWithoutIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView labelTitle;

  private ToastWithoutIconBinding(@NonNull LinearLayout root, @NonNull TextView labelTitle) {
    this.root = root;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastWithoutIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // This lookup is the only one, so when it fails the exception always names label_title.
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException after the label
      // has been found.
      return new ToastWithoutIconBinding((LinearLayout) rootView, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToastWithoutIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastWithoutIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the view is done by hand below, and
    // a null parent with attachToParent set to true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_toast_without_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

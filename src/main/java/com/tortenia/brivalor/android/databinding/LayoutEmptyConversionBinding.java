/*
 * Binds the layout_empty_conversion layout, a RelativeLayout root with one message TextView.
 * inflate builds the tree and hands it to bind. bind requires label_empty_message and exposes the
 * root both via getRoot and as layoutEmptyConversion.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutEmptyConversionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelEmptyMessage;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout layoutEmptyConversion;

  private LayoutEmptyConversionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelEmptyMessage, @NonNull RelativeLayout layoutEmptyConversion) {
    this.rootView = rootView;
    this.labelEmptyMessage = labelEmptyMessage;
    this.layoutEmptyConversion = layoutEmptyConversion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the RelativeLayout root because attachToRoot is false; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_empty_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyConversionBinding bind(@NonNull View rootView) {
    // With only one required child, the missing-ID error is thrown inline instead of through a
    // labeled block.
    int id = R.id.label_empty_message;
    TextView labelEmptyMessage = ViewBindings.findChildViewById(rootView, id);
    if (labelEmptyMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout; this happens after the child
    // check has passed.
    RelativeLayout layoutEmptyConversion = (RelativeLayout) rootView;

    return new LayoutEmptyConversionBinding((RelativeLayout) rootView, labelEmptyMessage,
        layoutEmptyConversion);
  }
}

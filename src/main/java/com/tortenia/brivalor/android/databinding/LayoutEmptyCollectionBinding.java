/*
 * Binds R.layout.layout_empty_collection, a ConstraintLayout root with a discover control and a
 * title. inflate creates the tree and calls bind. bind finds both TextViews by ID and throws if
 * either is absent.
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

public final class LayoutEmptyCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so whatever view class the layout uses under button_discover must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView buttonDiscover;

  @NonNull
  public final TextView labelTitle;

  private LayoutEmptyCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonDiscover, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.buttonDiscover = buttonDiscover;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, and then added manually only when requested, which
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_empty_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // button_discover is checked before label_title, so when both are absent the message names
      // button_discover.
      id = R.id.button_discover;
      TextView buttonDiscover = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiscover == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed. A different root
      // type surfaces as ClassCastException here.
      return new LayoutEmptyCollectionBinding((ConstraintLayout) rootView, buttonDiscover,
          labelTitle);
    }
    // getResourceName resolves the failing ID stored in id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

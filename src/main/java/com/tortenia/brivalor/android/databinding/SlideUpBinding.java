/*
 * Binds the slide-up screen layout, a RelativeLayout root holding a LinearLayout container and two
 * image views. inflate builds it from activity_slide_up and passes the root to bind, which fetches
 * the three children by id in a fixed order and throws naming the first missing one.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class SlideUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The binding only locates this container; it adds nothing to it.
   */
  @NonNull
  public final LinearLayout subFragment;

  @NonNull
  public final ImageView viewAdvertisement;

  @NonNull
  public final ImageView viewMask;

  private SlideUpBinding(@NonNull RelativeLayout root, @NonNull LinearLayout subFragment,
      @NonNull ImageView viewAdvertisement, @NonNull ImageView viewMask) {
    this.root = root;
    this.subFragment = subFragment;
    this.viewAdvertisement = viewAdvertisement;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SlideUpBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and gets no parent-based layout params; the caller places it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RelativeLayout root that bind casts, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_slide_up, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing; sub_fragment comes
      // first.
      id = R.id.sub_fragment;
      LinearLayout subFragment = ViewBindings.findChildViewById(rootView, id);
      if (subFragment == null) {
        break missingId;
      }

      id = R.id.view_advertisement;
      ImageView viewAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (viewAdvertisement == null) {
        break missingId;
      }

      id = R.id.view_mask;
      ImageView viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast fails with ClassCastException
      // unless the root is a RelativeLayout.
      return new SlideUpBinding((RelativeLayout) rootView, subFragment, viewAdvertisement,
          viewMask);
    }
    // id holds the failing lookup's id, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recycler header container layout, whose only exposed view is its own LinearLayout
 * root. bind rejects null, casts the root, and stores the same object as both the root and the
 * layout field. inflate inflates recyclerview_header_container, optionally adds it to the parent,
 * then binds it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.R;

public final class RecyclerHeaderContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Refers to the same object as the private root, so views added through layout appear directly
   * under getRoot().
   */
  @NonNull
  public final LinearLayout layout;

  private RecyclerHeaderContainerBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout layout) {
    this.root = root;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerHeaderContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here; the container is the root itself, so a root that is not a
    // LinearLayout fails with ClassCastException.
    LinearLayout layout = (LinearLayout) rootView;

    return new RecyclerHeaderContainerBinding((LinearLayout) rootView, layout);
  }

  @NonNull
  public static RecyclerHeaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHeaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_header_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned binding wraps the view that is now inside
    // parent.
    return bind(root);
  }
}

/*
 * Gives typed access to the single RecyclerView in the layout_mih_capsule layout, whose root is a
 * ConstraintLayout. inflate inflates that layout unattached, optionally adds it to a parent, and
 * passes it to bind. bind finds the recycler by ID or throws a NullPointerException naming that
 * ID.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class MihCapsuleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView capsuleRecycler;

  private MihCapsuleLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView capsuleRecycler) {
    this.root = root;
    this.capsuleRecycler = capsuleRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MihCapsuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihCapsuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, so the return value is the layout root that
    // bind casts.
    View root = inflater.inflate(R.layout.layout_mih_capsule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihCapsuleLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // With one lookup, the only way to reach the error path below is a missing
    // view_capsule_recycler.
    missingId: {
      id = R.id.view_capsule_recycler;
      RecyclerView capsuleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (capsuleRecycler == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type fails with
      // ClassCastException.
      return new MihCapsuleLayoutBinding((ConstraintLayout) rootView, capsuleRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

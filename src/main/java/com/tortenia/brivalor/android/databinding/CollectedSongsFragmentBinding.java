/*
 * Binds the fragment_collected_songs layout, a ConstraintLayout root with an included primary
 * action bar, a BRIVALORMessageView and a RecyclerView. inflate creates the root without attaching
 * it and defers to bind, which checks the children in order. For the included bar, bind wraps the
 * found view in its own PrimaryFloatingActionBinding, so that bar's children are reached through
 * the nested object, not through fields here.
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

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

public final class CollectedSongsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryFloatingActionBinding primaryActionBar;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final RecyclerView viewRecycler;

  private CollectedSongsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryFloatingActionBinding primaryActionBar,
      @NonNull BRIVALORMessageView viewMessage, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.primaryActionBar = primaryActionBar;
    this.viewMessage = viewMessage;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectedSongsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectedSongsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_collected_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectedSongsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with its id still in "id".
    int id;
    missingId: {
      // The include is found by its id and bound at once, so PrimaryFloatingActionBinding.bind
      // runs before view_message and view_recycler are even looked up.
      id = R.id.layout_primary_action_bar;
      View primaryActionBar = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionBar == null) {
        break missingId;
      }
      PrimaryFloatingActionBinding binding_primaryActionBar = PrimaryFloatingActionBinding.bind(primaryActionBar);

      id = R.id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new CollectedSongsFragmentBinding((ConstraintLayout) rootView,
          binding_primaryActionBar, viewMessage, viewRecycler);
    }
    // Example: bar and message found but view_recycler missing, so id holds view_recycler's id and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

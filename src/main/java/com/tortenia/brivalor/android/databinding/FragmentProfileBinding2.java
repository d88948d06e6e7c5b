/*
 * Exposes the views of the layout named fragment_profile through a RelativeLayout root: an app bar
 * with a toolbar, a coordinator, an empty-state label, a loading mask, a message view and a list.
 * bind resolves every child by ID before constructing the object, and a missing child throws
 * NullPointerException with that ID's resource name. inflate produces the view tree and always
 * ends by calling bind, so both ways of getting an instance run the same checks.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

public final class FragmentProfileBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final BRIVALORMessageView messageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The toolbar comes before messageView in the argument list, unlike the field order. The
   * arguments are stored by name, so a caller must follow the parameter order shown here.
   */
  private FragmentProfileBinding2(@NonNull RelativeLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView emptyLabel, @NonNull View loadingMask, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView messageView, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.emptyLabel = emptyLabel;
    this.loadingMask = loadingMask;
    this.toolbar = toolbar;
    this.messageView = messageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentProfileBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The IDs are checked in alphabetical order (appbar, coordinator, label_empty, loading_mask,
      // toolbar, view_message, view_recycler), and the first one missing is the one reported.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.label_empty;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.loading_mask;
      // loading_mask is taken as a plain View, so any view type under that ID is accepted.
      View loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_message;
      // messageView needs a BRIVALORMessageView under view_message; another type fails at this
      // assignment with ClassCastException.
      BRIVALORMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, matching getRoot's return type; any other root throws
      // ClassCastException.
      return new FragmentProfileBinding2((RelativeLayout) rootView, appBar, coordinator, emptyLabel,
          loadingMask, toolbar, messageView, recyclerView);
    }
    // Runs only after a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates R.layout.fragment_profile, not a layout named after this class. The parent
    // only lends layout parameters, because adding the view happens separately below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

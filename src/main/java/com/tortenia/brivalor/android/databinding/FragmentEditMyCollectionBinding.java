/*
 * Gives typed access to the views of the edit-collection screen: app bar, toolbar, a header with
 * select-all controls and a selected count, a delete button, a loading message view and a list.
 * bind looks up every required child by ID and builds the object only when all of them are
 * present; otherwise it throws with the name of the first missing ID. Both inflate overloads
 * inflate the layout and then go through bind, so a layout that lacks one of these views fails at
 * inflation time.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

public final class FragmentEditMyCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView selectAllLabel;

  @NonNull
  public final TextView selectedCountLabel;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BRIVALORMessageView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox selectAllCheckBox;

  private FragmentEditMyCollectionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull ImageView deleteButton,
      @NonNull TextView selectAllLabel, @NonNull TextView selectedCountLabel,
      @NonNull ConstraintLayout headerLayout, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull CheckBox selectAllCheckBox) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.deleteButton = deleteButton;
    this.selectAllLabel = selectAllLabel;
    this.selectedCountLabel = selectedCountLabel;
    this.headerLayout = headerLayout;
    this.toolbar = toolbar;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.selectAllCheckBox = selectAllCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentEditMyCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookups run in the alphabetical order of their ID names, so when several views are
    // absent, only the first one in that order is named. For example, if only label_select_all and
    // toolbar are missing, id still holds R.id.label_select_all when the block breaks, and the
    // exception names that ID.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_delete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.label_select_all;
      TextView selectAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLabel == null) {
        break missingId;
      }

      id = R.id.label_selected_count;
      TextView selectedCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountLabel == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // loadingView must be a BRIVALORMessageView; another view type under view_loading fails this
      // typed assignment with ClassCastException.
      id = R.id.view_loading;
      BRIVALORMessageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_select_all;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here, after all the child lookups have succeeded.
      return new FragmentEditMyCollectionBinding((ConstraintLayout) rootView, appBar, deleteButton,
          selectAllLabel, selectedCountLabel, headerLayout, toolbar, loadingView, recyclerView,
          selectAllCheckBox);
    }
    // The code reaches this line only through a break, so id is always assigned and names a real
    // resource. getResourceName turns the ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEditMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false, so the parent only supplies layout parameters.
    // Attaching is left to the next step, which lets this method return the binding for the
    // inflated root rather than for the parent.
    View root = inflater.inflate(R.layout.fragment_edit_my_collection, parent, false);
    // A true attachToParent with a null parent throws NullPointerException. Because the view is
    // added before bind runs, a missing child view throws after the tree is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

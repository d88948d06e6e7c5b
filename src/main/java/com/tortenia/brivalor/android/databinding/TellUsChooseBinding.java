/*
 * Binds R.layout.fragment_tell_us_choose_page, a RelativeLayout holding a search container with
 * its search view, an action container with its button text, and a recycler. inflate creates the
 * view and hands it to bind, which resolves the five children by id in a fixed order and builds
 * the object only when all are found. The search view is the androidx.appcompat class, so the
 * layout must declare that class, or a subclass, for its id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class TellUsChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final SearchView searchFilterView;

  /**
   * The ids mix camel case with an underscore; the field names drop the underscore and capitalise,
   * so tellUsChoose_actionButtonText becomes tellUsChooseActionButtonText.
   */
  @NonNull
  public final TextView tellUsChooseActionButtonText;

  /**
   * The action container and its text are separate fields, so the clickable area and the label can
   * be handled independently.
   */
  @NonNull
  public final RelativeLayout tellUsChooseActionLayout;

  @NonNull
  public final RecyclerView tellUsChooseRecyclerView;

  private TellUsChooseBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout layoutSearch, @NonNull SearchView searchFilterView,
      @NonNull TextView tellUsChooseActionButtonText,
      @NonNull RelativeLayout tellUsChooseActionLayout,
      @NonNull RecyclerView tellUsChooseRecyclerView) {
    this.root = root;
    this.layoutSearch = layoutSearch;
    this.searchFilterView = searchFilterView;
    this.tellUsChooseActionButtonText = tellUsChooseActionButtonText;
    this.tellUsChooseActionLayout = tellUsChooseActionLayout;
    this.tellUsChooseRecyclerView = tellUsChooseRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, the root of the whole inflated page.
    return root;
  }

  @NonNull
  public static TellUsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TellUsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the inflater can derive layout params for the root;
    // attaching is done only by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_tell_us_choose_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TellUsChooseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Lookups follow a fixed order, so with both search_filter_view and tellUsChoose_recyclerView
    // missing the message names search_filter_view.
    missingId: {
      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.search_filter_view;
      // The found view is cast to the appcompat SearchView; a platform android.widget.SearchView
      // under this id would throw ClassCastException here.
      SearchView searchFilterView = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterView == null) {
        break missingId;
      }

      id = R.id.tellUsChoose_actionButtonText;
      TextView tellUsChooseActionButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tellUsChooseActionButtonText == null) {
        break missingId;
      }

      id = R.id.tellUsChoose_actionLayout;
      RelativeLayout tellUsChooseActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (tellUsChooseActionLayout == null) {
        break missingId;
      }

      id = R.id.tellUsChoose_recyclerView;
      RecyclerView tellUsChooseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tellUsChooseRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new TellUsChooseBinding((RelativeLayout) rootView, layoutSearch, searchFilterView,
          tellUsChooseActionButtonText, tellUsChooseActionLayout, tellUsChooseRecyclerView);
    }
    // id still holds the id of the failed lookup; getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

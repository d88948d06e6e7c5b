package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

/**
 * Typed view references for fragment_my_library.
 */
public final class FragmentMyLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchView searchFilterView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BRIVALORMessageView viewCplSync;

  @NonNull
  public final RecyclerView viewRecycler;

  private FragmentMyLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchView searchFilterView, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView viewCplSync, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.searchFilterView = searchFilterView;
    this.toolbar = toolbar;
    this.viewCplSync = viewCplSync;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_filter_view;
      SearchView searchFilterView = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_cpl_sync;
      BRIVALORMessageView viewCplSync = ViewBindings.findChildViewById(rootView, id);
      if (viewCplSync == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      return new FragmentMyLibraryBinding((RelativeLayout) rootView, searchFilterView, toolbar,
          viewCplSync, viewRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

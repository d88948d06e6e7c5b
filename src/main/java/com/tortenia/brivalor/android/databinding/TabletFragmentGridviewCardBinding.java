/*
 * inflate builds tablet_fragment_gridview_card and passes its FrameLayout root to bind. bind can
 * also wrap a tree created elsewhere. bind resolves the grid and the three message views in that
 * order, stops at the first absent one and reports its ID name. The returned object only holds
 * references, and nothing here decides which of the four children is visible.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

/**
 * Binding for tablet_fragment_gridview_card: a GridView and three BRIVALORMessageView children, all
 * required.
 */
public final class TabletFragmentGridviewCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final BRIVALORMessageView viewEmpty;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final BRIVALORMessageView viewNeedOnline;

  private TabletFragmentGridviewCardBinding(@NonNull FrameLayout rootView,
      @NonNull GridView gridView, @NonNull BRIVALORMessageView viewEmpty,
      @NonNull BRIVALORMessageView viewMessage, @NonNull BRIVALORMessageView viewNeedOnline) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.viewEmpty = viewEmpty;
    this.viewMessage = viewMessage;
    this.viewNeedOnline = viewNeedOnline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabletFragmentGridviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletFragmentGridviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so attachToParent set to true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.tablet_fragment_gridview_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabletFragmentGridviewCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the block exits early it holds the ID of the first
    // view that was not found.
    missingId: {
      // The resource ID is gridview while the field is gridView. An error message shows the ID
      // form.
      id = R.id.gridview;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.view_empty;
      BRIVALORMessageView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.view_need_online;
      BRIVALORMessageView viewNeedOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewNeedOnline == null) {
        break missingId;
      }

      // This is reached only when the grid and all three message views were found. A root that is
      // not a FrameLayout fails this cast with ClassCastException.
      return new TabletFragmentGridviewCardBinding((FrameLayout) rootView, gridView, viewEmpty,
          viewMessage, viewNeedOnline);
    }
    // getResourceName converts the failed integer ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

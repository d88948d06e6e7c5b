/*
 * Binds the fragment_listview_cards layout, a FrameLayout root holding a KKListView and three
 * BRIVALORMessageView children, into one object with a field per child. inflate builds the root
 * without attaching it and hands it to bind. bind checks the four children in the order listview,
 * view_empty, view_message, view_need_online and throws on the first one absent, so a returned
 * binding needs no null checks on its fields.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.library.widget.KKListView;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

/**
 * Three separate BRIVALORMessageView children, for empty, general message and need-online states,
 * each required under its own id.
 */
public final class ListViewCardsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KKListView listview;

  @NonNull
  public final BRIVALORMessageView viewEmpty;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final BRIVALORMessageView viewNeedOnline;

  private ListViewCardsFragmentBinding(@NonNull FrameLayout rootView, @NonNull KKListView listview,
      @NonNull BRIVALORMessageView viewEmpty, @NonNull BRIVALORMessageView viewMessage,
      @NonNull BRIVALORMessageView viewNeedOnline) {
    this.rootView = rootView;
    this.listview = listview;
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
  public static ListViewCardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given; attaching is done by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_listview_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewCardsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with its id still in "id".
    int id;
    missingId: {
      id = R.id.listview;
      KKListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // The three message views share one type, so only their ids tell them apart; a layout with
      // those ids swapped would still bind without any error.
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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ListViewCardsFragmentBinding((FrameLayout) rootView, listview, viewEmpty,
          viewMessage, viewNeedOnline);
    }
    // If only view_need_online is missing, the first three lookups pass, id ends holding
    // view_need_online's id, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recognition-track layout, rooted at a RelativeLayout, to typed fields for its app bar,
 * coordinator, list, toolbar and three message views. inflate builds the view tree and passes the
 * root to bind. bind looks up the seven children by id in a fixed order and constructs the binding
 * only when all are present. The first absent view ends the lookups and raises a
 * NullPointerException carrying that view's resource name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class FragmentRecognitionTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * viewEmpty, viewMessage and viewNeedOnline share the BRIVALORMessageView type and differ only
   * by the id they were found under, so each field must stay paired with its id in bind.
   */
  @NonNull
  public final BRIVALORMessageView viewEmpty;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final BRIVALORMessageView viewNeedOnline;

  /**
   * Private and called only from bind, so every field is non-null once an instance exists.
   */
  private FragmentRecognitionTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView viewEmpty, @NonNull BRIVALORMessageView viewMessage,
      @NonNull BRIVALORMessageView viewNeedOnline) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewEmpty = viewEmpty;
    this.viewMessage = viewMessage;
    this.viewNeedOnline = viewNeedOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecognitionTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecognitionTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, since attaching here
    // would return parent instead. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.fragment_recognition_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecognitionTrackBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // On a failed lookup, control leaves this block with id set to the missing view's id. On
    // success the return inside the block means the code after it is reached only on failure.
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // The id name recyclerview differs from the field name recyclerView, and renaming either
      // side must keep this pairing.
      id = AppResources.Id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_empty;
      BRIVALORMessageView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = AppResources.Id.view_need_online;
      BRIVALORMessageView viewNeedOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewNeedOnline == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, even after all
      // children were found.
      return new FragmentRecognitionTrackBinding((RelativeLayout) rootView, appBar, coordinator,
          recyclerView, toolbar, viewEmpty, viewMessage, viewNeedOnline);
    }
    // Resolves the id to its package:type/entry resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

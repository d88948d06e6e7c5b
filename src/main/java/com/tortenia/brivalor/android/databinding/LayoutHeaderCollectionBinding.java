/*
 * Binds R.layout.layout_header_collection, a RelativeLayout header that contains two
 * ConstraintLayout sections, an online one and an offline one, plus an edit button, titles and a
 * divider. inflate builds the tree and passes it to bind. bind resolves all seven views by ID, in
 * declaration order, and throws naming the first one absent. Both sections are always bound
 * together, so any code that shows or hides them has each reference available regardless of which
 * one is on screen.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutHeaderCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageView used as a button; its click handling is set elsewhere, not here.
   */
  @NonNull
  public final ImageView buttonEdit;

  @NonNull
  public final TextView labelGoOnline;

  @NonNull
  public final TextView labelOfflineTitle;

  @NonNull
  public final TextView labelOnlineTitle;

  /**
   * An ImageView here, unlike the plain View dividers in other bindings, so this layout must use
   * an ImageView or a subclass under view_divider.
   */
  @NonNull
  public final ImageView viewDivider;

  /**
   * Both section containers are required. A layout that omits either one makes bind throw even if
   * only the other is ever shown.
   */
  @NonNull
  public final ConstraintLayout viewOffline;

  @NonNull
  public final ConstraintLayout viewOnline;

  private LayoutHeaderCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonEdit, @NonNull TextView labelGoOnline,
      @NonNull TextView labelOfflineTitle, @NonNull TextView labelOnlineTitle,
      @NonNull ImageView viewDivider, @NonNull ConstraintLayout viewOffline,
      @NonNull ConstraintLayout viewOnline) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.labelGoOnline = labelGoOnline;
    this.labelOfflineTitle = labelOfflineTitle;
    this.labelOnlineTitle = labelOnlineTitle;
    this.viewDivider = viewDivider;
    this.viewOffline = viewOffline;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_header_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderCollectionBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      // The order is button_edit, label_go_online, label_offline_title, label_online_title,
      // view_divider, view_offline, view_online. If view_divider and view_online are both missing,
      // the message names view_divider.
      id = R.id.button_edit;
      ImageView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.label_go_online;
      TextView labelGoOnline = ViewBindings.findChildViewById(rootView, id);
      if (labelGoOnline == null) {
        break missingId;
      }

      id = R.id.label_offline_title;
      TextView labelOfflineTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelOfflineTitle == null) {
        break missingId;
      }

      id = R.id.label_online_title;
      TextView labelOnlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelOnlineTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_offline;
      ConstraintLayout viewOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewOffline == null) {
        break missingId;
      }

      id = R.id.view_online;
      ConstraintLayout viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all seven lookups, so a wrong root type is
      // reported as ClassCastException here.
      return new LayoutHeaderCollectionBinding((RelativeLayout) rootView, buttonEdit, labelGoOnline,
          labelOfflineTitle, labelOnlineTitle, viewDivider, viewOffline, viewOnline);
    }
    // Turns the failing ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_free_trail_promotion layout: a ScrollView root holding two ImageViews and four
 * TextViews, three of the TextViews named as buttons. inflate produces the tree and hands it to
 * bind. bind resolves the six children by id and throws NullPointerException naming the first one
 * it cannot find.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * getRoot and the public fields return the same view objects on every call, so listeners set
 * through them act on the one inflated tree.
 */
public final class DialogFreeTrailPromotionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelMessage;

  private DialogFreeTrailPromotionBinding(@NonNull ScrollView rootView,
      @NonNull ImageView background, @NonNull TextView button1, @NonNull TextView button2,
      @NonNull TextView button3, @NonNull ImageView icon, @NonNull TextView labelMessage) {
    this.rootView = rootView;
    this.background = background;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.icon = icon;
    this.labelMessage = labelMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeTrailPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeTrailPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView rather than to the inflater; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_free_trail_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeTrailPromotionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the code after the block can name whichever view was
    // missing. The lookups run background, button1, button2, button3, icon, label_message, and the
    // first null ends the search.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      TextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label_message;
      TextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a different root type in the layout raises
      // ClassCastException here.
      return new DialogFreeTrailPromotionBinding((ScrollView) rootView, background, button1,
          button2, button3, icon, labelMessage);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

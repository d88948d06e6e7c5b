/*
 * Binds the dialog_expired_membership_promotion layout, whose root is a ScrollView, to three
 * TextViews: button1, button2 and labelMessage. getRoot returns the ScrollView itself rather than
 * an inner layout. Both inflate overloads delegate to bind, which checks all three ids before
 * constructing.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ExpiredMembershipPromotionDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView labelMessage;

  private ExpiredMembershipPromotionDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView button1, @NonNull TextView button2, @NonNull TextView labelMessage) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.labelMessage = labelMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiredMembershipPromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiredMembershipPromotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.dialog_expired_membership_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiredMembershipPromotionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // button_1 is checked before button_2 and label_message, so a layout missing both buttons
    // reports button_1.
    missingId: {
      id = AppResources.Id.button_1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = AppResources.Id.button_2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = AppResources.Id.label_message;
      TextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      // The ScrollView cast is checked only at runtime; a layout with another root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ExpiredMembershipPromotionDialogBinding((ScrollView) rootView, button1, button2,
          labelMessage);
    }
    // Using the resource name means the message shows the id's name rather than its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

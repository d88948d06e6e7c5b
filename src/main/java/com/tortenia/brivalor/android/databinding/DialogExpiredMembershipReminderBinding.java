/*
 * Wraps the dialog_expired_membership_reminder layout so callers get typed references to its two
 * button labels, icon, title and description instead of calling findViewById themselves. Callers
 * use one of the inflate methods, which inflate the layout and pass its root to bind, or they call
 * bind directly on a view tree that already exists. bind resolves every child once, up front. The
 * resulting object keeps those references in final fields, so it stays tied to that one inflated
 * tree.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class DialogExpiredMembershipReminderBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed through getRoot with its ScrollView type, so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private DialogExpiredMembershipReminderBinding(@NonNull ScrollView rootView,
      @NonNull TextView button1, @NonNull TextView button2, @NonNull AppCompatImageView imageIcon,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.imageIcon = imageIcon;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpiredMembershipReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params against, so the root's
    // layout_ attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpiredMembershipReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is used only to build the root's
    // layout params. Attaching happens through addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_expired_membership_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpiredMembershipReminderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, and a null result breaks out of this block
    // to the error code after it. For example, if button_1 is found but button_2 is not, id is
    // R.id.button_2 when the block exits, the later views are never searched, and the exception
    // names button_2.
    missingId: {
      id = R.id.button_1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded. The cast throws ClassCastException,
      // not the missing-view error, if the root is not a ScrollView.
      return new DialogExpiredMembershipReminderBinding((ScrollView) rootView, button1, button2,
          imageIcon, textDescription, textTitle);
    }
    // getResourceName gives the ID in package:type/entry form, so the message names the view
    // rather than showing its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

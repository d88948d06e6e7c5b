/*
 * Gives typed access to the fragment_notification_text_info layout after a single pass of id
 * lookups. The inflate overloads build the tree from R.layout.fragment_notification_text_info and
 * delegate to bind. bind searches for label_body, label_time, label_title, layout_buttons,
 * view_icon and view_message in that order, and constructs the binding only after the last one is
 * found. viewMessage is typed as BRIVALORMessageView, so the view under that id must be of that
 * class or a subclass.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

/**
 * The root is a RelativeLayout holding the title, body and time labels, an icon, a button row and
 * a BRIVALORMessageView. All six are required.
 */
public final class FragmentNotificationTextInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView labelBody;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  private FragmentNotificationTextInfoBinding(@NonNull RelativeLayout root,
      @NonNull TextView labelBody, @NonNull TextView labelTime, @NonNull TextView labelTitle,
      @NonNull LinearLayout layoutButtons, @NonNull ImageView viewIcon,
      @NonNull BRIVALORMessageView viewMessage) {
    this.root = root;
    this.labelBody = labelBody;
    this.labelTime = labelTime;
    this.labelTitle = labelTitle;
    this.layoutButtons = layoutButtons;
    this.viewIcon = viewIcon;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNotificationTextInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, because LayoutInflater is told not to
   * attach; addView attaches the root when attachToParent is true, and parent must then be
   * non-null.
   */
  @NonNull
  public static FragmentNotificationTextInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_text_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationTextInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id still set to that lookup, so only the first absent view is
    // named. For example, if both label_time and view_icon are missing, the message names
    // label_time.
    missingId: {
      id = R.id.label_body;
      TextView labelBody = ViewBindings.findChildViewById(rootView, id);
      if (labelBody == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_message;
      // A view with this id but another class throws ClassCastException at this assignment instead
      // of taking the missing-id path.
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      return new FragmentNotificationTextInfoBinding((RelativeLayout) rootView, labelBody,
          labelTime, labelTitle, layoutButtons, viewIcon, viewMessage);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

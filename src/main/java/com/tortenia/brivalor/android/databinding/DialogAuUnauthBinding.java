/*
 * Binds the views of the dialog_au_unauth layout to typed fields: a ScrollView root holding a
 * title TextView, an EditText and a RadioGroup. Both inflate overloads end in bind, and callers
 * may also pass an already inflated root to bind directly. bind looks up each child by ID and
 * throws as soon as one is absent, so an instance exists only when all three children were found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class DialogAuUnauthBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView labelAuUnsubTitle;

  @NonNull
  public final EditText otherReason;

  @NonNull
  public final RadioGroup unsubReasonRadio;

  private DialogAuUnauthBinding(@NonNull ScrollView rootView,
      @NonNull TextView labelAuUnsubTitle, @NonNull EditText otherReason,
      @NonNull RadioGroup unsubReasonRadio) {
    this.rootView = rootView;
    this.labelAuUnsubTitle = labelAuUnsubTitle;
    this.otherReason = otherReason;
    this.unsubReasonRadio = unsubReasonRadio;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuUnauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuUnauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, while
    // parent still supplies the layout params, and attaching is then done by hand. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_au_unauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuUnauthBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that was not found,
    // so the code after the block can name it. Only a full set of lookups returns from inside.
    missingId: {
      id = R.id.label_au_unsub_title;
      TextView labelAuUnsubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelAuUnsubTitle == null) {
        break missingId;
      }

      id = R.id.other_reason;
      EditText otherReason = ViewBindings.findChildViewById(rootView, id);
      if (otherReason == null) {
        break missingId;
      }

      id = R.id.unsub_reason_radio;
      RadioGroup unsubReasonRadio = ViewBindings.findChildViewById(rootView, id);
      if (unsubReasonRadio == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ScrollView.
      return new DialogAuUnauthBinding((ScrollView) rootView, labelAuUnsubTitle, otherReason,
          unsubReasonRadio);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

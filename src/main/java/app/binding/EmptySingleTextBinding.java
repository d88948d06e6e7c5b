/*
 * Binds layout_empty_single_text. inflate builds the tree, and bind checks that the label_text
 * child exists. It then returns a binding whose RelativeLayout root is exposed both through
 * getRoot and through layoutRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.R;

public final class EmptySingleTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelText;

  /**
   * Same object as rootView, since bind sets both from one cast, so this is the root rather than a
   * child.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  private EmptySingleTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelText,
      @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySingleTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; breaking out reports it as missing.
    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast rather than looked up because ViewBindings.findChildViewById searches
      // only beneath the root and never returns the root itself.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      return new EmptySingleTextBinding((RelativeLayout) rootView, labelText, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_mih_multiple_v3 layout, a ConstraintLayout holding a title area, a top padding
 * view and a RecyclerView for sub-items. bind takes the root as container first, then finds the
 * four children in order and builds the holder, or throws an exception naming the first missing
 * id. inflate only creates the tree and passes its root to bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemMihMultipleV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Because topPadding is a plain View, any view type carrying this id satisfies the lookup, while
   * the other typed fields expect their declared types.
   */
  @NonNull
  public final View topPadding;

  @NonNull
  public final RecyclerView recyclerSubItemList;

  private ItemMihMultipleV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleText, @NonNull View topPadding, @NonNull RecyclerView recyclerSubItemList) {
    this.rootView = rootView;
    this.container = container;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.topPadding = topPadding;
    this.recyclerSubItemList = recyclerSubItemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihMultipleV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihMultipleV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added by addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.item_mih_multiple_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihMultipleV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even if every child exists; id is not yet assigned, but no break can
      // occur before the first lookup sets it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.multipleCardItem_titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.multipleCardItem_titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.multipleCardItem_topPadding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.recycler_sub_item_list;
      RecyclerView recyclerSubItemList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubItemList == null) {
        break missingId;
      }

      // Reached only after all four child lookups returned a view.
      return new ItemMihMultipleV3Binding((ConstraintLayout) rootView, container, titleLayout,
          titleText, topPadding, recyclerSubItemList);
    }
    // Turns the failed id into its resource name, such as the recycler_sub_item_list entry, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

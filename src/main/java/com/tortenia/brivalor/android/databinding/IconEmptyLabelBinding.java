/*
 * Exposes the icon ImageView and label TextView of an empty-state layout through its superclass,
 * and holds the ConstraintLayout root here. The static id table puts those two views at slots 1
 * and 2 of the three-slot array that mapBindings fills, with slot 0 being the root. The layout has
 * no variables and no observed fields, so a rebind only clears the dirty flag.
 */
package com.tortenia.brivalor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.R;

public class IconEmptyLabelBinding extends MessageEmptyIconBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_empty, 1);
    sViewsWithIds.put(R.id.label_text, 2);
  }

  private final ConstraintLayout root;

  /**
   * Starts with all bits set, so the binding reads as pending even before invalidateAll narrows it
   * to 0x1.
   */
  private long dirtyFlags = -1;

  public IconEmptyLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private IconEmptyLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]
        , (TextView) bindings[2]);
    this.root = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag before setRootTag records this binding on the root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}

/*
 * Data-binding implementation for a layout with four id-tagged views and no variables. The static
 * table maps each view id to its slot in the array that mapBindings fills from the root, and the
 * private constructor passes those slots on to the superclass fields. A single dirty-flag word
 * tracks whether a rebind is pending; since executeBindings only clears that flag, a rebind writes
 * nothing to the views.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlurMaskBindingImpl extends HeaderMyLibraryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root view and the ids take slots 1 to 4, which is why mapBindings
        // is asked for 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tortenia.brivalor.android.AppResources.Id.view_blur_background, 1);
        sViewsWithIds.put(com.tortenia.brivalor.android.AppResources.Id.view_top, 2);
        sViewsWithIds.put(com.tortenia.brivalor.android.AppResources.Id.view_icon, 3);
        sViewsWithIds.put(com.tortenia.brivalor.android.AppResources.Id.view_mask, 4);
    }

    public BlurMaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BlurMaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 2 (view_top) is passed last as a plain
        // View, while slots 3 and 4 fill the two ImageView arguments before it; the 0 is the local
        // observable field count.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and requests a rebind, so one run of executeBindings is
        // scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag value counts as pending; reads and writes of the flag all synchronize
        // on this.
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        // With no observable fields registered, no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to update, so this only resets the flag under the same lock that
            // invalidateAll and hasPendingBindings use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

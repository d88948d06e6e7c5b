/*
 * Data-binding class for a layout whose root is a CardView holding one LinearLayout with id
 * layout_container, which it hands to the ActionDialogBinding superclass. It declares no variables
 * and observes no fields, so a rebind only clears its dirty flag.
 */
package com.tortenia.brivalor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.R;

public class LayoutContainerBinding extends ActionDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Places the layout_container view at slot 1 of the bindings array; the private constructor
     * reads slot 0 as the root CardView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_container, 1);
    }

    // views
    @NonNull
    private final CardView mboundView0;
    // dirty flag
    private long mDirtyFlags = -1;

    public LayoutContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 must match the highest slot read from the array plus one, here slots 0
        // and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed to the superclass, which fits onFieldChange returning false
        // for every change.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
        );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending work; requestRebind schedules executeBindings,
            // which clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so only the flags are reset, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Data-binding implementation of MessageRetryIconBinding for the error message layout, with no
 * variables or observable fields. The constructor maps the layout's views into a four-slot array,
 * passes three of them to the parent type and clears the root's tag. After that, the dirty flags
 * only track whether a rebind is pending, and executeBindings simply clears them.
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

import com.tortenia.brivalor.android.AppResources;

public class ErrorMessageBinding extends MessageRetryIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ErrorMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ErrorMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (button_retry) and slot 2 (text_message) are cast to TextView and slot 1
        // (view_error) to ImageView, so the layout must declare those types at those IDs.
        super(bindingComponent, root, 0/* locals */, (TextView)bindings[3], (TextView)bindings[2], (ImageView)bindings[1]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.Id.view_error, 1); 
        sViewsWithIds.put(AppResources.Id.text_message, 2); 
        sViewsWithIds.put(AppResources.Id.button_retry, 3); 
    }

}

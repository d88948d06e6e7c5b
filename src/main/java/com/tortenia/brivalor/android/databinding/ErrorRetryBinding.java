/*
 * Data-binding class for an error layout that holds a message text and a retry button, with no
 * variables of its own. The constructor maps the inflated tree into a three-slot array, passes the
 * two found views to the superclass and marks itself dirty. A rebind pass then only clears the
 * flags, so hasPendingBindings turns false after the first executeBindings.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortenia.brivalor.android.R;

public class ErrorRetryBinding extends MessageRetryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; these ids fill slots 1 and 2 of the array that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_message, 1);
        sViewsWithIds.put(R.id.button_retry, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Starts with every bit set; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ErrorRetryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ErrorRetryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (button_retry) is passed before slot 1 (text_message), and both are cast to
        // TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The root's own tag was cleared just above; setRootTag then stores this binding on the
        // root view.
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
        // No observable fields exist, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables to bind; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Data binding class for a layout with a ConstraintLayout root and one TextView, with no variables
 * and no observed fields. The public constructor maps the tree into a two-slot array, which the
 * private constructor unpacks. dirtyFlags drives the rebind cycle: invalidateAll marks it dirty
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * updating any view.
 */
package com.tortenia.brivalor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.R;

public class MessageTextBinding extends MessageEmpty {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.text_message, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, all bits set, so the binding counts as pending before invalidateAll sets it to
     * 1.
     */
    private long dirtyFlags = -1L;

    public MessageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private MessageTextBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Passes 0 and the TextView from slot 1 to the parent constructor.
        super(bindingComponent, root, 0
                , (TextView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Returning false means a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

/*
 * Data-binding class for a layout with a title, a description and a confirm view. It declares no
 * variables, so its binding work reduces to tracking one dirty flag. The constructor maps the
 * root's views into a four-slot array, passes them typed to the superclass, then marks everything
 * dirty and schedules a rebind. executeBindings later only clears the flag.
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

import com.tortenia.brivalor.android.AppResources;

public class TitleDescriptionConfirmBinding extends DialogEventBadgeJoinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Maps each child ID to its slot in the bindings array. Slot 0 is left for the root, which
        // is why the array size passed to mapBindings is 4.
        viewIds = new SparseIntArray();
        viewIds.put(AppResources.Id.label_title, 1);
        viewIds.put(AppResources.Id.label_description, 2);
        viewIds.put(AppResources.Id.view_confirm, 3);
    }

    /**
     * Starts at -1 so hasPendingBindings is already true before the constructor's invalidateAll
     * runs. After that, 1 is the only non-zero value set.
     */
    private long dirtyFlags = -1;

    public TitleDescriptionConfirmBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private TitleDescriptionConfirmBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: 2, 1, 0, then 3.
        super(bindingComponent, root, 0,
                (TextView) bindings[2], (TextView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        // Clears container's tag before setRootTag records this binding on the root view.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this object's lock, as are the read in hasPendingBindings and the reset in
        // executeBindings.
        synchronized (this) {
            dirtyFlags = 1;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, since this class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, because there are no expressions to evaluate.
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

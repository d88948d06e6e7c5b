/*
 * Data-binding class for a scroll view that holds a title label and a description text. The public
 * constructor lets mapBindings collect views into a three-slot array: slot 0 is read as the
 * ScrollView root, and slots 1 and 2 as the two TextViews handed to the superclass. No variables
 * or observed fields exist. The dirty flag only records that a rebind is pending, and
 * executeBindings clears it without changing any view.
 */
package com.tortenia.brivalor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.AppResources;

public class TitleDescriptionBinding extends MessageEmptyMyLibraryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps label_title to slot 1 and text_description to slot 2 of the array that mapBindings
        // fills; the constructor casts those two slots to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.Id.label_title, 1);
        sViewsWithIds.put(AppResources.Id.text_description, 2);
    }

    @NonNull
    private final ScrollView scrollView;

    /**
     * Starts with every bit set, so a binding is pending from construction until executeBindings
     * first runs.
     */
    private long dirtyFlags = -1L;

    public TitleDescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for three slots, matching indices 0 to 2 used by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.scrollView = (ScrollView) bindings[0];
        // Clears the scroll view's tag before setRootTag stores this binding on root.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the pending state to a single bit and schedules a rebind; the dirty flags are
            // changed under the lock that hasPendingBindings and executeBindings also take.
            dirtyFlags = 0x1L;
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
        // Every variable id is reported as accepted, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No views are updated; the method only clears the pending state, so hasPendingBindings
     * returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

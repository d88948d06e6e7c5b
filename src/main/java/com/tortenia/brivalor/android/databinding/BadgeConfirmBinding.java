package com.tortenia.brivalor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortenia.brivalor.android.AppResources;

/**
 * The Class BadgeConfirmBinding.
 */
public class BadgeConfirmBinding extends DialogEventBadgeNotifyBinding {

    /** The Constant includedLayouts. */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /** The Constant viewIdMap. */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // These numbers are slots in the array mapBindings fills. Slot 0 is the root, so four ids
        // take 1 to 4 and the array size below is 5.
        viewIdMap.put(AppResources.Id.view_badge, 1);
        viewIdMap.put(AppResources.Id.label_title, 2);
        viewIdMap.put(AppResources.Id.label_description, 3);
        viewIdMap.put(AppResources.Id.view_confirm, 4);
    }

    /** The dirty flags. */
    private long dirtyFlags = -1L;

    /**
     * Instantiates a new badge confirm binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public BadgeConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    /**
     * Instantiates a new badge confirm binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     * @param bindings the bindings
     */
    private BadgeConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, matching onFieldChange with no cases. Arguments follow the superclass
        // parameter order, not slot order; for example, slot 3 (label_description) comes first.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind as soon as it is built.
        invalidateAll();
    }

    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#invalidateAll()
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#hasPendingBindings()
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#setVariable(int, java.lang.Object)
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#onFieldChange(int, java.lang.Object, int)
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables or observed fields, so a rebind only clears the flags. After
            // it, hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
}

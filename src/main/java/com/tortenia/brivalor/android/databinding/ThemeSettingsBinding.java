/*
 * Binds the theme settings screen's views: mapBindings fills a seven-slot array, the constructor
 * casts each slot and passes it to the FragmentAppearanceBinding superclass, and it keeps the root
 * layout itself. There are no variables or observed fields, so the dirty flag is the only state.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortenia.brivalor.android.AppResources;

/**
 * The Class ThemeSettingsBinding.
 */
public class ThemeSettingsBinding extends FragmentAppearanceBinding {

    /** The Constant includedLayouts. */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /** The Constant viewIdMap. */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // The numbers are slot indexes in the array mapBindings returns. Slot 0 is not mapped here
        // and holds the root layout, so these ids take slots 1 to 6.
        viewIdMap.put(AppResources.Id.appbar, 1);
        viewIdMap.put(AppResources.Id.toolbar, 2);
        viewIdMap.put(AppResources.Id.radio_group, 3);
        viewIdMap.put(AppResources.Id.button_default, 4);
        viewIdMap.put(AppResources.Id.button_light_mode, 5);
        viewIdMap.put(AppResources.Id.button_dark_mode, 6);
    }

    /** The root layout. */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /** The dirty flags. */
    private long dirtyFlags = -1L;

    /**
     * Instantiates a new theme settings binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public ThemeSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six mapped ids. A smaller count would leave bindings[6]
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    /**
     * Instantiates a new theme settings binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     * @param bindings the bindings
     */
    private ThemeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 declares no observed local fields, matching the empty onFieldChange. The casts follow
        // the superclass parameter order, not slot order, so slot 6 comes before 4 and 5.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioGroup) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        // Slot 0 is filled from the root view, not through viewIdMap.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the dirty flag so the first pass runs executeBindings.
        invalidateAll();
    }

    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#invalidateAll()
     */
    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, which executeBindings also writes.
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
        // Returns true for every id and ignores the value, so nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#onFieldChange(int, java.lang.Object, int)
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change notification returns false and causes no rebind.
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
            // Clearing the flag is the whole pass: no view is updated, and hasPendingBindings then
            // returns false.
            this.dirtyFlags = 0;
        }
    }
}

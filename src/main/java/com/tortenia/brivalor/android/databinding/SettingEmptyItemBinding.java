/*
 * Binds item_setting_empty, whose root may be any View. The same root object is stored as both
 * rootView and contentView, and no child lookups take place.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.AppResources;

public final class SettingEmptyItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Same object that getRoot returns, as bind passes the root for both fields.
     */
    @NonNull
    public final View contentView;

    private SettingEmptyItemBinding(@NonNull View rootView, @NonNull View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingEmptyItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. The root is added below only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout.item_setting_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingEmptyItemBinding bind(@NonNull View rootView) {
        // Without this, a null root would yield a binding with null in both NonNull fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No cast is made, so a root of any View type is accepted.
        return new SettingEmptyItemBinding(rootView, rootView);
    }
}

/*
 * Wraps the settings divider layout, whose single root view is all it exposes. Either inflate
 * overload inflates without attaching, adds the root to the parent when asked, and hands it to
 * bind, which rejects null and stores it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.AppResources;

public final class SettingDividerBinding implements ViewBinding {
    /**
     * Typed as a plain View, so any root type is accepted and no cast can fail.
     */
    @NonNull
    private final View rootView;

    private SettingDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned view is the layout root because attaching is false; attachToParent then
        // requires a non-null parent.
        View root = inflater.inflate(AppResources.Layout2.layout_setting_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingDividerBinding bind(@NonNull View rootView) {
        // There are no children to look up, so this is the only check that bind performs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SettingDividerBinding(rootView);
    }
}

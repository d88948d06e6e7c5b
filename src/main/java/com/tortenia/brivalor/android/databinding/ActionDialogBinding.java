/*
 * Gives typed access to the data-bound dialog layout, whose container is a LinearLayout, built by
 * inflating layout_action_dialog or by binding an existing view. Each entry point without a
 * component argument fetches DataBindingUtil's default component and forwards to a deprecated
 * overload. That overload hands the layout id, parent, attach flag and component to
 * ViewDataBinding.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.R;

public abstract class ActionDialogBinding
extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutContainer;

    /**
     * Passes the component, root view and n straight to ViewDataBinding, where n is the base
     * class's local field count, then stores the given LinearLayout.
     */
    protected ActionDialogBinding(Object object, View view, int n, LinearLayout linearLayout) {
        super(object, view, n);
        this.layoutContainer = linearLayout;
    }

    @NonNull
    public static ActionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActionDialogBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        return ActionDialogBinding.inflate(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActionDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl, @Nullable Object object) {
        // inflateInternal inflates the layout into the optional parent, attaching only when bl is
        // true, and returns the binding made for that layout.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_action_dialog, viewGroup, bl, object);
    }

    @NonNull
    @Deprecated
    public static ActionDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // Works like the four-argument overload with no parent and no attaching, so the root gets
        // no layout params from a container.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_action_dialog, null, false, object);
    }

    public static ActionDialogBinding bind(@NonNull View view) {
        return ActionDialogBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionDialogBinding bind(@NonNull View view, @Nullable Object object) {
        return (ActionDialogBinding)ViewDataBinding.bind(object, view, R.layout.layout_action_dialog);
    }
}

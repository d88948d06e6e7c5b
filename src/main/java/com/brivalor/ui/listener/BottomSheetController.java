/*
 * Declares operations for a bottom sheet: expand, collapse or hide it, set whether it can be
 * hidden, add or remove two kinds of callback, and report whether it is expanded.
 */
package com.brivalor.ui.listener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public interface BottomSheetController {

    void expand();

    void collapse();

    void hide();

    void addCallback(BottomSheetBehavior.BottomSheetCallback callback);

    void removeCallback(BottomSheetBehavior.BottomSheetCallback callback);

    void setHideable(boolean isHideable);

    void addStateCallback(BottomSheetBehavior.BottomSheetCallback callback);

    void removeStateCallback(BottomSheetBehavior.BottomSheetCallback callback);

    boolean isExpanded();
}

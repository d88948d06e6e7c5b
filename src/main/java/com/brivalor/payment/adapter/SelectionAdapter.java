package com.brivalor.payment.adapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Tracks selection by index. getSelectedIds lists the indices currently marked selected.
 */
public interface SelectionAdapter {
    void select(int index, boolean enabled);

    boolean isSelected(int index);

    @NotNull
    List<Integer> getSelectedIds();
}

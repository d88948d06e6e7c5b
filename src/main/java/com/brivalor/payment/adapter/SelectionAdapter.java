package com.brivalor.payment.adapter;

import java.util.List;

import app.annotation3.l_2;

/**
 * Tracks selection by index. getSelectedIds lists the indices currently marked selected.
 */
public interface SelectionAdapter {
    void select(int index, boolean enabled);

    boolean isSelected(int index);

    @l_2
    List<Integer> getSelectedIds();
}

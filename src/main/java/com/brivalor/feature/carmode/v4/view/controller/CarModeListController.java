/*
 * Sets up a vertical list of car-mode items and keeps its adapter in step with new data. The
 * constructor gives the listener to the adapter before attaching the adapter, so holders created
 * on first layout already carry the listener.
 */
package com.brivalor.feature.carmode.v4.view.controller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import com.brivalor.feature.carmode.v4.view.adapter.CarModeAdapter;

import java.util.List;

public class CarModeListController {


    private RecyclerView recyclerView;
    private CarModeAdapter adapter;
    private CarModeAdapter.CarModeItemListener listener;

    public CarModeListController(
            @NonNull RecyclerView recyclerView,
            @NonNull CarModeAdapter adapter,
            CarModeAdapter.CarModeItemListener listener
    ) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.listener = listener;
        adapter.setItemListener(this.listener);
        this.initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Any scroll state change is reported to the listener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (listener != null) {
                    // Fires on each scroll state change, such as dragging, settling and becoming
                    // idle, so a single fling can call it three times.
                    listener.onActionClick();
                }
            }
        });
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void setItems(List<CarModeItem> items) {
        adapter.setItems(items);
        // This call is needed because the adapter's setItems changes the list without notifying,
        // and it rebinds every visible row.
        adapter.notifyDataSetChanged();
    }
}

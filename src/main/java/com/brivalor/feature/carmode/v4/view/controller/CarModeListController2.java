/*
 * Connects a RecyclerView to a track adapter and runs a resume timer next to it. The constructor
 * routes the adapter's track selections through onItemSelected, sets up the list, then starts a
 * DelayTimer that reports onResumeTimeout when it finishes. Every scroll-state change and every
 * item selection restarts that timer. stopResumeTimer halts it, and showItems only refreshes the
 * list contents.
 */
package com.brivalor.feature.carmode.v4.view.controller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.v4.view.adapter.CarModeTrackAdapter;
import com.brivalor.feature.carmode.v4.view.utils.DelayTimer;
import com.brivalor.library.media.QueueItem;

import java.util.List;

public class CarModeListController2 {
    public interface ListCallback {
        void onItemClick(final int index);

        void onResumeTimeout();
    }

    /**
     * Passed to DelayTimer as the wait before onResumeTimeout is reported.
     */
    private final long autoScrollDelay = 10000;
    private final RecyclerView listView;
    private final CarModeTrackAdapter adapter;

    private DelayTimer resumeTimer;

    /**
     * callback may be null; both lambdas capture it and check it before each use.
     */
    public CarModeListController2(@NonNull RecyclerView listView, @NonNull CarModeTrackAdapter adapter, final ListCallback callback) {
        this.listView = listView;
        this.adapter = adapter;
        adapter.setTrackSelectListener(index -> onItemSelected(callback, index));
        setupList();

        this.resumeTimer = new DelayTimer(autoScrollDelay, () -> notifyTimeout(callback));
        resumeTimer.start();
    }


    private void setupList() {
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires on every state change, including the return to idle, so both starting and
                // ending a scroll restart the timer.
                resumeTimer.restart();
            }
        });
    }

    /**
     * The timer is restarted before the callback runs, so a tap counts as activity even when
     * callback is null.
     */
    private void onItemSelected(final ListCallback callback, final int index) {
        resumeTimer.restart();
        if (callback != null) {
            callback.onItemClick(index);
        }
    }

    private static void notifyTimeout(final ListCallback callback) {
        if (callback != null) {
            callback.onResumeTimeout();
        }
    }

    public void stopResumeTimer() {
        resumeTimer.stop();
    }

    /**
     * Swaps in the new list and redraws every row; the resume timer is left as it is.
     */
    public void showItems(List<QueueItem> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}

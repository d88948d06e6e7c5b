/*
 * Loads one combined list of upcoming and host-only programs for a territory and hands it, sorted,
 * to a ChannelListListener. loadGlobal and loadLocal both go through reloadChannels. It cancels
 * running requests, clears the shared items list, arms the latch for two countdowns and starts
 * both requests. Each success appends into items and counts down. When the latch finishes, items
 * is sorted by start time with a type-based tie break and passed to the listener. An error from
 * either request releases a pending latch and reports the code instead.
 */
package com.brivalor.lanrivex.model;

import com.brivalor.api.implementation.lanrivex.ProgramsRequest;
import com.brivalor.api.implementation.lanrivex.UpcomingProgramRequest;
import com.brivalor.library.utils.KeyedLatchWaiter;
import com.brivalor.library.utils.ResultListener;
import com.brivalor.service.preferences.UserPreferences;

import app.api.ApiCallbacks;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChannelListLoader {
    public interface ChannelListListener {
        void onLoaded(List<app.media.LanriVexItem> items);

        void onError(int errorId);
    }

    /**
     * Countdowns the latch waits for, one per request started in reloadChannels.
     */
    private final int maxItems = 2;
    /**
     * Shared by both requests' success callbacks and sorted in place; the listener receives this
     * same list object, and a later reload clears it.
     */
    private List<app.media.LanriVexItem> items = new ArrayList<>();
    private ChannelListListener listener;
    private KeyedLatchWaiter latch;
    private UpcomingProgramRequest globalRequest;
    private ProgramsRequest localRequest;
    private UserPreferences settings;

    public ChannelListLoader(KeyedLatchWaiter latch, UserPreferences settings) {
        this.latch = latch;
        this.settings = settings;
    }

    private void reportError(int id) {
        // Errors do not count down; releaseAll is called instead, and only while the latch reports
        // pending.
        if (latch.isPending()) {
            latch.releaseAll();
        }

        if (listener != null) {
            listener.onError(id);
        }
    }

    private void dispatchItems(List<app.media.LanriVexItem> result) {
        if (listener != null) {
            // Passes the items field; its one caller passes that same list as result.
            listener.onLoaded(items);
        }
    }

    private void reloadChannels(String terr) {
        // A request from an earlier load is cancelled first, as its success callback would
        // otherwise append into the list being refilled here.
        if (globalRequest != null && globalRequest.isRunning()) {
            globalRequest.cancelRequest();
        }
        if (localRequest != null && localRequest.isRunning()) {
            localRequest.cancelRequest();
        }

        items.clear();
        // The latch is armed before the requests start so that no countDown from a fast response
        // comes before waitFor.
        startLoader();

        globalRequest = createGlobalRequest()
                .setTerritory(terr)
                .setIgnoreValidity(settings.isShowUnpublishedUpcoming())
                .start();
        localRequest = createLocalRequest()
                .setLimit(25)
                .setRegion(terr)
                .setHostOnly(true)
                .start();
    }

    // On equal start times type 2 comes first and type 0 last.
    private static int tieRank(int itemType) {
        // Maps type 2 to 0, type 0 to 2 and every other type to 1; for example types 0, 5 and 2
        // with the same start time sort as 2, 5, 0.
        return itemType == 2 ? 0 : itemType == 0 ? 2 : 1;
    }

    private void startLoader() {
        latch.waitFor(maxItems);
        latch.setListener(new ResultListener() {
            @Override
            public void onFinished() {
                // Orders by start time; on a tie, type 0 goes after and type 2 before
                Collections.sort(items, new Comparator<app.media.LanriVexItem>() {
                    @Override
                    public int compare(app.media.LanriVexItem lft, app.media.LanriVexItem rtd) {
                        // Two items with the same start time, say 1000, compare by tie rank; equal
                        // ranks return 0, and Collections.sort is stable, so they keep their
                        // arrival order.
                        if (lft.startTimeMs == rtd.startTimeMs) {
                            return Integer.compare(tieRank(lft.itemType), tieRank(rtd.itemType));
                        }
                        return Long.compare(lft.startTimeMs, rtd.startTimeMs);
                    }
                });
                dispatchItems(items);
            }

            @Override
            public void onCancelled() {
                // A cancelled load drops whatever either request had appended.
                items.clear();
            }
        });
    }

    /**
     * Protected, so a subclass can supply its own request; a success appends and counts down,
     * while an error goes to reportError without counting down.
     */
    protected UpcomingProgramRequest createGlobalRequest() {
        return new UpcomingProgramRequest()
                .setSuccessListener(new ApiCallbacks.SuccessCallback<List<app.media.LanriVexItem>>() {
                    @Override
                    public void onSuccess(List<app.media.LanriVexItem> result) {
                        items.addAll(result);
                        latch.countDown();
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int code, String message) {
                        reportError(code);
                    }
                });
    }

    /**
     * Same callbacks as createGlobalRequest, so results from both requests are mixed in items
     * until the sort.
     */
    protected ProgramsRequest createLocalRequest() {
        return new ProgramsRequest()
                .setSuccessListener(new ApiCallbacks.SuccessCallback<List<app.media.LanriVexItem>>() {
                    @Override
                    public void onSuccess(List<app.media.LanriVexItem> result) {
                        items.addAll(result);
                        latch.countDown();
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int code, String message) {
                        reportError(code);
                    }
                });
    }

    public void loadGlobal() {
        // The territory string goes to the upcoming request's territory and to the programs
        // request's region.
        reloadChannels("global");
    }

    public void loadLocal() {
        reloadChannels("local");
    }

    public void setListener(ChannelListListener listener) {
        this.listener = listener;
    }
}

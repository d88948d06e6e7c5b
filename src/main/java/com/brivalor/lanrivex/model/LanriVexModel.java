/*
 * Serves two separate callers: fetch, cancel and getLiveInfo load one live's info for a Listener,
 * while refreshAll assembles a home screen for a LanriVexView. refreshAll arms the
 * KeyedLatchWaiter for six countdowns and starts six requests. Each success either appends to
 * channels or stores its result in one slot of a local SparseArray, then counts down. When the
 * latch finishes, channels is sorted and items is built from slots 0 to 3 in a fixed order, with
 * the HomeContent block placed according to the tablet flag. A request error cancels every request
 * field and reports to the view, and initPages registers pages 0 and 1, whose state decides the
 * content policy flag sent with the data.
 */
package com.brivalor.lanrivex.model;

import android.util.SparseArray;

import androidx.collection.SparseArrayCompat;

import com.brivalor.api.implementation.lanrivex.ChannelListRequest;
import com.brivalor.api.implementation.lanrivex.ChannelProgramsRequest;
import com.brivalor.api.implementation.lanrivex.ChannelVisitorCountApi;
import com.brivalor.api.implementation.lanrivex.HighlightProgramRequest;
import com.brivalor.api.implementation.lanrivex.LanriVexApi;
import com.brivalor.api.implementation.lanrivex.JoinHistoryRequest;
import com.brivalor.api.implementation.lanrivex.OfficialChannelRequest;
import com.brivalor.api.implementation.lanrivex.ProgramsRequest;
import com.brivalor.api.implementation.lanrivex.UpcomingProgramRequest;
import com.brivalor.kt.extensions.ListExtensionKt;
import com.brivalor.library.utils.KeyedLatchWaiter;
import com.brivalor.library.utils.ResultListener;
import com.brivalor.lanrivex.model.object.CardSection;
import com.brivalor.lanrivex.model.object.ChannelInfo;
import com.brivalor.lanrivex.model.object.EndOfList;
import com.brivalor.lanrivex.model.object.HomeContent;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.object.LiveChannelInfo;
import com.brivalor.lanrivex.model.object.Program;
import com.brivalor.lanrivex.model.object.SectionList;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.preferences.UserPreferences;
import com.brivalor.ui.KKApp;

import app.api.ApiCallbacks;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

/**
 * Runs six requests in parallel and builds one flat item list for the view once all of them have
 * reported. accept always returns false.
 */
public class LanriVexModel implements PageState.PageFilter {
    /**
     * Receives the results of refreshAll and related calls; onDataLoaded gets the sorted channels
     * and the assembled items together with the content policy flag.
     */
    public interface LanriVexView {
        void onReset();

        void onLoadError(int code, String message);

        void onTabSelected(int tabIndex);

        void onDataLoaded(List<app.media.LanriVexItem> userItems, List<com.brivalor.lanrivex.model.object.LanriVexItem> editorItems, boolean showContentPolicy);

        void onError(int reason, String message);

        void onPagesReady(List<PageState> pageList);
    }

    /**
     * Rows for the view, rebuilt by onFinished in a fixed order from the result slots.
     */
    private final List<com.brivalor.lanrivex.model.object.LanriVexItem> items = new ArrayList<>();
    /**
     * Filled by both the upcoming and the host-only programs request, then sorted when the latch
     * finishes.
     */
    private final List<app.media.LanriVexItem> channels = new ArrayList<>();
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);
    private final LanriVexView view;
    private final boolean tablet;
    private final int pageSize = 25;
    private final List<PageState> pages;
    private final SparseArrayCompat<PageState> pageById;
    private final KeyedLatchWaiter loader;
    /**
     * One countdown per request started by refreshAll: channels, featured, profile, room, visitors
     * and status.
     */
    private final int loadCount = 6;
    private final UserPreferences settings;
    private OfficialChannelRequest statusRequest;
    private JoinHistoryRequest roomRequest;
    private ChannelProgramsRequest channelRequest;
    private ProgramsRequest featuredRequest;
    private UpcomingProgramRequest channelsRequest;
    private ChannelListRequest visitorsRequest;
    private HighlightProgramRequest profileRequest;
    private ChannelVisitorCountApi userRequest;
    /**
     * The HomeContent from slot 3 of the last finished refresh; on tablet this same object sits in
     * items, so applyPlaylist changes that row in place.
     */
    private HomeContent currentInfo;

    /**
     * The live screen's side: it fetches one live's info and tells its listener.
     */
    public interface Listener {
        void onSuccess(@androidx.annotation.NonNull LanriVexApi.LiveInfo liveInfo);

        void onError(int errorCode, String errorMessage, int liveId, boolean isReload, String detail);
    }

    private Listener listener;
    private LanriVexApi liveRequest;
    private LanriVexApi.LiveInfo liveInfo;

    /**
     * Leaves view null and tablet false; fetch, cancel and getLiveInfo do not use the view.
     */
    public LanriVexModel() {
        this(null, false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A fetch replaces the one before it; the info is kept for getLiveInfo once it arrives.
     */
    public void fetch(int liveId, boolean isReload) {
        // The previous request is cancelled before its field is overwritten, since only the latest
        // request is kept for cancel.
        cancel();
        liveRequest = new LanriVexApi()
                .setLiveId(liveId)
                .setSuccessListener(info -> {
                    // Stored before the listener is told, so getLiveInfo already returns it inside
                    // onSuccess.
                    liveInfo = info;
                    if (listener != null) {
                        listener.onSuccess(info);
                    }
                })
                .setErrorListener((errorCode, message) -> {
                    if (listener != null) {
                        // liveId and isReload are the values captured from this fetch call, so the
                        // listener can repeat the same fetch; detail is always null here, and a
                        // failure leaves the earlier liveInfo in place.
                        listener.onError(errorCode, message, liveId, isReload, null);
                    }
                })
                .start();
    }

    public LanriVexApi.LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void cancel() {
        // Does nothing before the first fetch and keeps liveInfo.
        if (liveRequest != null) {
            liveRequest.cancel();
        }
    }

    public LanriVexModel(LanriVexView view, boolean tablet) {
        this.view = view;
        this.tablet = tablet;
        pages = new ArrayList<>();
        pageById = new SparseArrayCompat<>();
        loader = new KeyedLatchWaiter();
        // Read once here; every request builder below takes its flags from this store.
        settings = PreferenceManager2.getUserScopedStoreN();
    }

    private void putRoomResult(SparseArray map, JoinHistoryRequest.JoinHistoryResult history) {
        // Slot 1 is set only for a non-empty history, but the countdown happens either way so the
        // latch can still finish.
        if (!history.items.isEmpty()) {
            map.put(1, new CardSection(history.items));
        }
        loader.countDown();
    }

    private void putVisitorsResult(SparseArray map, ChannelListRequest.ChannelListResult presetList) {
        List<ChannelInfo> avatarChannels = new ArrayList<>();
        List<ChannelInfo> otherChannels = new ArrayList<>();
        // Case is folded with Locale.ENGLISH on both sides so the match does not depend on the
        // device locale.
        String avatar = userInfo.getPhotoUrl().toLowerCase(Locale.ENGLISH);

        // Channels come from subListClamped(0, 25) and are split on whether the thumbnail equals
        // the user's photo URL; for example, with photo A.png, the thumbnails a.png, b.png and
        // A.PNG give two avatar channels, then b.png.
        for (ChannelInfo channel : ListExtensionKt.subListClamped(presetList.channels, 0, 25)) {
            if (channel.thumbnailUrl.toLowerCase(Locale.ENGLISH).equals(avatar)) {
                avatarChannels.add(channel);
            } else {
                otherChannels.add(channel);
            }
        }

        // Each group is shuffled on its own, so avatar channels always lead but the order within
        // each group changes on every refresh.
        Collections.shuffle(avatarChannels);
        Collections.shuffle(otherChannels);

        List<ChannelInfo> merged = new ArrayList<>();
        merged.addAll(avatarChannels);
        merged.addAll(otherChannels);

        // Slot 2 is always set, possibly to an empty list.
        map.put(2, merged);
        loader.countDown();
    }

    private void putPlaylistResult(SparseArray map, HomeContent home) {
        // Slot 3 is always set; onFinished then checks only that its channels list is non-empty.
        map.put(3, home);
        loader.countDown();
    }

    private void onError(int code, String message) {
        // One failed request cancels all others and releases the latch, so the view gets the error
        // instead of data.
        cancelRequests();
        view.onError(code, message);
    }

    private void clearLists() {
        channels.clear();
        items.clear();
    }

    private void requestProfile(ApiCallbacks.SuccessCallback<SectionList> listener, ApiCallbacks.ErrorCallback errorListener) {
        // Each request method cancels its own running predecessor and keeps the new request in a
        // field so cancelRequests can reach it.
        if (profileRequest != null && profileRequest.isRunning()) {
            profileRequest.cancelRequest();
        }

        // Whether the mock API is used comes from the user-scoped settings.
        profileRequest = new HighlightProgramRequest()
                .setUseMockApi(settings.isMockLanrivexHighlightApi())
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .start();
    }

    private void requestRoom(ApiCallbacks.SuccessCallback<JoinHistoryRequest.JoinHistoryResult> listener, ApiCallbacks.ErrorCallback errorListener) {
        if (roomRequest != null && roomRequest.isRunning()) {
            roomRequest.cancelRequest();
        }

        // The official-channel filter uses the same two settings as the visitors and status
        // requests.
        roomRequest = new JoinHistoryRequest()
                .setOfficialFilter(settings.isOfficialChannelOnlyOne(), settings.getOfficialChannelMsno())
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .start();
    }

    private void requestChannel(String channelId, ApiCallbacks.SuccessCallback<ArrayList<Program>> listener, ApiCallbacks.ErrorCallback errorListener) {
        if (channelRequest != null && channelRequest.isRunning()) {
            channelRequest.cancelRequest();
        }

        // Converts milliseconds to whole seconds since the epoch; for example, 1500 ms gives 1.
        long now = System.currentTimeMillis() / 1000L;

        // Asks for at most three programs of the channel from now on.
        channelRequest = new ChannelProgramsRequest()
                .setChannelId(channelId)
                .setSince(now)
                .setLimit(3)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .start();
    }

    private void requestVisitors(ApiCallbacks.SuccessCallback<ChannelListRequest.ChannelListResult> listener, ApiCallbacks.ErrorCallback errorListener) {
        if (visitorsRequest != null && visitorsRequest.isRunning()) {
            visitorsRequest.cancelRequest();
        }

        // Up to 25 personal channels sorted by the is_local,visitors string; putVisitorsResult
        // clamps to the same 25.
        visitorsRequest = new ChannelListRequest()
                .setSort("is_local,visitors")
                .setLimit(25)
                .setType("personal")
                .setOfficialFilter(settings.isOfficialChannelOnlyOne(), settings.getOfficialChannelMsno())
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .start();
    }

    private void requestStatus(ApiCallbacks.SuccessCallback<HomeContent> listener, ApiCallbacks.ErrorCallback errorListener) {
        if (statusRequest != null && statusRequest.isRunning()) {
            statusRequest.cancelRequest();
        }

        statusRequest = new OfficialChannelRequest()
                .setOfficialFilter(settings.isOfficialChannelOnlyOne(), settings.getOfficialChannelMsno())
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .start();
    }

    private void requestChannels(ApiCallbacks.SuccessCallback<List<app.media.LanriVexItem>> listener, ApiCallbacks.ErrorCallback errorListener) {
        if (channelsRequest != null && channelsRequest.isRunning()) {
            channelsRequest.cancelRequest();
        }

        channelsRequest = new UpcomingProgramRequest()
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .start();
    }

    private void requestFeatured(ApiCallbacks.SuccessCallback<List<app.media.LanriVexItem>> listener, ApiCallbacks.ErrorCallback errorListener) {
        if (featuredRequest != null && featuredRequest.isRunning()) {
            featuredRequest.cancelRequest();
        }

        // Host-only programs; the results land in the same channels list as the upcoming request.
        featuredRequest = new ProgramsRequest()
                .setHostOnly(true)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .start();
    }

    private void applyPlaylist(ArrayList<Program> programs) {
        // The programs list is refilled in place rather than replaced, so the HomeContent already
        // inserted in items shows the new programs after onReset.
        currentInfo.programs.clear();
        currentInfo.programs.addAll(programs);

        view.onReset();
    }

    private void onChannelsLoaded(List<app.media.LanriVexItem> result) {
        // Both loaded lists append into channels; their relative order is settled by the sort in
        // onFinished.
        channels.addAll(result);
        loader.countDown();
    }

    private void onFeaturedLoaded(List<app.media.LanriVexItem> result) {
        channels.addAll(result);
        loader.countDown();
    }

    private void putProfile(SparseArray map, SectionList list) {
        // Slot 0 stays empty for an empty section list, and onFinished then starts items with
        // EndOfList.
        if (!list.items.isEmpty()) {
            map.put(0, list);
        }
        loader.countDown();
    }

    public void clearPages() {
        // Clears both the ordered list and the id lookup, so getPage returns null until initPages
        // runs again.
        pages.clear();
        pageById.clear();
    }

    public void loadChannelLive() {
        // Runs only on tablet and only when the home block has exactly one channel; errors go to
        // onLoadError, so they do not cancel the other requests as onError would.
        if (tablet && currentInfo != null && currentInfo.channels.size() == 1) {
            requestChannel(
                    String.valueOf(currentInfo.channels.get(0).channelId),
                    programs -> applyPlaylist(programs),
                    view::onLoadError
            );
        }
    }

    public void requestUserLive() {
        if (userRequest != null && userRequest.isRunning()) {
            userRequest.cancelRequest();
        }

        // Passes userInfo.getExpireTime() as the channel id and hands the result to
        // view.onTabSelected; no error listener is set.
        userRequest = new ChannelVisitorCountApi()
                .setChannelId(userInfo.getExpireTime())
                .setSuccessListener(view::onTabSelected)
                .start();
    }

    public void refreshAll() {
        // Stale requests are cancelled and both lists emptied before the latch is re-armed for
        // this refresh.
        cancelRequests();
        clearLists();

        // Local to this refresh and captured by the success lambdas, so each refresh fills its own
        // slots 0 to 3.
        SparseArray<Object> results = new SparseArray<>();

        // Armed before any request starts so no early countDown is missed.
        loader.waitFor(loadCount);
        loader.setListener(new ResultListener() {
            // Orders by start time; on a tie, type 0 goes after and type 2 before
            private int compare(app.media.LanriVexItem lft, app.media.LanriVexItem rtd) {
                // On equal start times the types of both items decide. Type 0 sorts after and type 2
                // sorts before. Other ties fall through to a comparison of 0 and count as equal.
                if (lft.startTimeMs == rtd.startTimeMs) {
                    if (lft.itemType == rtd.itemType) {
                        return 0;
                    }
                    // For example, types 0 and 5 at the same time return 1 here, while types 5 and
                    // 0 return -1 at the next check.
                    if (lft.itemType == 0 || rtd.itemType == 2) {
                        return 1;
                    }
                    if (lft.itemType == 2 || rtd.itemType == 0) {
                        return -1;
                    }
                }
                return Long.compare(lft.startTimeMs, rtd.startTimeMs);
            }

            @Override
            public void onFinished() {
                // Collections.sort is stable, so channels this comparator calls equal keep the
                // order in which their responses arrived.
                Collections.sort(channels, (a, b) -> compare(a, b));

                // Row order is the profile sections, EndOfList, the room card, then the visitor
                // channels; absent slots are skipped, but EndOfList is always added.
                if (results.get(0) != null) {
                    items.add((SectionList) results.get(0));
                }
                items.add(new EndOfList());
                if (results.get(1) != null) {
                    items.add((CardSection) results.get(1));
                }
                if (results.get(2) != null) {
                    items.addAll((List<ChannelInfo>) results.get(2));
                }

                if (results.get(3) != null) {
                    currentInfo = (HomeContent) results.get(3);
                    if (!currentInfo.channels.isEmpty()) {
                        // On tablet with a single channel this starts the programs fetch, whose
                        // result arrives later through applyPlaylist.
                        loadChannelLive();

                        if (tablet) {
                            // Insert the home block six rows after the first item of type 3
                            int pos = 0;
                            for (com.brivalor.lanrivex.model.object.LanriVexItem it : items) {
                                if (it.getViewType() == 3) {
                                    break;
                                }
                                pos++;
                            }
                            // Example: with 10 rows and the first type 3 row at index 2, the block
                            // goes to index 8; if the first type 3 row is at 7, or none exists,
                            // the position is clamped to 10 and the block is appended.
                            pos = Math.min(items.size(), pos + 6);
                            items.add(pos, currentInfo);
                        } else {
                            // Interleave the home channels among items of type 3 and 4, the rest go last
                            List<LiveChannelInfo> rest = currentInfo.channels;
                            // Counts rows seen so far whose view type is neither 3 nor 4.
                            int banned = 0;
                            for (int i = 0; i < items.size(); ++i) {
                                if (rest.isEmpty()) {
                                    break;
                                }
                                LanriVexItem it = items.get(i);
                                if (it.getViewType() == 3 || it.getViewType() == 4) {
                                    // Example: if every row, inserted ones included, has type 3 or
                                    // 4, channels go after the rows at i = 1, 5, 9 and so on;
                                    // every other-type row seen shifts the pattern by one.
                                    if ((i - banned) % 4 == 1) {
                                        items.add(i + 1, rest.remove(0));
                                    }
                                } else {
                                    banned++;
                                }
                            }
                            // Channels the loop did not place, for instance when there are few
                            // type 3 and 4 rows, go at the end.
                            items.addAll(rest);
                        }
                    }
                }

                // The flag is true while page 0 has not been initialized.
                boolean terms = !getPage(0).isInitialized();
                view.onDataLoaded(channels, items, terms);

                // The visitor count request starts only after the data is delivered and only while
                // KKApp.channelController is active.
                if (KKApp.channelController.isActive()) {
                    requestUserLive();
                }
            }

            @Override
            public void onCancelled() {
                // A cancelled refresh drops whatever the two channel requests had appended so far.
                clearLists();
            }
        });

        requestChannels(
                LanriVexModel.this::onChannelsLoaded,
                LanriVexModel.this::onError
        );
        requestFeatured(
                LanriVexModel.this::onFeaturedLoaded,
                LanriVexModel.this::onError
        );
        requestProfile(
                list -> putProfile(results, list),
                LanriVexModel.this::onError
        );
        requestRoom(
                count -> putRoomResult(results, count),
                LanriVexModel.this::onError
        );
        // Here the lambda's items parameter is the ChannelListResult, not the items field; in the
        // status call below it is the HomeContent.
        requestVisitors(
                items -> putVisitorsResult(results, items),
                LanriVexModel.this::onError
        );
        requestStatus(
                items -> putPlaylistResult(results, items),
                LanriVexModel.this::onError
        );
    }

    @Override
    public boolean accept(int pos) {
        return false;
    }

    /**
     * Cancels the seven request fields used by refreshAll and loadChannelLive, then releases a
     * pending latch; userRequest and liveRequest are left to requestUserLive and cancel.
     */
    public void cancelRequests() {
        if (statusRequest != null && statusRequest.isRunning()) {
            statusRequest.cancelRequest();
        }

        if (featuredRequest != null && featuredRequest.isRunning()) {
            featuredRequest.cancelRequest();
        }

        if (channelRequest != null && channelRequest.isRunning()) {
            channelRequest.cancelRequest();
        }

        if (roomRequest != null && roomRequest.isRunning()) {
            roomRequest.cancelRequest();
        }

        if (profileRequest != null && profileRequest.isRunning()) {
            profileRequest.cancelRequest();
        }

        if (channelsRequest != null && channelsRequest.isRunning()) {
            channelsRequest.cancelRequest();
        }

        if (visitorsRequest != null && visitorsRequest.isRunning()) {
            visitorsRequest.cancelRequest();
        }

        if (loader.isPending()) {
            loader.releaseAll();
        }
    }

    public PageState getPage(int pageIndex) {
        // Looks up by pageType and returns null for an id that initPages did not register.
        return pageById.get(pageIndex);
    }

    public List<PageState> getPages() {
        return pages;
    }

    public void initPages() {
        // Creates one PageState for each of ids 0 and 1, each with this model as its filter, and
        // stores it both in order and by its pageType.
        int[] ids = new int[] { 0, 1 };
        pages.clear();
        for (int index : ids) {
            PageState state = new PageState(index);
            state.setListener(this);
            pages.add(state);
            pageById.put(state.pageType, state);
        }
        view.onPagesReady(pages);
    }

    public boolean hasPages() {
        // True only when both the ordered list and the lookup hold pages.
        return pages.size() != 0 && pageById.size() != 0;
    }

    public boolean isTabLoaded(int tab) {
        PageState page = getPage(tab);
        // False for a tab with no registered page as well as for one not yet initialized.
        return page != null && page.isInitialized();
    }
}

/*
 * Shows tap-game player rankings for the current track, either among friends or globally, chosen
 * by the "data_source_type" argument. onLoadData creates the matching API subclass and starts it
 * with the current track id. On completion the listener calls finishFetchData, and onLoadUI then
 * reads the rankings from that same API object into a RankingListAdapter. onPause cancels any
 * request that is still running.
 */
package com.brivalor.ui.fragment.tapgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.R;
import com.brivalor.library.network.api.tapgame.TapGameGetFriendRankingAPI;
import com.brivalor.library.network.api.tapgame.TapGameGetGlobalRankingAPI;
import com.brivalor.library.network.api.tapgame.TapGameGetRankingsAPI;
import com.brivalor.library.object.tapgame.PlayerInfo;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.listview.adapter.tapgame.RankingListAdapter;
import com.brivalor.ui.tapgame.KKTapGame;

import java.util.ArrayList;

public class RankingsFragment extends BrivaLorListFragment {
    private TapGameGetRankingsAPI getRankingsAPI;
    private RankingListAdapter rankingsAdapter;

    /**
     * These values are compared against the "data_source_type" argument: 0 selects friends and 1
     * selects global.
     */
    public static class RankingsType {
        public static final int FRIEND = 0;
        public static final int GLOBAL = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);

        initView(view, true, true);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops a request still in flight, so it does not complete after the fragment is paused.
        if (getRankingsAPI != null)
            getRankingsAPI.cancel();
    }

    @Override
    public void onLoadData() {
        // Both subclasses share one field and one listener, so the rest of the fragment works the
        // same either way.
        if (getArguments().getInt("data_source_type") == RankingsType.FRIEND)
            getRankingsAPI = new TapGameGetFriendRankingAPI(getActivity());
        else if (getArguments().getInt("data_source_type") == RankingsType.GLOBAL)
            getRankingsAPI = new TapGameGetGlobalRankingAPI(getActivity());

        getRankingsAPI.setAPIListener(getRankingsAPIListener);
        // Keyed by KKTapGame.currentTrack.id, so the rankings always belong to the track currently
        // loaded in the game.
        getRankingsAPI.start(KKTapGame.currentTrack.id);
    }

    @Override
    protected void onLoadUI() {
        // Reads from the API object created in onLoadData, so this must run only after that
        // request has completed.
        ArrayList<PlayerInfo> rankings = getRankingsAPI.getRankings();

        rankingsAdapter = new RankingListAdapter(getActivity(),
                com.tortenia.brivalor.android.R.layout.listview_item_ranking, rankings);
        getKKListView().setAdapter(rankingsAdapter);
    }

    private final KKAPIListener getRankingsAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // The results stay inside the API object. This call only signals that onLoadUI can
            // read them.
            finishFetchData();
        }

        @Override
        public void onAPIError(int errorCode) {
            fetchDataFailed();
        }
    };
}

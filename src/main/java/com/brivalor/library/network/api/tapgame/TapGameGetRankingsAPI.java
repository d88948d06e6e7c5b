/*
 * Shared base for ranking requests: subclasses build and send the request in start, and this class
 * turns the reply, a top-level JSON array, into PlayerInfo objects read through getRankings.
 */
package com.brivalor.library.network.api.tapgame;

import android.content.Context;

import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.tapgame.PlayerInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public abstract class TapGameGetRankingsAPI extends BrivaLorAPIBase {
    private ArrayList<PlayerInfo> rankings;

    public TapGameGetRankingsAPI(Context context) {
        super(context);
    }

    public abstract void start(int trackID);

    public ArrayList<PlayerInfo> getRankings() {
        return rankings;
    }

    @Override
    protected int parse(String data) {
        // Any exception, whether from the JSON or from building a PlayerInfo, maps to -103.
        try {
            JSONArray jsonRanking = new JSONArray(data);
            rankings = new ArrayList<PlayerInfo>();
            if (jsonRanking != null) {
                for (int i = 0;i < jsonRanking.length();i++) {
                    rankings.add(new PlayerInfo(jsonRanking.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            return -103;
        }

        return 0;
    }

    @Override
    protected void onAPIHttpStatusError(int statusCode) {
        // A 404 is taken as no rankings: an empty list is stored and completion is signalled
        // without going through parse.
        if (statusCode == 404) {
            rankings = new ArrayList<PlayerInfo>();
            onAPIComplete();
        } else {
            super.onAPIHttpStatusError(statusCode);
        }
    }
}

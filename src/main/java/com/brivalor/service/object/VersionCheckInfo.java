/*
 * Holds library and playlist version numbers and per-section differences from a version check, and
 * decides from them whether an update is needed.
 */
package com.brivalor.service.object;

import java.util.HashMap;

import com.brivalor.library.utils.KKDebug;

public class VersionCheckInfo {
    public static class CheckResult {
        public static final int typeOk = 1;
        public static final int typeUnknown = -1;
        public static final int typeError = -2;
        public static final int typeTimeout = -3;
    }

    public static class DiffInfo {
        public String name;
        public int total;
        public int diff;
    }
    public int libraryVersion;
    public int playlistVersion;
    public DiffInfo libraryInfo = new DiffInfo();
    public DiffInfo playlistInfo = new DiffInfo();
    public HashMap<String, DiffInfo> songlistInfos = new HashMap<>();
    public long lastCheckTime;

    /**
     * Sums diff over every songlist entry, the library and the playlist, and returns true only
     * when the total exceeds 200. For example, library 150, playlist 40 and songlists 11 give 201,
     * which is true, while a total of exactly 200 gives false.
     */
    public boolean isUpdateNeeded() {
        boolean needed = false;
        int songlistDiff = 0;
        for (String id : songlistInfos.keySet())
            songlistDiff += songlistInfos.get(id).diff;
        KKDebug.info("VersionCheckInfo library diff=" + libraryInfo.diff + ", playlist diff=" + playlistInfo.diff + ", songlist diff=" + songlistDiff);
        int diff = songlistDiff + libraryInfo.diff + playlistInfo.diff;
        if (diff > 200)
            needed = true;
        return needed;
    }
}

/*
 * Runs a four-step upgrade chain for the library, the playlist list and playlist contents: a
 * version check, then a library diff push, a playlist list diff push and a playlist content diff
 * push. Each step is started from the previous API's completion callback. The check's three
 * results are kept in fields that later callbacks read and change. After each push the matching
 * stored version is updated, or, for a result of -2, old queued commands are deleted instead. The
 * chain ends by calling onFinished or onError on the listener given to upgrade.
 */
package com.brivalor.library.controller;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.cpl.CPLVersionCheckAPI;
import com.brivalor.library.network.api.cpl.upgrade.CPLPushLibraryDiffAPI;
import com.brivalor.library.network.api.cpl.upgrade.CPLPushPlaylistContentDiffAPI;
import com.brivalor.library.network.api.cpl.upgrade.CPLPushPlaylistListDiffAPI;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.VersionCheckInfo;
import com.brivalor.toolkit.api.KKAPIListener;

import java.util.ArrayList;

public class CPLUpgradeController {
    /**
     * Supplied by the caller of upgrade; the three push APIs below are created anew on every
     * upgrade call.
     */
    private CPLVersionCheckAPI cplVersionCheckAPI;
    private CPLPushLibraryDiffAPI cplPushLibraryDiffAPI;
    private CPLPushPlaylistListDiffAPI cplPushPlaylistListDiffAPI;
    private CPLPushPlaylistContentDiffAPI cplPushPlaylistContentDiffAPI;

    private CPLUpgradeListener listener;

    /**
     * Copied from the version check when it completes; the error paths of the push steps overwrite
     * versionCheckResult with -2.
     */
    private VersionCheckInfo libraryCheckResult;
    private VersionCheckInfo playlistCheckResult;

    /**
     * Per-playlist content results, keyed by playlist server id; the playlist list step adds
     * entries and the content step reads them all.
     */
    private SparseArray<VersionCheckInfo> playlistContentCheckResult;

    /*== API Listener ==*/
    private final KKAPIListener versionCheckAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            CPLUpgradeController.this.libraryCheckResult = CPLUpgradeController.this.cplVersionCheckAPI.getLibraryCheckResult();
            CPLUpgradeController.this.playlistCheckResult = CPLUpgradeController.this.cplVersionCheckAPI.getPlaylistCheckResult();
            CPLUpgradeController.this.playlistContentCheckResult = CPLUpgradeController.this.cplVersionCheckAPI.getPlaylistContentCheckResult();

            // A library result of -2 or -3 ends the whole run here with onFinished, so neither
            // playlist step runs.
            if(CPLUpgradeController.this.libraryCheckResult.versionCheckResult != -2
                    && CPLUpgradeController.this.libraryCheckResult.versionCheckResult != -3)
                CPLUpgradeController.this.cplPushLibraryDiffAPI.start();
            else
                CPLUpgradeController.this.listener.onFinished();
        }

        @Override
        public void onAPIError(int errorCode) {
            CPLUpgradeController.this.listener.onError();
        }
    };

    private final KKAPIListener cplPushLibraryDiffAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // The new library version is stored only when the check result is not -1 and the push
            // reported a version other than -1; otherwise a -2 result drops the old library
            // command queue. Either way the chain moves on.
            if(CPLUpgradeController.this.libraryCheckResult.versionCheckResult != -1
                    && CPLUpgradeController.this.cplPushLibraryDiffAPI.getUpdatedLibraryVersion() != -1)
                BrivaLorService.library.updateLibraryVersion(CPLUpgradeController.this.cplPushLibraryDiffAPI.getUpdatedLibraryVersion());
            else if(CPLUpgradeController.this.libraryCheckResult.versionCheckResult == -2)
                BrivaLorService.db.deleteOldCPLLibraryCmdQueue();

            CPLUpgradeController.this.cplPushPlaylistListDiffAPI.start();
        }

        @Override
        public void onAPIError(int errorCode) {
            // A -2 error is handled like a -2 check result: the old library queue is deleted, the
            // stored result becomes -2 and the chain continues. Any other code stops the run with
            // onError.
            if(errorCode == -2) {
                BrivaLorService.db.deleteOldCPLLibraryCmdQueue();
                CPLUpgradeController.this.libraryCheckResult.versionCheckResult = -2;
                CPLUpgradeController.this.cplPushPlaylistListDiffAPI.start();
            } else
                CPLUpgradeController.this.listener.onError();
        }
    };

    private final KKAPIListener cplPushPlaylistListDiffAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            SparseArray<VersionCheckInfo> addedPlaylistsVersionCheckInfo = CPLUpgradeController.this.cplPushPlaylistListDiffAPI.getAddedPlaylistsVersionCheckInfo();

            // Added playlists are merged into the content results, replacing any entry with the
            // same key, so the content step also handles them.
            for(int i = 0; i < addedPlaylistsVersionCheckInfo.size(); i++)
                CPLUpgradeController.this.playlistContentCheckResult.put(addedPlaylistsVersionCheckInfo.keyAt(i), addedPlaylistsVersionCheckInfo.valueAt(i));

            // Same rule as the library step, except that a -2 result is also kept from the version
            // update and instead deletes the old playlist command queue.
            if(CPLUpgradeController.this.playlistCheckResult.versionCheckResult != -1
                && CPLUpgradeController.this.playlistCheckResult.versionCheckResult != -2
                    && CPLUpgradeController.this.cplPushPlaylistListDiffAPI.getUpdatedPlaylistVersion() != -1)
                BrivaLorService.library.updatePlaylistListVersion(CPLUpgradeController.this.cplPushPlaylistListDiffAPI.getUpdatedPlaylistVersion());
            else if(CPLUpgradeController.this.playlistCheckResult.versionCheckResult == -2)
                BrivaLorService.db.deleteOldCPLPlaylistCmdQueue();

            CPLUpgradeController.this.cplPushPlaylistContentDiffAPI.start();
        }

        @Override
        public void onAPIError(int errorCode) {
            // Setting -2 here makes the content step delete its old queue and skip every content
            // version update.
            if(errorCode == -2) {
                BrivaLorService.db.deleteOldCPLPlaylistCmdQueue();
                CPLUpgradeController.this.playlistCheckResult.versionCheckResult = -2;
                CPLUpgradeController.this.cplPushPlaylistContentDiffAPI.start();
            } else
                CPLUpgradeController.this.listener.onError();
        }
    };

    private final KKAPIListener cplPushPlaylistContentDiffAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            if(CPLUpgradeController.this.playlistCheckResult.versionCheckResult == -2)
                BrivaLorService.db.deleteOldCPLPlaylistContentCmdQueue();
            else {
                ArrayList<Integer> pullOverridePlaylistIds = CPLUpgradeController.this.cplPushPlaylistContentDiffAPI.getPullOverridePlaylistIds();
                SparseIntArray updatedPlaylistContentVersion = CPLUpgradeController.this.cplPushPlaylistContentDiffAPI.getUpdatedPlaylistContentVersion();

                // Playlists listed for pull override are marked -2 so the loop below skips them;
                // each such id must be a key of the content results.
                for(Integer playlistServerId : pullOverridePlaylistIds)
                    CPLUpgradeController.this.playlistContentCheckResult.get(playlistServerId).versionCheckResult = -2;

                for(int i = 0; i < CPLUpgradeController.this.playlistContentCheckResult.size(); i++) {
                    VersionCheckInfo versionCheckInfo = CPLUpgradeController.this.playlistContentCheckResult.valueAt(i);
                    // Keys are server ids, but updated versions are looked up by the local
                    // playlist.id.
                    Playlist playlist = BrivaLorService.library.getPlaylistByServerId(CPLUpgradeController.this.playlistContentCheckResult.keyAt(i));

                    if(versionCheckInfo.versionCheckResult != -2 &&
                            versionCheckInfo.versionCheckResult != -1) {
                        int version = updatedPlaylistContentVersion.get(playlist.id);
                        // SparseIntArray.get returns 0 for a missing key, so 0 means no new
                        // version. For example, an entry with result 1 for local id 7 and an array
                        // holding 7→12 sets version 12, while a local id absent from the array is
                        // left unchanged.
                        if (version != 0)
                            BrivaLorService.library.updatePlaylistContentVersion(playlist, version);
                    }
                }
            }

            CPLUpgradeController.this.listener.onFinished();
        }

        @Override
        public void onAPIError(int errorCode) {
            CPLUpgradeController.this.listener.onError();
        }
    };

    /**
     * Must be called before any callback fires; calling it again replaces the listener and all
     * four APIs. The version check starts last so that every listener is in place before a result
     * arrives.
     */
    public void upgrade(Context context, CPLVersionCheckAPI cplVersionCheckAPI, CPLUpgradeListener listener) {
        this.listener = listener;

        this.cplVersionCheckAPI = cplVersionCheckAPI;
        this.cplVersionCheckAPI.setAPIListener(this.versionCheckAPIListener);

        this.cplPushLibraryDiffAPI = new CPLPushLibraryDiffAPI(context);
        this.cplPushLibraryDiffAPI.setAPIListener(this.cplPushLibraryDiffAPIListener);

        this.cplPushPlaylistListDiffAPI = new CPLPushPlaylistListDiffAPI(context);
        this.cplPushPlaylistListDiffAPI.setAPIListener(this.cplPushPlaylistListDiffAPIListener);

        this.cplPushPlaylistContentDiffAPI = new CPLPushPlaylistContentDiffAPI(context);
        this.cplPushPlaylistContentDiffAPI.setAPIListener(this.cplPushPlaylistContentDiffAPIListener);

        this.cplVersionCheckAPI.start(false);
    }

    /**
     * onFinished is also called when the version check ends the run early.
     */
    public interface CPLUpgradeListener {
        void onError();
        void onFinished();
    }
}

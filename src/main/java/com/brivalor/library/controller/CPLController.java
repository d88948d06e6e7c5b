/*
 * Coordinates a multi-step sync of the local library and playlists with a server, running one API
 * object after another through completion callbacks. sync() builds a fresh set of API objects and
 * starts a version check. Its results pick one of three paths: a full pull, an initial push
 * followed by a full pull, or a chain of diff pushes and pulls for the library, the playlist list
 * and the playlist contents. Every path ends in onSyncComplete or onSyncError, and both call
 * finishSync, which clears the shared state. Progress and outcomes reach the attached CPLListener
 * objects through notifyListeners.
 */
package com.brivalor.library.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.listener.CPLListener;
import com.brivalor.library.listener.KKAPIProgressListener;
import com.brivalor.library.listener.KKDBListener;
import com.brivalor.library.network.api.cpl.CPLCorrectAPI;
import com.brivalor.library.network.api.cpl.CPLInitPushAPI;
import com.brivalor.library.network.api.cpl.CPLPullAllAPI;
import com.brivalor.library.network.api.cpl.CPLPullLibraryAllAPI;
import com.brivalor.library.network.api.cpl.CPLPullLibraryDiffAPI;
import com.brivalor.library.network.api.cpl.CPLPullPlaylistAllAPI;
import com.brivalor.library.network.api.cpl.CPLPullPlaylistContentAllAPI;
import com.brivalor.library.network.api.cpl.CPLPullPlaylistContentDiffAPI;
import com.brivalor.library.network.api.cpl.CPLPullPlaylistListDiffAPI;
import com.brivalor.library.network.api.cpl.CPLPushLibraryDiffAPI;
import com.brivalor.library.network.api.cpl.CPLPushPlaylistContentDiffAPI;
import com.brivalor.library.network.api.cpl.CPLPushPlaylistListDiffAPI;
import com.brivalor.library.network.api.cpl.CPLVersionCheckAPI;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.VersionCheckInfo;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIListener;
import com.tortenia.brivalor.android.R;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;

public class CPLController {
    /**
     * Internal codes that select which CPLListener callback notifyListeners invokes; they are
     * never passed to listeners.
     */
    private static class ListenerActionCode {
        public static final int ON_PROGRESS_UPDATE = 1;
        public static final int ON_SYNCING_LOCK = 2;
        public static final int ON_SYNC_COMPLETED = 0;
        public static final int ON_ERROR = -1;
        public static final int ON_INIT_CONFLICT = -2;
    }

    private Context context;
    /**
     * Minimum gap in milliseconds (30 seconds) between the end of one sync and the start of an
     * unforced one.
     */
    private final int SYNC_SLEEP_TIME = 30000;

    private VersionCheckInfo libraryCheckResult;
    private VersionCheckInfo playlistCheckResult;
    /**
     * Per-playlist version check results keyed by server playlist id; playlists added during the
     * list push are merged in before the content step reads it.
     */
    private SparseArray<VersionCheckInfo> playlistContentCheckResult;

    /**
     * These API objects are rebuilt on every sync() and nulled by finishSync, so they exist only
     * while a sync is in progress or waiting on a conflict choice.
     */
    private CPLVersionCheckAPI cplVersionCheckAPI;
    private CPLPullAllAPI cplPullAllAPI;
    private CPLInitPushAPI cplInitPushAPI;
    private CPLPullLibraryDiffAPI cplPullLibraryDiffAPI;
    private CPLPushLibraryDiffAPI cplPushLibraryDiffAPI;
    private CPLPushPlaylistListDiffAPI cplPushPlaylistListDiffAPI;
    private CPLPullLibraryAllAPI cplPullLibraryAllAPI;
    private CPLPullPlaylistAllAPI cplPullPlaylistAllAPI;
    private CPLPullPlaylistListDiffAPI cplPullPlaylistListDiffAPI;
    private CPLPushPlaylistContentDiffAPI cplPushPlaylistContentDiffAPI;
    private CPLPullPlaylistContentDiffAPI cplPullPlaylistContentDiffAPI;
    private CPLPullPlaylistContentAllAPI cplPullPlaylistContentAllAPI;
    private CPLCorrectAPI cplCorrectAPI;

    private ArrayList<CPLListener> listeners = new ArrayList<>();

    private CPLUpgradeController cplUpgradeController;

    private int currentProgress;
    private int totalStep;
    private long recentSyncTime;
    private boolean needPullAll;
    private boolean needPullPlaylistListAll;
    /**
     * Accumulated with OR across several pull steps; when true, finishSync starts cplCorrectAPI.
     */
    private boolean playlistsToCorrect;
    /**
     * Reported to listeners through onSyncCompleted; it becomes true when either version check
     * result is not 1, or when a branch forces a full pull.
     */
    private boolean hasNewTracksOrPlaylists;
    /**
     * Guards sync, merge and override against overlapping runs; it is cleared by finishSync and by
     * the init-conflict branch.
     */
    public boolean isRunning = false;

    public CPLController(Context context) {
        this.context = context;
    }

    /**
     * A listener attached mid-sync gets the current percentage at once; the totalStep check avoids
     * dividing by zero before any step total is known.
     */
    public void attachCPLListener(CPLListener l) {
        listeners.add(l);

        if (isRunning && totalStep > 0)
            notifyListeners(ListenerActionCode.ON_PROGRESS_UPDATE, currentProgress * 100 / totalStep);
    }

    public void detachCPLListener(CPLListener l) {
        listeners.remove(l);
    }

    /**
     * Zeroing recentSyncTime makes the 30-second throttle in sync() pass, because
     * currentTimeMillis() minus 0 is always larger than 30000.
     */
    public void syncByUserAction() {
        recentSyncTime = 0;
        sync(false);
    }

    /**
     * Entry point for every sync; forceInitSync bypasses the throttle and is passed to the version
     * check, and it also skips the old-command upgrade path.
     */
    public void sync(final boolean forceInitSync) {
        KKDBListener dbListener = new KKDBListener() {
            @Override
            public void onDBEventsCompleted() {
                CPLController.this.sync(forceInitSync);
            }
        };

        // While the database is handling events, the call is deferred, and the listener re-enters
        // sync with the same forceInitSync value once those events complete.
        if (BrivaLorService.db.attachListenerIfRunning(dbListener))
            return;

        if (System.currentTimeMillis() - recentSyncTime > SYNC_SLEEP_TIME || forceInitSync) {
            if (!BrivaLorService.preference.isCPLEnabled())
                return;

            if (isRunning)
                return;

            BrivaLorService.permissionManager.checkSilently(6, new Runnable() {
                @Override
                public void run() {
                    // Flags from the previous run are reset here because finishSync does not reset
                    // them; for example, a leftover needPullAll would force a full pull on the
                    // next sync.
                    needPullAll = false;
                    needPullPlaylistListAll = false;
                    playlistsToCorrect = false;

                    // Each listener and the progress listener are wired before anything starts,
                    // since every step starts the next one from its completion callback.
                    cplVersionCheckAPI = new CPLVersionCheckAPI(context);
                    cplVersionCheckAPI.setAPIListener(versionCheckAPIListener);

                    cplPullAllAPI = new CPLPullAllAPI(context);
                    cplPullAllAPI.setProgressListener(progressListener);
                    cplPullAllAPI.setAPIListener(cplPullAllAPIListener);

                    cplInitPushAPI = new CPLInitPushAPI(context);
                    cplInitPushAPI.setAPIListener(cplInitPushAPIListener);

                    cplPullLibraryDiffAPI = new CPLPullLibraryDiffAPI(context);
                    cplPullLibraryDiffAPI.setAPIListener(cplPullLibraryDiffAPIListener);

                    cplPushLibraryDiffAPI = new CPLPushLibraryDiffAPI(context);
                    cplPushLibraryDiffAPI.setAPIListener(cplPushLibraryDiffAPIListener);

                    cplPushPlaylistListDiffAPI = new CPLPushPlaylistListDiffAPI(context);
                    cplPushPlaylistListDiffAPI.setAPIListener(cplPushPlaylistListDiffAPIListener);

                    cplPullLibraryAllAPI = new CPLPullLibraryAllAPI(context);
                    cplPullLibraryAllAPI.setAPIListener(cplPullLibraryAllAPIListener);

                    cplPullPlaylistAllAPI = new CPLPullPlaylistAllAPI(context);
                    cplPullPlaylistAllAPI.setAPIListener(cplPullPlaylistAllAPIListener);

                    cplPullPlaylistListDiffAPI = new CPLPullPlaylistListDiffAPI(context);
                    cplPullPlaylistListDiffAPI.setAPIListener(cplPullPlaylistListDiffAPIListener);

                    cplPushPlaylistContentDiffAPI = new CPLPushPlaylistContentDiffAPI(context);
                    cplPushPlaylistContentDiffAPI.setAPIListener(cplPushPlaylistContentDiffAPIListener);

                    cplPullPlaylistContentDiffAPI = new CPLPullPlaylistContentDiffAPI(context);
                    cplPullPlaylistContentDiffAPI.setAPIListener(cplPullPlaylistContentDiffAPIListener);

                    cplPullPlaylistContentAllAPI = new CPLPullPlaylistContentAllAPI(context);
                    cplPullPlaylistContentAllAPI.setAPIListener(cplPullPlaylistContentAllAPIListener);

                    cplCorrectAPI = new CPLCorrectAPI(context);

                    cplUpgradeController = new CPLUpgradeController();

                    isRunning = true;

                    // When old command queues exist, the upgrade controller runs first and gets
                    // the version check API; its onFinished then feeds into the same branch logic
                    // as a finished version check.
                    if (BrivaLorService.db.hasOldCPLCmds && !forceInitSync) {
                        cplUpgradeController.upgrade(context, cplVersionCheckAPI, upgradeListener);
                    }
                    else {
                        cplVersionCheckAPI.start(forceInitSync);
                    }
                }
            });
        }
    }

    /**
     * Resolves an init conflict by pushing local data and then pulling everything; it relies on
     * the API objects left by the conflict branch, which returns without calling finishSync.
     */
    public void merge() {
        if (isRunning)
            return;

        isRunning = true;
        cplInitPushAPI.start();
    }

    /**
     * Resolves an init conflict by pulling everything from the server and skipping the initial
     * push.
     */
    public void override() {
        if (isRunning)
            return;

        isRunning = true;
        notifyListeners(ListenerActionCode.ON_PROGRESS_UPDATE, 0);
        cplPullAllAPI.start();
    }

    private final KKAPIProgressListener progressListener = new KKAPIProgressListener() {

        @Override
        public void onProgressUpdate(int step) {
            // Steps accumulate across the run; with totalStep 12, reaching 5 steps reports
            // 5*100/12 = 41 because of integer division.
            currentProgress += step;
            notifyListeners(ListenerActionCode.ON_PROGRESS_UPDATE, currentProgress * 100 / totalStep);
        }

        @Override
        public void onTotalStepUpdate(int step) {
            totalStep = step;
        }
    };

    private final KKAPIListener versionCheckAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // Progress restarts at zero for each version check; totalStep comes from the pull-all
            // API's onTotalStepUpdate.
            currentProgress = 0;

            libraryCheckResult = cplVersionCheckAPI.getLibraryCheckResult();
            playlistCheckResult = cplVersionCheckAPI.getPlaylistCheckResult();
            hasNewTracksOrPlaylists   = libraryCheckResult.versionCheckResult != 1
                                      || playlistCheckResult.versionCheckResult != 1;
            playlistContentCheckResult = cplVersionCheckAPI.getPlaylistContentCheckResult();

            // A library result of -2 leads to a full pull, unless this is a forced init sync and
            // the device already has tracks; in that case the user is asked to choose between
            // merge and override.
            if (libraryCheckResult.versionCheckResult == -2) {
                if (BrivaLorService.library.getLibraryTrackCount()>0 && cplVersionCheckAPI.isForceInitSync()) {
                    // isRunning is cleared without finishSync, so merge() or override() can start
                    // and still find the API objects built by sync().
                    isRunning = false;
                    // The message is filled with the server's playlist and track counts and its
                    // last-modified date, formatted as a date in the default locale.
                    notifyListeners(ListenerActionCode.ON_INIT_CONFLICT, context.getString(R.string.alert_select_cpl_sync_type,
                            cplVersionCheckAPI.getPlaylistsCount(),
                            cplVersionCheckAPI.getTracksCount(),
                            DateFormat.getDateInstance().format(new Timestamp(cplVersionCheckAPI.getLastModifiedDate()))));
                }
                else {
                    notifyListeners(ListenerActionCode.ON_PROGRESS_UPDATE, 0);
                    cplPullAllAPI.start();
                }
            }
            else if (libraryCheckResult.versionCheckResult == -3) {
                // Exceeding the diff command count only notifies listeners of the lock; the sync
                // still continues.
                if (cplVersionCheckAPI.exceededDiffCmdCount()) {
                    notifyListeners(ListenerActionCode.ON_SYNCING_LOCK, 0);
                }

                hasNewTracksOrPlaylists = true;
                // Result -3 pushes local data as the initial copy; its listener then starts a full
                // pull.
                cplInitPushAPI.start();
            }
            else {
                if (cplVersionCheckAPI.exceededDiffCmdCount()) {
                    // exceeded max cmd cnt
                    notifyListeners(ListenerActionCode.ON_SYNCING_LOCK, 0);
                }
                // Any other result takes the incremental path, which always begins by pushing the
                // local library diff.
                cplPushLibraryDiffAPI.start();
            }
        }

        @Override
        public void onAPIError(int errorCode) {
            notifyListeners(ListenerActionCode.ON_ERROR, null);
            finishSync();
        }
    };

    private final KKAPIListener cplInitPushAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            notifyListeners(ListenerActionCode.ON_PROGRESS_UPDATE, 0);
            cplPullAllAPI.start();
        }

        @Override
        public void onAPIError(int errorCode) {
            onSyncError();
        }
    };

    private final KKAPIListener cplPullAllAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // Pull-all is the final step on its path, so the correction flag is folded in before
            // completing.
            playlistsToCorrect = playlistsToCorrect || cplPullAllAPI.getPlaylistsToCorrect();

            onSyncComplete();
        }

        @Override
        public void onAPIError(int errorCode) {
            // Error -2 from pull-all falls back to an initial push, and that push's listener
            // starts pull-all again.
            if (errorCode == -2) {
                cplInitPushAPI.start();
            }
            else {
                onSyncError();
            }
        }
    };

    private final KKAPIListener cplPushLibraryDiffAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // With library result -1, the server's newer changes are pulled after the push, and
            // the local library version is not updated from the push here.
            if (libraryCheckResult.versionCheckResult == -1) {
                cplPullLibraryDiffAPI.start(libraryCheckResult.serverVersion);
            }
            else {
                // A returned value of -1 means the push produced no new version, so the stored
                // library version is left alone.
                if (cplPushLibraryDiffAPI.getUpdatedLibraryVersion() != -1)
                    BrivaLorService.library.updateLibraryVersion(cplPushLibraryDiffAPI.getUpdatedLibraryVersion());

                cplPushPlaylistListDiffAPI.start();
            }
        }

        @Override
        public void onAPIError(int errorCode) {
            // Error -2 does not stop the run: needPullAll is set, the playlist list push still
            // runs, and the full pull happens after the content push.
            if (errorCode == -2) {
                needPullAll = true;
                cplPushPlaylistListDiffAPI.start();
            }
            else {
                onSyncError();
            }
        }
    };

    private final KKAPIListener cplPullLibraryAllAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            cplPushPlaylistListDiffAPI.start();
        }

        @Override
        public void onAPIError(int errorCode) {
            onSyncError();
        }
    };

    private final KKAPIListener cplPullLibraryDiffAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            cplPushPlaylistListDiffAPI.start();
        }

        @Override
        public void onAPIError(int errorCode) {
            onSyncError();
        }
    };

    private final KKAPIListener cplPushPlaylistListDiffAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // Playlists created by this push get their version info added to the content results,
            // so the content step treats them like playlists the server already knew.
            SparseArray<VersionCheckInfo> addedPlaylistsVersionCheckInfo = cplPushPlaylistListDiffAPI.getAddedPlaylistsVersionCheckInfo();
            for (int i = 0; i < addedPlaylistsVersionCheckInfo.size(); i++)
                playlistContentCheckResult.put(addedPlaylistsVersionCheckInfo.keyAt(i), addedPlaylistsVersionCheckInfo.valueAt(i));

            // A full playlist-list pull is needed when the server reported -2 or the library push
            // asked for a full pull; the content push still runs first, so local content changes
            // are sent before anything is pulled.
            if (playlistCheckResult.versionCheckResult == -2 || needPullAll) {
                needPullPlaylistListAll = true;
                hasNewTracksOrPlaylists = true;
                cplPushPlaylistContentDiffAPI.start();
            } else if (playlistCheckResult.versionCheckResult == -1) {
                cplPullPlaylistListDiffAPI.start(playlistCheckResult.serverVersion);
            } else {
                if (cplPushPlaylistListDiffAPI.getUpdatedPlaylistVersion() != -1)
                    BrivaLorService.library.updatePlaylistListVersion(cplPushPlaylistListDiffAPI.getUpdatedPlaylistVersion());

                cplPushPlaylistContentDiffAPI.start();
            }
        }

        @Override
        public void onAPIError(int errorCode) {
            // Error -2 is handled like a -2 check result: the content push runs, and then every
            // playlist is pulled.
            if (errorCode == -2) {
                needPullPlaylistListAll = true;
                hasNewTracksOrPlaylists = true;
                cplPushPlaylistContentDiffAPI.start();
            }
            else {
                onSyncError();
            }
        }
    };

    private final KKAPIListener cplPullPlaylistListDiffAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            cplPushPlaylistContentDiffAPI.start();
        }

        @Override
        public void onAPIError(int errorCode) {
            onSyncError();
        }
    };

    private final KKAPIListener cplPushPlaylistContentDiffAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // needPullAll takes priority over needPullPlaylistListAll, because a full pull also
            // covers playlists.
            if (needPullAll) {
                cplPullAllAPI.start();
            }
            // needs to pull all playlists
            else if (needPullPlaylistListAll) {
                cplPullPlaylistAllAPI.start();
            }
            else {
                // This branch is used only on the incremental path, where each playlist's content
                // is pulled by diff or in full depending on its check result.
                ArrayList<Integer> pullOverridePlaylistIds = cplPushPlaylistContentDiffAPI.getPullOverridePlaylistIds();
                SparseIntArray updatedPlaylistContentVersion = cplPushPlaylistContentDiffAPI.getUpdatedPlaylistContentVersion();

                // playlists the server asks to override are pulled in full
                for (Integer pullOverridePlaylistId : pullOverridePlaylistIds)
                    playlistContentCheckResult.get(pullOverridePlaylistId).versionCheckResult = -2;

                ArrayList<Playlist> overridePlaylists = new ArrayList<>();
                ArrayList<Playlist> pullDiffPlaylists = new ArrayList<>();
                ArrayList<Integer> pullDiffPlaylistsVersion = new ArrayList<>();

                // Splits the playlists by result: -2 means a full content pull, -1 means a diff
                // pull from the server version, and anything else only stores the version returned
                // by the push.
                for (int i = 0; i < playlistContentCheckResult.size(); i++) {
                    VersionCheckInfo versionCheckInfo = playlistContentCheckResult.valueAt(i);
                    Playlist playlist = BrivaLorService.library.getPlaylistByServerId(playlistContentCheckResult.keyAt(i));

                    if (versionCheckInfo.versionCheckResult == -2)
                        overridePlaylists.add(playlist);
                    else if (versionCheckInfo.versionCheckResult == -1) {
                        pullDiffPlaylists.add(playlist);
                        pullDiffPlaylistsVersion.add(versionCheckInfo.serverVersion);
                    }
                    else {
                        // SparseIntArray.get returns 0 for a missing key, so 0 means the push
                        // returned no new version for this playlist.
                        int version = updatedPlaylistContentVersion.get(playlist.id);
                        if (version != 0)
                            BrivaLorService.library.updatePlaylistContentVersion(playlist, version);
                    }
                }

                // no changed lists
                int changedPlaylistCount = pullDiffPlaylists.size() + overridePlaylists.size();
                // With no playlist to pull, the sync completes here, and no content pull callbacks
                // will follow.
                if (changedPlaylistCount == 0) {
                    isRunning = false;
                    onSyncComplete();
                }
                else {
                    // Diff and full content pulls can run at the same time; each listener
                    // completes the sync only if the other pull is no longer running, so whichever
                    // finishes last calls onSyncComplete.
                    if (pullDiffPlaylists.size() > 0) {
                        cplPullPlaylistContentDiffAPI.start(pullDiffPlaylists, pullDiffPlaylistsVersion);
                    }

                    if (overridePlaylists.size() > 0) {
                        cplPullPlaylistContentAllAPI.start(overridePlaylists);
                    }
                }
            }
        }

        @Override
        public void onAPIError(int errorCode) {
            onSyncError();
        }
    };

    private final KKAPIListener cplPullPlaylistContentAllAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // A null field means finishSync has already run, for example after the parallel diff
            // pull failed, so a late callback is ignored instead of ending the sync a second time.
            if (cplPullPlaylistContentAllAPI == null)
                return;

            playlistsToCorrect = playlistsToCorrect || cplPullPlaylistContentAllAPI.getPlaylistsToCorrect();

            if (!cplPullPlaylistContentDiffAPI.isRunning())
                onSyncComplete();
        }

        @Override
        public void onAPIError(int errorCode) {
            if (cplPullPlaylistContentAllAPI == null)
                return;

            onSyncError();
        }
    };

    private final KKAPIListener cplPullPlaylistContentDiffAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // Same late-callback guard as the full content pull: after finishSync nulls the field,
            // the callback returns at once.
            if (cplPullPlaylistContentDiffAPI == null)
                return;

            playlistsToCorrect = playlistsToCorrect || cplPullPlaylistContentDiffAPI.getPlaylistsToCorrect();

            if (!cplPullPlaylistContentAllAPI.isRunning())
                onSyncComplete();
        }

        @Override
        public void onAPIError(int errorCode) {
            if (cplPullPlaylistContentDiffAPI == null)
                return;

            onSyncError();
        }
    };

    private final KKAPIListener cplPullPlaylistAllAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // Reached only after a full playlist-list pull, which ends the sync.
            playlistsToCorrect = playlistsToCorrect || cplPullPlaylistAllAPI.getPlaylistsToCorrect();

            onSyncComplete();
        }

        @Override
        public void onAPIError(int errorCode) {
            onSyncError();
        }
    };

    /**
     * After the upgrade, the version check branch logic is reused, reading its results from
     * cplVersionCheckAPI, which the upgrade controller was given.
     */
    private CPLUpgradeController.CPLUpgradeListener upgradeListener = new CPLUpgradeController.CPLUpgradeListener() {
        @Override
        public void onFinished() {
            versionCheckAPIListener.onAPIComplete();
        }

        @Override
        public void onError() {
            onSyncError();
        }
    };

    private void onSyncComplete() {
        if (BrivaLorDebug.isDebugEnabled())
            Toast.makeText(context, "cpl sync complete", Toast.LENGTH_SHORT).show();

        // Old command queues are deleted only on success; the error path keeps them, so the
        // upgrade runs again on the next unforced sync.
        if (BrivaLorService.db.hasOldCPLCmds) {
            BrivaLorService.db.deleteOldCPLLibraryCmdQueue();
            BrivaLorService.db.deleteOldCPLPlaylistCmdQueue();
            BrivaLorService.db.deleteOldCPLPlaylistContentCmdQueue();
        }

        // Invalid tracks are removed before listeners hear of completion, so they see the cleaned
        // library.
        BrivaLorService.db.removeInvalidTracks();

        notifyListeners(ListenerActionCode.ON_SYNC_COMPLETED, null);
        // finishSync runs last, so listeners get onSyncCompleted while isRunning is still true,
        // except on the no-changed-playlists path, which clears isRunning first.
        finishSync();
    }

    private void onSyncError() {
        if (BrivaLorDebug.isDebugEnabled())
            Toast.makeText(context, "cpl sync error", Toast.LENGTH_SHORT).show();

        notifyListeners(ListenerActionCode.ON_ERROR, null);
        finishSync();
    }

    private void finishSync () {
        BrivaLorDebug.i("finishing cpl sync");

        // The correction request also starts when the sync ends in an error, as long as an earlier
        // step set the flag.
        if (playlistsToCorrect)
            cplCorrectAPI.start();

        // Resetting totalStep to 0 makes attachCPLListener skip the progress report until the next
        // run sets a step total.
        totalStep = 0;

        cplVersionCheckAPI = null;
        cplPullAllAPI = null;
        cplInitPushAPI = null;
        cplPullLibraryDiffAPI = null;
        cplPushLibraryDiffAPI = null;
        cplPushPlaylistListDiffAPI = null;
        cplPullLibraryAllAPI = null;
        cplPullPlaylistAllAPI = null;
        cplPullPlaylistListDiffAPI = null;
        cplPushPlaylistContentDiffAPI = null;
        cplPullPlaylistContentDiffAPI = null;
        cplPullPlaylistContentAllAPI = null;

        SQLiteDatabase.releaseMemory();

        // The throttle window is measured from the end of a sync, not its start.
        recentSyncTime = System.currentTimeMillis();
        isRunning = false;
    }

    private void notifyListeners(int actionCode, Object content) {
        for (CPLListener l : listeners) {
            // Null entries in the listener list are skipped rather than removed.
            if (l == null)
                continue;

            switch (actionCode) {
                case ListenerActionCode.ON_PROGRESS_UPDATE:
                    // content must be an Integer for progress updates and a String for init
                    // conflicts; the other codes ignore content, and completion reports
                    // hasNewTracksOrPlaylists instead.
                    l.onProgressUpdate((Integer) content);
                    break;
                case ListenerActionCode.ON_SYNC_COMPLETED:
                    l.onSyncCompleted(hasNewTracksOrPlaylists);
                    break;
                case ListenerActionCode.ON_SYNCING_LOCK:
                    l.onSyncingLock();
                    break;
                case ListenerActionCode.ON_INIT_CONFLICT:
                    l.onInitialConflict((String) content);
                    break;
                case ListenerActionCode.ON_ERROR:
                    l.onError();
                    break;
            }
        }
    }
}

package com.brivalor.library.listener;

public abstract class CPLListener{

    public void onInitialConflict(String syncType) {  }

    /**
     * It is called when cpl syncing is finished.
     * @param hasNewTracksOrPlaylists Set when syncing is finished, represents if there's any new track or new playlist
     */
    public void onSyncCompleted(boolean hasNewTracksOrPlaylists) {  }

    /**
     * It is called when the syncing token is lock by other thread
     */
    public void onSyncingLock(){  }

    public void onProgressUpdate(int progress) {  }

    /**
     * It is called when exceptions occur in the syncing flow
     */
    public void onError() {  }
}

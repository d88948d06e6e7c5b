package com.brivalor.service.controller

import com.brivalor.service.`object`.Track

/**
 * Runs the pending CPL sync once the library is initialized.
 */
internal class LibraryChangeListener : LibraryManager.LibraryListener {
    override fun onTrackUpdated(track: Track) {}

    override fun onListChanged(start: Int, end: Int, changed: Boolean) {}

    override fun onInitialized() {
        // Runs the latest scheduled sync, unless a database transaction defers it.
        CPLController.runPendingSync()
    }
}

/*
 * Tracks the host lifecycle and screen orientation for a controller that sends events to a set of
 * listeners. The annotated methods run when the object is registered as a LifecycleObserver, and
 * they set isStarted and isResumed. onConfigurationChanged reads the orientation from
 * WindowSizeHelper and compares it with the cached value. Only when the orientation differs does
 * it raise isConfigChanging and call onConfigurationUpdated. The base onConfigurationUpdated is
 * the code that lowers the flag again.
 */
package com.brivalor.tracklist.viewcontroller

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivalor.ui.util.WindowSizeHelper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A lifecycle-aware view controller that notifies its registered listeners
 */
abstract class ViewController<ListenerType : ViewController.Listener, CallbackType : ViewController.Callback> :
    LifecycleObserver {
    /**
     * Marker interface for listener
     */
    interface Listener

    /**
     * Marker interface for callback
     */
    interface Callback

    /**
     * A copy-on-write list lets dispatch loops iterate while listeners are added or removed, and
     * addIfAbsent keeps each listener in the list at most once.
     */
    protected val listeners: CopyOnWriteArrayList<ListenerType> = CopyOnWriteArrayList()

    protected var callback: CallbackType?

    protected var isStarted: Boolean = false
        private set
    protected var isResumed: Boolean = false
        private set
    protected var isConfigChanging: Boolean = false
        private set

    /**
     * Cached orientation constant; isPortrait and isLandscape both read false when it matches
     * neither constant.
     */
    private var orientation: Int

    protected val isPortrait: Boolean
        get() = orientation == Configuration.ORIENTATION_PORTRAIT

    protected val isLandscape: Boolean
        get() = orientation == Configuration.ORIENTATION_LANDSCAPE

    init {
        this.orientation = WindowSizeHelper.orientation
        callback = null
    }

    /**
     * Add listener
     * @param listener [Listener]
     * @return Boolean
     */
    fun addListener(listener: ListenerType): Boolean = listeners.addIfAbsent(listener)

    /**
     * Remove listener
     * @param listener [Listener]
     * @return Boolean
     */
    fun removeListener(listener: ListenerType): Boolean = listeners.remove(listener)

    /**
     * Called when configuration changed
     * @param configuration [Configuration]
     */
    fun onConfigurationChanged(configuration: Configuration) {
        val orientation = WindowSizeHelper.orientation
        // Configuration changes that leave the orientation unchanged do nothing here.
        if (this.orientation != orientation) {
            this.orientation = orientation
            // Raised before onConfigurationUpdated so that an override can see that a change is in
            // progress.
            isConfigChanging = true
            onConfigurationUpdated()
        }
    }

    /**
     * Called when configuration updated
     */
    open fun onConfigurationUpdated() {
        isConfigChanging = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected open fun onCreate() {
        // Reads the orientation again at ON_CREATE, because it may have changed since
        // construction.
        orientation = WindowSizeHelper.orientation
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected open fun onStart() {
        isStarted = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected open fun onResume() {
        isResumed = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected open fun onPause() {
        isResumed = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected open fun onStop() {
        isStarted = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected open fun onDestroy() {
        // nop
    }

    /**
     * Empty hooks for subclasses that keep state across instance-state saves.
     */
    open fun onSaveInstanceState(outState: Bundle) {
        // nop
    }

    open fun onRestoreInstanceState(outState: Bundle) {
        // nop
    }
}

/*
 * Keeps the app's lifecycle as one shared state value and passes each lifecycle event on to
 * registered listeners. The state leaves UNINITIALIZED only once this object is registered as an
 * observer and receives events. The is… queries just read that state. Listeners sit in a
 * copy-on-write list, so they can add or remove themselves during a callback.
 */
package com.brivalor.service.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivalor.library.utils.KKDebug
import java.util.concurrent.CopyOnWriteArrayList

object AppLifecycleChecker : LifecycleEventObserver {
    private const val TAG = "AppLifecycle"

    private var state = AppState.UNINITIALIZED
    /**
     * forEach walks a snapshot, so a listener removed during dispatch still gets the current
     * event.
     */
    private val listeners = CopyOnWriteArrayList<AppLifecycleListener>()

    enum class AppState {
        UNINITIALIZED,
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED
    }

    /**
     * Every method has an empty default, so an implementation overrides only the events it needs.
     */
    interface AppLifecycleListener {
        fun onCreate() {}
        fun onStart() {}
        fun onResume() {}
        fun onPause() {}
        fun onStop() {}
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                KKDebug.info(TAG, "ON_CREATE")

                state = AppState.CREATED

                listeners.forEach {
                    it.onCreate()
                }
            }
            Lifecycle.Event.ON_START -> {
                KKDebug.info(TAG, "ON_START")

                state = AppState.STARTED

                listeners.forEach {
                    it.onStart()
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                KKDebug.info(TAG, "ON_RESUME")

                state = AppState.RESUMED

                listeners.forEach {
                    it.onResume()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                KKDebug.info(TAG, "ON_PAUSE")

                state = AppState.PAUSED

                listeners.forEach {
                    it.onPause()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                KKDebug.info(TAG, "ON_STOP")

                state = AppState.STOPPED

                listeners.forEach {
                    it.onStop()
                }
            }
            // Destroy only logs: the state stays at its last value, normally STOPPED, and no
            // listener is told.
            Lifecycle.Event.ON_DESTROY -> {
                KKDebug.info(TAG, "ON_DESTROY")
            }
            else -> { }
        }
    }

    fun addListener(listener: AppLifecycleListener): Boolean {
        // Returns false and adds nothing when an equal listener is already registered.
        return listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: AppLifecycleListener): Boolean {
        return listeners.remove(listener)
    }

    /**
     * PAUSED counts as background too, so this turns true as soon as ON_PAUSE arrives. Before any
     * event it is false.
     */
    fun isInBackground(): Boolean {
        return when (state) {
            AppState.STOPPED, AppState.PAUSED -> { true }
            else -> { false }
        }
    }

    /**
     * False while UNINITIALIZED or CREATED, as well as after a pause or stop.
     */
    fun isStartedOrResumed(): Boolean {
        return when (state) {
            AppState.STARTED, AppState.RESUMED -> { true }
            else -> { false }
        }
    }

    fun isPaused(): Boolean {
        return when (state) {
            AppState.PAUSED -> { true }
            else -> { false }
        }
    }

    fun isResumed(): Boolean {
        return when (state) {
            AppState.RESUMED -> { true }
            else -> { false }
        }
    }
}

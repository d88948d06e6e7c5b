/*
 * Keeps a ranked list of usable media routes from the AndroidX MediaRouter and reports it to a
 * CastSessionListener. Once addCallback registers the route callback, every route add, change or
 * removal runs refreshRoutes. That method snapshots and filters the router's routes, loads usage
 * scores on a background coroutine, then on the main thread sorts them, splits Bluetooth routes
 * from the rest and notifies the listener. connect selects a route and records its use, which
 * decays every stored score and raises the chosen route's score. Set selector before addCallback,
 * because registration and filtering both read the current selector.
 */
package com.brivalor.service.cast

import android.content.Context
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouter.RouteInfo
import androidx.preference.PreferenceManager
import com.brivalor.library.utils.KKDebug
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleCastConnection(private val context: Context) {
    private val tag = "GoogleCastConnection"
    private val router: MediaRouter = MediaRouter.getInstance(context)

    private val routeCallback = RouteCallback()
    private val routes = ArrayList<RouteInfo>()
    /**
     * Starts EMPTY. It is read both when the callback is registered and when routes are filtered,
     * so a later change only affects registration on the next addCallback.
     */
    private var routeSelector = MediaRouteSelector.EMPTY

    /**
     * Reflects only whether the last refresh found any selectable route, not whether a session
     * exists.
     */
    private var connected = false

    private var castCallback: CastSessionListener = EmptyCastCallback()

    val isConnected: Boolean
        get() = connected

    /**
     * SupervisorJob keeps one failed connect or refresh job from cancelling the scope and the jobs
     * that follow.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var connectJob: Job? = null
    private var refreshRoutesJob: Job? = null
    private val comparator = RouteComparator(context)

    var selector: MediaRouteSelector
        get() = routeSelector
        set(value) {
            routeSelector = value
        }

    fun setCastCallback(mCastCallback: CastSessionListener) {
        castCallback = mCastCallback
    }

    fun connect(route: RouteInfo) {
        if (route.isEnabled) {
            // While an earlier connect is still saving its score, later calls are ignored, so a
            // double tap records only one use.
            if (connectJob?.isActive == true) {
                return
            }

            route.select()
            connectJob = scope.launch {
                comparator.saveSelectedRoute(route.id)
                withContext(Dispatchers.Main) {
                    castCallback.onCastError()
                }
            }
        }
    }

    fun selectDefaultRoute() {
        router.defaultRoute.select()
    }

    /**
     * An active scan keeps device discovery running until removeCallback is called.
     */
    fun addCallback() {
        router.addCallback(
            routeSelector,
            routeCallback,
            MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN
        )
    }

    fun getSelectedRoute(): RouteInfo = router.selectedRoute

    fun isNonDefaultRouteSelected(): Boolean = !router.selectedRoute.isDefault

    fun refreshRoutes() {
        // Only the newest snapshot should reach the listener. Cancellation takes effect at
        // suspension points such as withContext.
        if (refreshRoutesJob?.isActive == true) {
            refreshRoutesJob?.cancel()
        }

        // A copy taken on the calling thread, so that filtering never mutates the router's own
        // list.
        val routesList = ArrayList(router.routes)
        removeUnselectableRoutes(routesList)

        refreshRoutesJob = scope.launch {
            try {
                comparator.updateScores(routesList)
                withContext(Dispatchers.Main) {
                    routes.clear()
                    routes.addAll(routesList)
                    // The comparator reads the scores map, which updateScores and
                    // saveSelectedRoute change on background threads under the same lock.
                    synchronized(comparator) {
                        routes.sortWith(comparator)
                    }
                    val otherRoutes = mutableListOf<CastDevice2>()
                    val airPlayRoutes = mutableListOf<CastDevice2>()
                    for (i in routes.indices) {
                        val r = MediaRouteDevice(routes[i])
                        // Bluetooth routes go into airPlayRoutes, which is passed as the
                        // listener's first, bluetoothDevices, argument.
                        if (routes[i].isBluetooth) {
                            airPlayRoutes.add(r)
                        } else {
                            otherRoutes.add(r)
                        }
                    }
                    castCallback.onDevicesUpdated(airPlayRoutes, otherRoutes)

                    // For example, going from zero routes to two fires onCastStarted once. Going
                    // back to zero fires onCastStopped. Going from two routes to three fires
                    // neither.
                    if (!isConnected && routes.size > 0) {
                        connected = true
                        castCallback.onCastStarted()
                    } else if (isConnected && routes.size == 0) {
                        connected = false
                        castCallback.onCastStopped()
                    }
                }
            } catch (e: CancellationException) {
                KKDebug.debug(tag, "refreshRoutesJob is cancelled!")
            }
        }
    }

    fun removeCallback() {
        router.removeCallback(routeCallback)
    }

    /**
     * A route is kept only if it is not the default route, is enabled, and either matches the
     * selector or supports live audio.
     */
    private fun isRouteSelectable(route: RouteInfo): Boolean = !route.isDefault && route.isEnabled &&
            (route.matchesSelector(routeSelector) ||
                    route.supportsControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO))

    private fun removeUnselectableRoutes(routesList: ArrayList<RouteInfo>) {
        // Iterating backwards keeps removeAt from shifting indices that have not been visited yet.
        for (index in routesList.size - 1 downTo 0) {
            if (!isRouteSelectable(routesList[index])) {
                routesList.removeAt(index)
            }
        }
    }

    private inner class RouteCallback : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, info: RouteInfo) {
            refreshRoutes()
        }

        override fun onRouteChanged(router: MediaRouter, info: RouteInfo) {
            refreshRoutes()
        }

        override fun onRouteRemoved(router: MediaRouter, info: RouteInfo) {
            refreshRoutes()
        }

        override fun onRouteVolumeChanged(router: MediaRouter, route: RouteInfo) {
            castCallback.onCastStateChanged(route.volume)
        }

        override fun onRouteSelected(router: MediaRouter, route: RouteInfo) {
            castCallback.onCastError()
        }
    }

    private class RouteComparator(context: Context) : Comparator<RouteInfo> {

        companion object {

            private const val ROUTE_IDS_KEY =
                "android.support.v7.app.MediaRouteChooserDialog_route_ids"

            private const val SCORE_KEY_PREFIX =
                "android.support.v7.app.MediaRouteChooserDialog_route_usage_score_"

            // Scores below this threshold are regarded as zero.
            private const val MIN_SCORE = 0.1f

            // Applied to every stored score each time a route is selected.
            private const val DECAY_FACTOR = 0.95f
        }

        private val scores = HashMap<String, Float>()
        private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        /**
         * Null routes sort first, and higher scores come before lower ones. For example, 1.95
         * sorts before 0.95. Equal scores, including two unscored routes, are ordered by name.
         */
        override fun compare(lhs: RouteInfo?, rhs: RouteInfo?) = when {
            lhs == null -> if (rhs == null) 0 else -1
            rhs == null -> 1
            else -> {
                val lhsScore: Float = scores[lhs.id] ?: 0.0f
                val rhsScore: Float = scores[rhs.id] ?: 0.0f
                when {
                    lhsScore == rhsScore -> lhs.name.compareTo(rhs.name)
                    lhsScore > rhsScore -> -1
                    else -> 1
                }
            }
        }

        @Synchronized
        fun updateScores(routes: List<RouteInfo>) {
            // Only ids missing from memory are read from preferences, so values just written by
            // saveSelectedRoute are not replaced.
            for (route: RouteInfo in routes) {
                if (scores[route.id] == null) scores[route.id] =
                    prefs.getFloat(SCORE_KEY_PREFIX + route.id, 0.0f)
            }
        }

        @Synchronized
        fun saveSelectedRoute(selectedRouteId: String) {
            val editor = prefs.edit()

            // With no stored list, splitting the empty string yields one empty id. Its score of 0
            // falls below MIN_SCORE, so it is dropped and never written back.
            val routeIds = prefs.getString(ROUTE_IDS_KEY, "")!!.split(",").toMutableList()

            if (!routeIds.contains(selectedRouteId))
                routeIds.add(selectedRouteId)

            val sb = StringBuilder()

            for (routeId in routeIds) {
                val scoreKey = SCORE_KEY_PREFIX + routeId
                // With a stored score of 1.0, the selected route gets 1.0 × 0.95 + 1 = 1.95 and
                // any other route gets 0.95. A score of 0.1 decays to 0.095 and is removed.
                var score = prefs.getFloat(scoreKey, 0.0f) * DECAY_FACTOR
                if (selectedRouteId == routeId)
                    ++score
                if (score < MIN_SCORE) {
                    scores.remove(routeId)
                    editor.remove(scoreKey)
                } else {
                    scores[routeId] = score
                    editor.putFloat(scoreKey, score)
                    if (sb.isNotEmpty())
                        sb.append(',')
                    sb.append(routeId)
                }
            }

            // Only ids whose score stayed at or above MIN_SCORE remain in the persisted list.
            editor.putString(ROUTE_IDS_KEY, sb.toString())
            // apply writes asynchronously, while the in-memory map is already updated for sorting.
            editor.apply()
        }
    }

    /**
     * A no-op default listener, so castCallback can be called before setCastCallback without a
     * null check.
     */
    private class EmptyCastCallback : CastSessionListener {
        override fun onCastStarted() {
        }

        override fun onCastStopped() {
        }

        override fun onCastStateChanged(volume: Int) {
        }

        override fun onDevicesUpdated(
            bluetoothDevices: MutableList<CastDevice2>?,
            devices: MutableList<CastDevice2>?
        ) {
        }

        override fun onCastError() {
        }
    }
}

/*
 * Answers connectivity questions from a ConnectivityManager that init stores and release clears.
 * While it is null, every query returns its negative default: false, "unknown" or
 * OS_NOT_SUPPORTED. The synchronous checks look at the transports of the active network on API 23+
 * and at legacy NetworkInfo below that. Separately, observe turns system network callbacks into a
 * conflated Flow of NetworkState, so init must run before collection starts.
 */
package com.brivalor.library.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.util.CarModeHelper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch

object NetworkStateManager {

    /**
     * Written only by init and release; readers take it as it is at call time.
     */
    var connectivityManager: ConnectivityManager? = null
        private set


    /**
     * Labels for connectionTypeName; cellular links use CellularInfo's labels instead of these.
     */
    object ConnectionTypeNames {
        const val WIFI = "WIFI"
        const val UNKNOWN = "unknown"
    }

    enum class NetworkState {
        Available, Unavailable, Losing, Lost
    }

    enum class RestrictBackgroundStatus {
        OS_NOT_SUPPORTED, RESTRICT_BACKGROUND_STATUS_DISABLED, RESTRICT_BACKGROUND_STATUS_WHITELISTED, RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    private const val TAG = "NetworkStateManager"

    /**
     * Wi-Fi is tested first, so on API 23+ an active network with a Wi-Fi transport gives "WIFI".
     * A cellular link may still give "unknown" if CellularInfo cannot read the type.
     */
    fun connectionTypeName(): String {
        if (isWifiConnected()) {
            return ConnectionTypeNames.WIFI
        }
        if (isMobileConnected()) {
            return CellularInfo.networkType()
        }
        return ConnectionTypeNames.UNKNOWN
    }

    fun restrictBackgroundStatus(): RestrictBackgroundStatus {
        val status = connectivityManager
        // The API is only read from level 24 on; any status value not matched below is also
        // reported as OS_NOT_SUPPORTED.
        if (Build.VERSION.SDK_INT >= 24 && status != null) {
            return when (status.restrictBackgroundStatus) {
                ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED -> RestrictBackgroundStatus.RESTRICT_BACKGROUND_STATUS_DISABLED
                ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED -> RestrictBackgroundStatus.RESTRICT_BACKGROUND_STATUS_ENABLED
                ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> RestrictBackgroundStatus.RESTRICT_BACKGROUND_STATUS_WHITELISTED
                else -> RestrictBackgroundStatus.OS_NOT_SUPPORTED
            }
        }
        return RestrictBackgroundStatus.OS_NOT_SUPPORTED
    }

    fun init(context: Context) {
        // Replaces any manager stored earlier.
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun isMobileConnected(): Boolean {
        return (connectivityManager?.let {
            // On API 23+ only the active network counts, and a missing capability set returns
            // false. Below 23 the mobile network is checked whether or not it is the active one.
            if (Build.VERSION.SDK_INT >= 23) {
                return (it.getNetworkCapabilities(it.activeNetwork)
                    ?: return false).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
            val networkInfo = it.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            return networkInfo?.isConnected == true
        }) ?: false
    }

    fun isConnected(): Boolean {
        return (connectivityManager?.let {
            // Cellular, Wi-Fi and Ethernet always count; Bluetooth counts only while CarModeHelper
            // reports car mode, and any other transport gives false.
            if (Build.VERSION.SDK_INT >= 23) {
                val capability = it.getNetworkCapabilities(it.activeNetwork) ?: return false
                return capability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capability.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || (CarModeHelper.isCarMode && capability.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))

            } else {
                val networkInfo = it.activeNetworkInfo
                return networkInfo?.isConnected == true
            }
        }) ?: false
    }

    fun isNetworkAvailable(): Boolean = isConnected()

    /**
     * Same split as isMobileConnected: the active network's Wi-Fi transport on API 23+, otherwise
     * the TYPE_WIFI entry.
     */
    fun isWifiConnected(): Boolean {
        return (connectivityManager?.let {
            if (Build.VERSION.SDK_INT >= 23) {
                return (it.getNetworkCapabilities(it.activeNetwork)
                    ?: return false).hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            }
            val networkInfo = it.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            return networkInfo?.isConnected == true
        }) ?: false
    }

    /**
     * Each callback launches a coroutine to send its state, so the callback itself never waits on
     * a slow collector. conflate then keeps only the newest unread state.
     */
    fun observe(): Flow<NetworkState> {
        return callbackFlow {

            val callback = object : ConnectivityManager.NetworkCallback() {

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    KKDebug.info(TAG, "onAvailable")
                    launch {
                        send(NetworkState.Available)
                    }
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    KKDebug.info(TAG, "onLosing")
                    launch {
                        send(NetworkState.Losing)
                    }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    KKDebug.info(TAG, "onLost")
                    launch {
                        send(NetworkState.Lost)
                    }
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    KKDebug.info(TAG, "onUnavailable")
                    launch {
                        send(NetworkState.Unavailable)
                    }
                }

            }

            // The manager is captured when collection starts; if it is null, nothing is registered
            // and the flow emits nothing until it is cancelled.
            val manager = connectivityManager
            // API 24+ follows the system default network; older levels receive events for any
            // network matching a default-built request, which need not be the active one.
            if (Build.VERSION.SDK_INT >= 24) {
                manager?.registerDefaultNetworkCallback(callback)
            } else {
                val request = NetworkRequest.Builder().build()
                manager?.registerNetworkCallback(request, callback)
            }

            KKDebug.info(TAG, "register network callback")

            // Keeps the flow open until the collector cancels; the callback is then unregistered
            // through the manager it was registered with.
            awaitClose {
                manager?.unregisterNetworkCallback(callback)
                KKDebug.info(TAG, "unregister network callback")
            }

        }.conflate()
    }

    /**
     * After this, queries return their defaults, but flows already collecting keep their captured
     * manager and still unregister when closed.
     */
    fun release() {
        connectivityManager = null
    }

}

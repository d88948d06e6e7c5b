package com.brivalor.service.util

import android.content.Context
import androidx.car.app.connection.CarConnection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.brivalor.ui.KKApp
import app.audio2.AppType

class CarModeHelper {
    companion object {
        /**
         * Stays false until observeCarConnection has delivered a state.
         */
        private var connected = false

        /**
         * Checks whether the device is connected to an Android Auto.
         *
         * <p>This method will only work if [observeCarConnection] was previously called.
         *
         * @return `true` if connected to a car, `false` otherwise.
         */
        val isCarConnected: Boolean
            get() = connected

        /**
         * Checks whether the application was opened in car mode.
         *
         * @return `true` if opened in car mode, `false` otherwise.
         */
        val isCarMode: Boolean
            get() = KKApp.logoutReason == AppType.CAR

        val isAutomotive: Boolean
            get() = KKApp.logoutReason == AppType.AUTOMOTIVE || KKApp.logoutReason == AppType.AUTOMOTIVE_CAR

        val isAutomotiveCar: Boolean
            get() = KKApp.logoutReason == AppType.AUTOMOTIVE_CAR

        val isCarScreen: Boolean
            get() = KKApp.logoutReason == AppType.CAR_SCREEN

        /**
         * Plain AUTOMOTIVE does not count here; only AUTOMOTIVE_CAR does.
         */
        val isAnyCarMode: Boolean
            get() = isCarConnected || isCarMode || isAutomotiveCar || isCarScreen

        /**
         * A new app has heard no car connection yet.
         */
        fun reset() {
            connected = false
        }

        private fun onConnectionStateUpdated(connectionState: Int) {
            // Only projection counts as connected; any other connection type sets it false.
            connected = connectionState == CarConnection.CONNECTION_TYPE_PROJECTION
        }

        /**
         * Adds an observer to the car connection state.
         *
         * <p>This method needs to be called once for the observer to start listening to the connection
         * state.
         *
         * @param context        the context to observe the car connection.
         * @param lifecycleOwner the [LifecycleOwner] that should be observed.
         */
        fun observeCarConnection(context: Context, lifecycleOwner: LifecycleOwner) {
            // Every call adds another observer; updates stop once the lifecycle owner is
            // destroyed.
            val carConnection = CarConnection(context)
            carConnection.type.observe(
                lifecycleOwner,
                Observer { connectionState: Int ->
                    onConnectionStateUpdated(connectionState)
                })
        }
    }
}

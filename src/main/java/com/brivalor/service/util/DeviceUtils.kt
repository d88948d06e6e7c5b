package com.brivalor.service.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.brivalor.ui.KKApp

/**
 * What the device can do for video.
 */
object DeviceUtils {
    /**
     * A 360° video turns with the device, which needs a gyroscope.
     */
    @JvmStatic
    fun isVrUnsupported(): Boolean {
        val sensorManager = KKApp.appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        return sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null
    }
}

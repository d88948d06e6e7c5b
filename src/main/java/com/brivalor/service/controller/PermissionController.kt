/*
 * Checks and requests Android runtime permissions, choosing the set from the SDK level,
 * KKApp.logoutReason and whether the device has telephony. Requests go through ActivityCompat with
 * a RequestCode ordinal as the request code, and the ListCallback passed in is kept as
 * pendingListener. The hosting activity must forward its result to onRequestPermissionsResult,
 * which calls onLoading when everything was granted and onListUpdated with the refused permissions
 * otherwise. The WithDialog requests first ask Android whether a rationale is due, and if so show
 * a dialog leading to the app's settings page instead of asking again.
 */
package com.brivalor.service.controller

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.audio2.AppType
import app.playback.listener.ListCallback
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp

object PermissionController {

    const val RECORD_AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO
    const val READ_PHONE_STATE_PERMISSION = Manifest.permission.READ_PHONE_STATE

    /**
     * Each ordinal is the Android request code, so DEFAULT is 0 and NOTIFICATION is 5. Reordering
     * the entries changes the codes that onRequestPermissionsResult compares against.
     */
    enum class RequestCode {
        DEFAULT,
        RECORD_AUDIO,
        CAMERA,
        READ_PHONE_STATE,
        BLUETOOTH,
        NOTIFICATION
    }

    /**
     * Only one listener is held. Each new request replaces it, and it stays set after a result has
     * been delivered.
     */
    private var pendingListener: ListCallback? = null
    /**
     * Kept only in memory, so the notification prompt is tried at most once per process. It is set
     * even when the request was skipped.
     */
    private var notificationRequested = false

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private val NOTIFICATION_PERMISSIONS = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * The permission arrays named NO_PERMISSIONS are empty. hasAllPermissions and
     * shouldShowRationale both return true for them, and requestPermissions reports them as
     * granted at once.
     */
    private val NO_PERMISSIONS =
        arrayOf<String>()
    private val NO_PERMISSIONS_ALT = arrayOf<String>()
    private val NO_PERMISSIONS_OTHER = arrayOf<String>()
    /**
     * A getter rather than a stored value, so the phone arrays declared below are read at call
     * time, after the object has finished initialising. On Q and later it asks for
     * READ_PHONE_NUMBERS in place of READ_PHONE_STATE.
     */
    private val networkPermissions: Array<String>
        get() {
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                PHONE_PERMISSIONS_Q
            } else {
                LEGACY_PHONE_PERMISSIONS
            }
        }
    private val LEGACY_PHONE_PERMISSIONS = arrayOf(
        Manifest.permission.CHANGE_NETWORK_STATE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.GET_ACCOUNTS
    )
    @RequiresApi(android.os.Build.VERSION_CODES.O)
    private val PHONE_PERMISSIONS_Q = arrayOf(
        Manifest.permission.CHANGE_NETWORK_STATE,
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.GET_ACCOUNTS
    )

    private val CAMERA_PERMISSION = arrayOf(Manifest.permission.CAMERA)


    @RequiresApi(android.os.Build.VERSION_CODES.S)
    private val BLUETOOTH_PERMISSIONS = arrayOf(
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN
    )

    /**
     * There are three outcomes. If everything is granted, onLoading runs at once. If a rationale
     * is due, the settings dialog is queued and onListUpdated gets every permission passed in, not
     * just the missing ones. Otherwise, the system request is made and the result arrives later
     * through onRequestPermissionsResult.
     */
    private fun requestWithRationale(
        activity: Activity,
        permissions: Array<String>,
        requestCode: RequestCode,
        title: String,
        message: String,
        listener: ListCallback
    ) {
        if (hasAllPermissions(activity, permissions)) {
            // already granted
            listener.onLoading()
        } else if (shouldShowRationale(activity, permissions)) {
            // rational - show warning dialog
            showRationaleDialog(title, message) {
                openSettingsPage(activity)
            }
            listener.onListUpdated(ArrayList(permissions.asList()))
        } else {
            // first request of deny forever - request
            pendingListener = listener
            ActivityCompat.requestPermissions(activity, permissions, requestCode.ordinal)
        }
    }

    /**
     * Returns true only when every permission wants a rationale, so a single permission that
     * doesn't sends requestWithRationale to the system request.
     */
    private fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean {
        permissions.forEach {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, it)) return false
        }
        return true
    }

    private fun showRationaleDialog(title: String, message: String, onAccept: () -> Unit) {
        KKApp.dialogQueue.addDialog(
            DialogFactory.createPermissionDeniedDialog(
                title,
                message,
                object : DialogManager.ClickCallback() {
                    // onAccept runs for whatever position the dialog reports, without checking
                    // which button was clicked.
                    override fun onClicked(context: Context, di: DialogInterface?, position: Int) {
                        onAccept.invoke()
                    }
                }
            )
        )
    }

    /**
     * Tells that a permission was refused, with a way to the app's settings page to allow it.
     */
    fun showDeniedDialog(title: String, message: String, activity: Activity) {
        showRationaleDialog(title, message) {
            openSettingsPage(activity)
        }
    }

    private fun openSettingsPage(activity: Activity) {
        // Opens this app's own details page, built from the package name of KKApp.get().
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${KKApp.get().packageName}")
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The new-task flag replaces any other flags already on the intent.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    fun hasBluetoothPermission(context: Context): Boolean {
        // Below Android S the Bluetooth runtime permissions are not checked, so this reports them
        // as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        } else {
            return hasAllPermissions(context, BLUETOOTH_PERMISSIONS)
        }
    }

    fun hasRequiredPermissions(context: Context): Boolean {
        // The checks run in order, and the first matching branch wins. AppType.MINIMAL has its own
        // branch here, while shouldShowRationaleForRequired and requestRequiredPermissions send it
        // on to the telephony check.
        return when {
            KKApp.logoutReason == AppType.MINIMAL -> {
                hasAllPermissions(context, NO_PERMISSIONS_ALT)
            }
            KKApp.logoutReason == AppType.LIMITED || KKApp.logoutReason == AppType.RESTRICTED || KKApp.logoutReason == AppType.BASIC -> {
                hasAllPermissions(context, NO_PERMISSIONS_OTHER)
            }
            DeviceInfo2.hasTelephony(context) -> {
                hasAllPermissions(context, networkPermissions)
            }
            else -> {
                hasAllPermissions(context, NO_PERMISSIONS)
            }
        }
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true for an empty array and stops at the first permission that is not granted.
     */
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        permissions.forEach {
            if (!hasPermission(context, it)) {
                return false
            }
        }
        return true
    }

    fun shouldShowRationaleForRequired(activity: Activity): Boolean {
        return if (KKApp.logoutReason == AppType.LIMITED || KKApp.logoutReason == AppType.RESTRICTED || KKApp.logoutReason == AppType.BASIC) {
            shouldShowRationale(activity, NO_PERMISSIONS_OTHER)
        } else if (DeviceInfo2.hasTelephony(activity)) {
            shouldShowRationale(activity, networkPermissions)
        } else {
            shouldShowRationale(activity, NO_PERMISSIONS)
        }
    }

    fun getBluetoothPermissions(): Array<out String> = BLUETOOTH_PERMISSIONS

    fun onRequestPermissionsResult(
        context: Context,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        runnable: Runnable?
    ) {
        // permissions and grantResults are read in parallel by index. An empty grantResults means
        // the request was cancelled, which is reported as denied.
        val denyList = ArrayList<String>()
        // Example: permissions [A, B] with grantResults [GRANTED, DENIED] gives a denyList of [B],
        // so onListUpdated receives [B].
        for (index in grantResults.indices) {
            val result = grantResults[index]
            if (result != PackageManager.PERMISSION_GRANTED) {
                denyList.add(permissions[index])
            }
        }
        // An empty grantResults also leaves denyList empty, so the listener receives an empty list
        // on the denied path.
        if (denyList.isEmpty() && grantResults.isNotEmpty()) {
            KKDebug.info("PermissionController notifyListener onGranted.")
            pendingListener?.onLoading()
        } else {
            KKDebug.info("PermissionController notifyListener onDenied.")
            // The reminder dialog appears only for the DEFAULT request code (0, from
            // requestRequiredPermissions) and only when a runnable was given. The runnable runs
            // when the dialog is clicked.
            if (null != runnable && requestCode == RequestCode.DEFAULT.ordinal) {
                KKApp.dialogQueue.addDialog(
                    DialogFactory.createPermissionDeniedDialog(
                        KKApp.get().getString(R.string.brivalor_reminder),
                        context.getString(R.string.alert_permission_denied_message),
                        object : DialogManager.ClickCallback() {
                            override fun onClicked(
                                context: Context,
                                dialog: DialogInterface?,
                                which: Int
                            ) {
                                runnable.run()
                            }
                        })
                )
            }
            // The listener is told about the denial whether or not the dialog was shown.
            pendingListener?.onListUpdated(denyList)
        }
    }

    fun requestBluetoothPermission(activity: Activity, listener: ListCallback?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A plain request with no rationale dialog, unlike requestNearbyDevicesPermission.
            requestPermissions(activity, BLUETOOTH_PERMISSIONS, RequestCode.BLUETOOTH.ordinal, listener)
        } else {
            // Below S there is nothing to ask for, so the listener is treated as granted right
            // away.
            listener?.onLoading()
        }
    }

    fun requestNearbyDevicesPermission(activity: Activity, listener: ListCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestWithRationale(
                activity,
                BLUETOOTH_PERMISSIONS,
                RequestCode.BLUETOOTH,
                KKApp.get().getString(R.string.alert_nearby_devices_permission_denied_title),
                KKApp.get().getString(R.string.alert_nearby_devices_permission_denied_message),
                listener
            )
        } else {
            listener.onLoading()
        }
    }

    fun requestCameraWithDialog(activity: Activity, dialogTitle: String, dialogMessage: String, listener: ListCallback) {
        requestWithRationale(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            RequestCode.CAMERA,
            dialogTitle,
            dialogMessage,
            listener
        )
    }

    /**
     * Requests only the camera and skips the rationale check.
     */
    fun requestCamera(activity: Activity, listener: ListCallback?) =
        requestPermissions(activity, CAMERA_PERMISSION, RequestCode.CAMERA.ordinal, listener)

    fun requestRequiredPermissions(activity: Activity, listener: ListCallback?) {
        val permissions = when {
            KKApp.logoutReason == AppType.LIMITED || KKApp.logoutReason == AppType.RESTRICTED || KKApp.logoutReason == AppType.BASIC -> {
                NO_PERMISSIONS_OTHER
            }
            DeviceInfo2.hasTelephony(activity) -> {
                networkPermissions
            }
            else -> {
                NO_PERMISSIONS
            }
        }
        // Uses the DEFAULT code so that a denial can show the reminder dialog in
        // onRequestPermissionsResult.
        requestPermissions(activity, permissions, RequestCode.DEFAULT.ordinal, listener)
    }

    fun requestPhoneStatePermission(activity: Activity, listener: ListCallback) {
        // Below S this reports granted without checking READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestWithRationale(
                activity,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                RequestCode.READ_PHONE_STATE,
                activity.getString(R.string.alert_phone_state_permission_denied_title),
                activity.getString(R.string.alert_phone_state_permission_denied_message),
                listener
            )
        } else {
            listener.onLoading()
        }
    }

    fun requestNotificationPermission(activity: Activity, listener: ListCallback?) {
        // Android 13 (TIRAMISU) added the notification permission. On older versions, or after the
        // first attempt, the listener is simply treated as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notificationRequested) {
            requestPermissions(
                activity,
                NOTIFICATION_PERMISSIONS,
                RequestCode.NOTIFICATION.ordinal,
                listener
            )
        } else {
            listener?.onLoading()
        }
        notificationRequested = true
    }

    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        requestCode: Int,
        listener: ListCallback?
    ) {
        // The listener is stored even when nothing needs asking, so it also gets the next
        // forwarded result.
        pendingListener = listener
        val list = ArrayList<String>()
        // Only permissions not yet granted go to the system dialog. Example: with CAMERA already
        // held, a request for CAMERA alone calls onLoading and asks nothing.
        for (permission in permissions) {
            if (!hasPermission(activity, permission)) {
                KKDebug.info("PermissionController requestPermission: $permission")
                list.add(permission)
            }
        }
        if (list.isEmpty()) {
            listener?.onLoading()
        } else {
            ActivityCompat.requestPermissions(activity, list.toTypedArray(), requestCode)
        }
    }

    /**
     * The live screen's permission: the phone's call state, so a call pauses the video.
     */
    fun requestPermissions(activity: Activity, listener: ListCallback) {
        // Uses the READ_PHONE_STATE code and has no rationale dialog, unlike
        // requestPhoneStatePermission.
        requestPermissions(activity, arrayOf(READ_PHONE_STATE_PERMISSION), RequestCode.READ_PHONE_STATE.ordinal, listener)
    }

    fun requestRecordAudioWithDialog(activity: Activity, dialogTitle: String, dialogMessage: String, listener: ListCallback) {
        // The rationale dialog here uses the caller's own title and message instead of string
        // resources.
        requestWithRationale(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            RequestCode.RECORD_AUDIO,
            dialogTitle,
            dialogMessage,
            listener
        )
    }
}

/*
 * Uploads a user-chosen image as a photo, with a timed progress notification and toast feedback.
 * startUpload registers an event listener on the channel controller, sets uploading, and decodes
 * and downscales the bitmap on the IO dispatcher. It then JPEG-encodes the image and sends it with
 * PhotoUploadRequest. Progress shows 30, then a runnable adds 5 each second until 80; request
 * success jumps to 80, and the success notification appears when onNetworkRestored fires during an
 * upload. Every failure path goes through onUploadFailed, and all notifications share id 2 on
 * channel "2".
 */
package com.brivalor.service.controller

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log

import androidx.core.app.NotificationCompat

import com.brivalor.api.implementation.lanrivex.PhotoUploadRequest
import com.brivalor.kt.extensions.toPendingIntentFlags
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import com.brivalor.ui.customUI.CenteredToast
import com.brivalor.ui.util.NotificationHelper

import java.io.ByteArrayOutputStream

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.playback.listener.AppEventAdapter

object UploadPhotoController : KoinComponent {

    /**
     * True from startUpload until success or failure clears it; it keeps the success or failure
     * notification to one per upload.
     */
    var uploading = false

    private val lanriVexController by inject<UserInfo>()

    /**
     * Last progress value shown; showProgressNotification writes it and the runnable reads it, so
     * each upload restarts from 30.
     */
    private var progress = 0

    private val handler = Handler(Looper.getMainLooper())
    private val notificationManager = KKApp.appContext.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    // Advances the progress notification by 5 every second until it reaches 80.
    private val progressRunnable = object : Runnable {
        override fun run() {
            // Trace: after 30 the ticks show 35, 40, … 80, which is ten ticks; at 80 the runnable
            // stops rescheduling itself.
            if (progress < 80) {
                progress += 5
                showProgressNotification(progress)
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Listener events that end an upload: onNetworkRestored counts as success; onRefreshToken,
     * onChannelJoined and onMemberLoaded count as failure.
     */
    private val uploadListener = object : AppEventAdapter() {
        override fun onRefreshToken() {
            onUploadFailed()
            CenteredToast.showTextToast(
                KKApp.appContext,
                KKApp.appContext.getString(
                    R.string.photo_upload_failed
                ), 1000
            )
        }

        override fun onNetworkRestored() {
            // Events that arrive while no upload is running show nothing.
            if (!uploading) return
            showSuccessNotification()
            uploading = false
            CenteredToast.showTextToast(
                KKApp.appContext,
                KKApp.appContext.getString(
                    R.string.photo_upload_success
                ), 1000
            )
        }

        override fun onChannelJoined(channelId: String?) {
            onUploadFailed()
        }

        override fun onMemberLoaded(memberId: Long) {
            onUploadFailed()
        }
    }

    private fun onUploadFailed() {
        // The ticker is removed first so that no later progress post overwrites the failure
        // notification, which uses the same id.
        handler.removeCallbacks(progressRunnable)
        // Cancels requests started with this same object, the object that uploadBitmap passes to
        // startWithUser.
        KKApp.apiFacade.cancelAll(this)
        // If several failure events arrive, only the first shows the notification, because it
        // clears the flag.
        if (uploading) {
            showFailureNotification()
            uploading = false
        }
    }

    private fun showFailureNotification() {
        val context = KKApp.appContext
        // setAutoCancel(false) keeps the notification after a tap; the tap opens this app's
        // activity for the show_home action.
        val builder = NotificationCompat.Builder(context, "2")
        builder
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.photo_upload_failed))
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    Intent("com.brivalor.widget.show_home").setPackage(context.packageName),
                    PendingIntent.FLAG_CANCEL_CURRENT.toPendingIntentFlags()
                )
            )
            .setAutoCancel(false)
            .setSmallIcon(R.drawable.ic_upload_failed)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_upload_failed))
        // Id 2 is shared with the progress and success notifications, so each replaces the last.
        NotificationHelper.notifyRotating(context, notificationManager, 2, builder.build())
    }

    private fun showProgressNotification(value: Int) {
        progress = value
        val context = KKApp.appContext
        val builder = NotificationCompat.Builder(context, "2")
        builder
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText("$value / 100")
            .setSmallIcon(R.drawable.ic_uploading)
            .setProgress(100, value, false)
        NotificationHelper.notifyRotating(context, notificationManager, 2, builder.build())
    }

    private fun showSuccessNotification() {
        val context = KKApp.appContext
        val builder = NotificationCompat.Builder(context, "2")
        builder
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.photo_upload_success))
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    Intent("com.brivalor.widget.show_home").setPackage(context.packageName),
                    PendingIntent.FLAG_CANCEL_CURRENT.toPendingIntentFlags()
                )
            )
            .setAutoCancel(false)
            .setSmallIcon(R.drawable.ic_upload_success)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_upload_success))
        NotificationHelper.notifyRotating(context, notificationManager, 2, builder.build())
    }

    fun startUpload(imageUri: Uri?) {
        KKApp.channelController.addListener(uploadListener)

        // The flag is set before the coroutine, so every failure path inside it sees true and
        // shows the failure notification.
        uploading = true
        // Runs on Main so that notifications, toasts and handler posts happen on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            if (imageUri != null) {
                var bitmap: Bitmap?
                try {
                    // A decode exception is treated like a null bitmap and takes the failure
                    // branch.
                    bitmap = decodeBitmapSuspend(imageUri)
                } catch (e: Exception) {
                    bitmap = null
                }
                if (bitmap != null) {
                    showProgressNotification(30)
                    uploadBitmap(bitmap)

                    // The ticker begins 2 seconds after the 30 notification.
                    handler.postDelayed(progressRunnable, 2000)
                } else {
                    onUploadFailed()
                    CenteredToast.showResourceToast(
                        KKApp.appContext, R.string.photo_upload_failed, 1000
                    )
                }
            } else {
                // A null Uri fails at once, with the same notification and toast.
                onUploadFailed()
                CenteredToast.showResourceToast(
                    KKApp.appContext, R.string.photo_upload_failed, 1000
                )
            }
        }
    }

    // Loads the image and scales it down so that neither side exceeds 1024 px.
    private suspend fun decodeBitmapSuspend(imageUri: Uri) = suspendCoroutine<Bitmap?> { continuation ->
        GlobalScope.launch(Dispatchers.IO) {
            // suspendCoroutine is resumed exactly once, with the bitmap or with the exception,
            // from the IO coroutine.
            try {
                var bitmap = MediaStore.Images.Media.getBitmap(
                    KKApp.appContext.contentResolver,
                    imageUri
                )
                // If getBitmap returns null, the 1×1 fallback skips scaling and the result is
                // null.
                val height = bitmap?.height ?: 1
                val width = bitmap?.width ?: 1
                if (height > 1024 || width > 1024) {
                    // The longer side is scaled to 1024; for example, height 3000 and width 2000
                    // give scale 1024/3000 ≈ 0.341, so the result is about 683×1024. Equal sides
                    // take the width branch with the same result.
                    val scale = if (height > width) {
                        1024f / height
                    } else {
                        1024f / width
                    }
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    bitmap = bitmap?.let { Bitmap.createBitmap(it, 0, 0, width, height, matrix, true) }
                }
                continuation.resume(bitmap)
            } catch (e: Exception) {
                KKDebug.error(Log.getStackTraceString(e))
                // The exception reaches the try/catch in startUpload, which turns it into a
                // failure.
                continuation.resumeWithException(e)
            }
        }
    }

    private fun uploadBitmap(bitmap: Bitmap) {
        val baos = ByteArrayOutputStream()
        // Quality 100 JPEG; the whole encoded image is held in memory as a byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageBytes = baos.toByteArray()
        // The request is built with msno from the injected UserInfo.
        PhotoUploadRequest(lanriVexController.msno)
            .setImageData(imageBytes)
            .setSuccessListener { result -> onUploadSuccess(result) }
            .setErrorListener { code, message -> onUploadError(code, message) }
            .startWithUser(this)
    }

    private fun onUploadSuccess(result: PhotoUploadRequest.PhotoUploadResult) {
        // The ticker stops before 80 is shown, so a pending tick cannot follow it.
        handler.removeCallbacks(progressRunnable)
        showProgressNotification(80)

        // No success notification here; it comes from onNetworkRestored in uploadListener.
        result.user.statusText = KKApp.appContext.getString(R.string.photo_upload_success)
        KKApp.channelController.sendMyBoxMessage(result.user)
    }

    private fun onUploadError(code: Int, message: String?) {
        // Uses the same failure path as the listener events, then shows the failure toast.
        onUploadFailed()

        CenteredToast.showTextToast(
            KKApp.appContext,
            KKApp.appContext.getString(R.string.photo_upload_failed),
            1000
        )
    }

}

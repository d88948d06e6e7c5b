/*
 * Builds two fixed reminder dialogs from string resources, each created with its own resource id,
 * and hands them to KKApp.dialogQueue instead of showing them directly. The Wi-Fi reminder's
 * positive button starts an activity from an intent obtained from KKApp, and the low-storage
 * reminder's positive button runs the caller's action; both negative buttons pass no listener.
 */
package com.brivalor.library.dialog

import android.content.Context
import android.content.DialogInterface
import com.brivalor.ui.KKApp

object ReminderDialogs {

    fun showWifiDownloadReminder() {
        val dialog = DialogBuilder.AlertBuilder(com.brivalor.service.R.id.notification_only_wifi_download)
            .setTitle(KKApp.instance.getString(com.brivalor.service.R.string.brivalor_reminder))
            .setMessage(KKApp.instance.getString(com.brivalor.service.R.string.only_wifi_download))
            .setPositiveButton(KKApp.instance.getString(com.brivalor.service.R.string.setting), WifiSettingsClickListener())
            .setNegativeButton(KKApp.instance.getString(com.brivalor.service.R.string.close), null)
            .build()
        KKApp.dialogQueue.addDialog(dialog)
    }

    /**
     * action is not run here; it runs only from the positive button's click listener.
     */
    fun showLowStorageReminder(action: () -> Unit) {
        val dialog = DialogBuilder.AlertBuilder(com.brivalor.service.R.id.notification_low_device_space)
            .setTitle(KKApp.instance.getString(com.brivalor.service.R.string.brivalor_reminder))
            .setMessage(KKApp.instance.getString(com.brivalor.service.R.string.device_storage_is_not_enough_title))
            .setPositiveButton(KKApp.instance.getString(com.brivalor.service.R.string.device_storage_is_not_enough_yes), LowStorageClickListener(action))
            .setNegativeButton(KKApp.instance.getString(com.brivalor.service.R.string.device_storage_is_not_enough_cancel), null)
            .build()
        KKApp.dialogQueue.addDialog(dialog)
    }

    private class WifiSettingsClickListener : DialogManager.ClickCallback() {

        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
            // When KKApp returns no intent, the click starts nothing.
            val intent = KKApp.getPendingIntent(0)
            if (intent != null) {
                context.startActivity(intent)
            }
        }

    }

    /**
     * Holds the caller's lambda and runs it on the positive click, ignoring the context, dialog
     * and button index passed in.
     */
    private class LowStorageClickListener(private val action: () -> Unit) : DialogManager.ClickCallback() {

        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
            action.invoke()
        }

    }

}

package com.brivalor.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.ApiUrlProvider

/**
 * Shares a message and its link as plain text through the system chooser; the link goes on the
 * line after the message.
 */
object ShareUtils {

    @JvmStatic
    fun shareText(context: Context, text: String?, url: String?) {
        shareTextWithFlag(context, text, url, true)
    }

    /** newTask starts the chooser in a new task, as a context that is not an activity needs. */
    @JvmStatic
    fun shareTextWithFlag(context: Context, text: String?, url: String?, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getModifiedShareMessage(text, url))
        val chooser = Intent.createChooser(intent, null)
        if (newTask) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }

    /**
     * Shares the link of a fan club post (of the club clubId) on the club's web site, from the
     * screen activity.
     */
    @JvmStatic
    fun shareClub(context: Context, activity: Activity?, clubId: String, postId: String) {
        val url = "${ApiUrlProvider.urlFor(ApiService.KFC_WEB)}/club/$clubId/post/$postId"
        shareTextWithFlag(context, url, null, activity == null)
    }

    @JvmStatic
    fun shareToActivity(activity: Activity?, text: String?, url: String?) {
        activity?.let { shareTextWithFlag(it, text, url, false) }
    }
}

/** The message with its link on the line after it; without a link, the message alone. */
fun getModifiedShareMessage(message: String?, url: String?): String =
    if (url.isNullOrEmpty()) message.orEmpty() else "$message\n$url"

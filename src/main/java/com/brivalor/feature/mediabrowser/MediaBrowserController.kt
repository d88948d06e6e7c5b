/*
 * Holds one process-wide MediaBrowserCompat connection to BRIVALORService and fans its results out
 * to registered BrowserListener objects. start builds the browser and connects. onConnected
 * subscribes to the root id and calls onReady on the listeners. Children and search results reach
 * the same listener list. connect, subscribe and search do nothing until start has created a
 * browser, and subscribe and search also need it connected. The connecting flag keeps connect from
 * being called twice while a connection is pending.
 */
package com.brivalor.feature.mediabrowser

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService

object MediaBrowserController {

    const val TAG = "MediaBrowserController"

    /**
     * Null before start and after disconnect.
     */
    private var browser: MediaBrowserCompat? = null

    private val listeners = ArrayList<BrowserListener>()
    /**
     * True from a connect call until onConnected, onConnectionFailed or disconnect.
     */
    private var connecting = false

    private val childrenCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(
            parentId: String,
            items: MutableList<MediaBrowserCompat.MediaItem>
        ) {
            // Iterating over a copy lets a listener add or remove listeners from inside its
            // callback without a ConcurrentModificationException.
            listeners.toList().forEach { it.onChildrenLoaded(parentId, items) }
        }
    }


    /**
     * Disconnects and replaces any earlier browser and connects at once, setting connecting.
     */
    fun start(context: Context) {
        browser?.disconnect()
        browser = MediaBrowserCompat(
            context,
            ComponentName(context, BRIVALORService::class.java),
            object : MediaBrowserCompat.ConnectionCallback() {
                override fun onConnected() {
                    // Reads the field, so if start ran again this is the newer browser.
                    browser?.let { b ->
                        KKDebug.info(TAG, "onConnected : ${b.isConnected}")
                        if (b.isConnected) {
                            subscribe(b.root)
                        }
                    }
                    // Listeners get onReady even when isConnected was false. A failed connection
                    // clears the flag but notifies no one.
                    connecting = false
                    notifyReady()
                }

                override fun onConnectionFailed() {
                    KKDebug.info(TAG, "onConnectionFailed : ${browser?.isConnected}")
                    connecting = false
                }
            },
            null
        )
        connecting = true
        browser?.connect()
    }

    fun connect() {
        browser?.let {
            // A connected browser or one still connecting is left alone.
            if (!it.isConnected && !connecting) {
                connecting = true
                it.connect()
            }
        }
    }

    fun disconnect() {
        browser?.disconnect()
        connecting = false
        browser = null
    }

    fun subscribe(mediaId: String) {
        if (browser?.isConnected == true) {
            browser?.run {
                // Unsubscribing first drops any earlier subscription for this id before the
                // callback is registered again.
                unsubscribe(mediaId)
                subscribe(mediaId, childrenCallback)
            }
        }
    }

    fun search(query: String) {
        val b = browser
        // An empty query, no browser or a lost connection returns without any listener callback.
        if (query.isNotEmpty() && b != null && b.isConnected) {
            b.search(query, null, object : MediaBrowserCompat.SearchCallback() {
                override fun onSearchResult(
                    query: String,
                    extras: Bundle?,
                    items: MutableList<MediaBrowserCompat.MediaItem>
                ) {
                    listeners.toList().forEach { it.onSearchResult(query, items) }
                }
            })
        }
    }

    fun addListener(listener: BrowserListener) {
        // Adding a listener twice keeps a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: BrowserListener) {
        listeners.remove(listener)
    }

    private fun notifyReady() {
        listeners.toList().forEach {
            it.onReady()
        }
    }

    interface BrowserListener {
        /**
         * Optional, with an empty default.
         */
        fun onReady() {}
        fun onSearchResult(query: String, items: MutableList<MediaBrowserCompat.MediaItem>)
        fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>)
    }
}

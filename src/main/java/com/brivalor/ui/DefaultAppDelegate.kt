/*
 * Default delegate: init ignores its context, and each createClient call builds a new client.
 */
package com.brivalor.ui

import android.content.Context
import network.SSLHandshakeInterceptor
import okhttp3.OkHttpClient

class DefaultAppDelegate : BRIVALORApp.KKAppDelegate {

    override fun init(context: Context?) = Unit

    /**
     * Every request passes through SSLHandshakeInterceptor.
     */
    override fun createClient(): OkHttpClient {
        // Interceptor added with addInterceptor, so it runs once per call.
        return OkHttpClient.Builder().addInterceptor(SSLHandshakeInterceptor()).build()
    }
}

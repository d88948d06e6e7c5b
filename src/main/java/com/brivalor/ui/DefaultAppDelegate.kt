package com.brivalor.ui

import android.content.Context
import network.SslHandshakeInterceptor
import okhttp3.OkHttpClient

class DefaultAppDelegate : BRIVALORApp.KKAppDelegate {

    /**
     * Nothing to set up.
     */
    override fun init(context: Context?) = Unit

    /**
     * Every request passes through SslHandshakeInterceptor.
     */
    override fun createClient(): OkHttpClient {
        return OkHttpClient.Builder().addInterceptor(SslHandshakeInterceptor()).build()
    }
}

package com.brivalor.kt.extensions

import annotations.remote.CipherType
import annotations.remote.RequestPolicy
import annotations.remote.Required
import annotations.remote.Scope
import com.brivalor.repository.remote.util.ParameterPlacement
import okhttp3.Request
import okio.Buffer
import retrofit2.Invocation
import java.lang.reflect.Method

/**
 * What the annotations of the Retrofit method behind a request say about it, for the interceptors
 * of ServiceFactory.
 */
private fun Request.serviceMethod(): Method? = tag(Invocation::class.java)?.method()

/**
 * The @CipherType of the method, or -1 (no cipher) without one.
 */
fun Request.endpointId(): Int = serviceMethod()?.getAnnotation(CipherType::class.java)?.cipherType ?: -1

/**
 * Where the shared client parameters go: @RequestPolicy, or the query without one.
 */
fun Request.parameterPlacementOf(): ParameterPlacement =
    serviceMethod()?.getAnnotation(RequestPolicy::class.java)?.policy ?: ParameterPlacement.QUERY_PARAMETER

/**
 * True unless the method is marked @Required(isRequired = false): it needs a login and sends the
 * session id.
 */
fun Request.isOnlineRequired(): Boolean = serviceMethod()?.getAnnotation(Required::class.java)?.isRequired ?: true

/**
 * True for the methods, or interfaces, marked @Scope: their traffic is logged to logcat.
 */
fun Request.isDebugRequest(): Boolean = serviceMethod()?.let {
    it.isAnnotationPresent(Scope::class.java) || it.declaringClass.isAnnotationPresent(Scope::class.java)
} ?: false

/**
 * "Interface.method" of the request, or its URL when it does not come from a Retrofit interface.
 */
fun Request.requestLabel(): String = serviceMethod()?.let { "${it.declaringClass.simpleName}.${it.name}" } ?: url().toString()

/**
 * The body as text; empty without one.
 */
fun Request.requestBodyOf(): String = body()?.let { body -> Buffer().also { body.writeTo(it) }.readUtf8() } ?: ""

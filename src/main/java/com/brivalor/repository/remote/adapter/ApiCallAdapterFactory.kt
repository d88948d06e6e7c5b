package com.brivalor.repository.remote.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the Retrofit interfaces return Flow<T>: each collection runs the call once, off the main
 * thread, and emits its body. A failure (an ApiException from the interceptors) reaches the
 * collector.
 */
class ApiCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) {
            return null
        }
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Flow<Any?>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Flow<Any?> =
                flow { emit(call.clone().execute().body()) }.flowOn(Dispatchers.IO)
        }
    }

    companion object {
        @JvmStatic
        fun create(): ApiCallAdapterFactory = ApiCallAdapterFactory()
    }
}

package com.brivalor.repository.remote.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the Retrofit interfaces return Flow<T>: each collection runs the call once, off the main
 * thread, and emits its body (or the whole Response, where the interface asks for it). A failure (an ApiException from the interceptors) reaches the
 * collector.
 */
class ApiCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) {
            return null
        }
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        // Flow<Response<T>> emits the whole response (status, headers and the body decoded as T).
        val isResponse = getRawType(bodyType) == Response::class.java
        return object : CallAdapter<Any, Flow<Any?>> {
            override fun responseType(): Type =
                if (isResponse) getParameterUpperBound(0, bodyType as ParameterizedType) else bodyType

            override fun adapt(call: Call<Any>): Flow<Any?> = flow {
                val response = call.clone().execute()
                emit(if (isResponse) response else response.body())
            }.flowOn(Dispatchers.IO)
        }
    }

    companion object {
        @JvmStatic
        fun create(): ApiCallAdapterFactory = ApiCallAdapterFactory()
    }
}

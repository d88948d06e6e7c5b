/*
 * Abstract ViewModel that caches an Msno and exposes it through msnoFlow, fetching it from
 * ContentUseCase.findSettings with sourceKey and sourceId when no usable value is cached.
 */
package com.brivalor.mylibrary.view.viewmodel

import androidx.lifecycle.ViewModel
import app.media.Msno
import com.brivalor.domain.usecase.ContentUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

abstract class MsnoViewModel(
    protected val encryptDecryptUseCase: ContentUseCase,
    val sourceId: Long? = null,
    val sourceKey: String? = null,
) : ViewModel() {
    lateinit var msno: Msno
    val msnoFlow: Flow<Msno>
        get() = if (isMsnoInitialized() && msno.encryptedMsno != "" && msno.decryptedMsno != -1L) {
            flowOf(msno)
        } else {
            // onEach stores every emitted value, so later reads can use the cache.
            encryptDecryptUseCase.findSettings(sourceKey, sourceId).onEach {
                msno = it
            }
        }

    fun isMsnoInitialized(): Boolean {
        return ::msno.isInitialized
    }
}

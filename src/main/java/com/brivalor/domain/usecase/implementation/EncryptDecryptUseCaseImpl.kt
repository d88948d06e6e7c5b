/*
 * Hands session storage and id-to-text lookups to SessionRepository, and builds an Msno pair when
 * one of its two values may be missing. findSettings either wraps both given values or, inside a
 * cold flow, looks up the missing value through observeCount or observeTitle, and then saves each
 * pair it emits. getStringById and observeTitle turn their numeric ids into strings and go through
 * observeText to the repository.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.repository.SessionRepository
import com.brivalor.domain.usecase.ContentUseCase
import app.audio2.TrackingKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import app.media.Msno

internal class EncryptDecryptUseCaseImpl(private val encryptDecryptRepository: SessionRepository) : ContentUseCase {

    override fun getSettings(): Msno {
        return encryptDecryptRepository.getSession()
    }

    override fun saveSettings(msno: Msno) {
        encryptDecryptRepository.saveSession(msno)
    }

    // Looks up whichever half of the msno pair is missing, then stores the result.
    override fun findSettings(encryptedMsno: String?, decryptedMsno: Long?): Flow<Msno> {
        // When both values are given, no lookup runs, but the pair still goes through onEach and
        // is saved.
        return (if (encryptedMsno != null && decryptedMsno != null) {
            flowOf(Msno(decryptedMsno, encryptedMsno))
        } else {
            // The lookups are cold: they run only when the caller collects the flow, and each
            // collection repeats them.
            flow {
                // firstOrNull takes only the first value and stops collecting the repository flow;
                // if it emits nothing, the result is -1L.
                val decrypted: Long = decryptedMsno ?: (observeCount(encryptedMsno ?: "", TrackingKey.MSNO).firstOrNull() ?: -1L)
                // The lookup here uses the decryptedMsno argument, not the value found above, so
                // when both inputs are null both lookups run on their fallbacks.
                val encrypted: String = encryptedMsno ?: (observeTitle(decryptedMsno ?: -1L, TrackingKey.MSNO).firstOrNull() ?: "")
                emit(Msno(decrypted, encrypted))
            }
        }).onEach { settings ->
            encryptDecryptRepository.saveSession(settings)
        }
    }

    override fun observeText(id: String, type: TrackingKey): Flow<String> {
        return encryptDecryptRepository.observeTitle(id, type)
    }

    override fun getStringById(id: Int, type: TrackingKey): Flow<String> {
        return observeText(id.toString(), type)
    }

    override fun observeCount(id: String, type: TrackingKey): Flow<Long> {
        return encryptDecryptRepository.observeCount(id, type)
    }

    override fun observeTitle(id: Long, type: TrackingKey): Flow<String> {
        return observeText(id.toString(), type)
    }
}

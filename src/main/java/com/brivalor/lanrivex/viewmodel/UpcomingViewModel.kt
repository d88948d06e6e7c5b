/*
 * Exposes loading, error and program-list state by collecting one of two use-case flows into
 * LiveData. Each fetch launches a coroutine that first cancels and awaits the previous collector,
 * so one collector feeds these values at a time. Within a run, onStart raises loading, catch flags
 * an error, and onCompletion clears loading.
 */
package com.brivalor.lanrivex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.LanriVexItem
import com.brivalor.domain.usecase.TrackFavoriteUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class UpcomingViewModel(private val upcomingUseCase: TrackFavoriteUseCase) : ViewModel() {
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = mutableError

    private val mutablePrograms = MutableLiveData<List<LanriVexItem>>()
    val programs: LiveData<List<LanriVexItem>> = mutablePrograms

    /**
     * Latest launched collector; it is read into a local before reassignment so the new coroutine
     * can cancel the old one.
     */
    private var fetchJob: Job? = null

    /**
     * viewModelScope runs on the main dispatcher, so LiveData values are set directly. Each call
     * replaces the previous collector, and both fetch methods write the same programs.
     */
    fun fetchGlobalUpcomingPrograms() {
        val previous = fetchJob
        fetchJob = viewModelScope.launch {
            // Joining first lets the old collector's onCompletion set loading false before this
            // one's onStart sets it true, so loading is not left false.
            previous?.cancelAndJoin()
            upcomingUseCase.observeFavoriteGenres()
                .onStart { mutableLoading.value = true }
                .catch { mutableError.value = true }
                .onCompletion { mutableLoading.value = false }
                .collect { mutablePrograms.value = it }
        }
    }

    fun fetchLocalUpcomingPrograms() {
        val previous = fetchJob
        fetchJob = viewModelScope.launch {
            previous?.cancelAndJoin()
            // Same pipeline as the global fetch, fed by history.
            upcomingUseCase.observeHistory()
                .onStart { mutableLoading.value = true }
                .catch { mutableError.value = true }
                .onCompletion { mutableLoading.value = false }
                .collect { mutablePrograms.value = it }
        }
    }
}

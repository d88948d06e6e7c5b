package com.brivalor.ui

/**
 * The state of a screen that loads its content for a logged-in user.
 */
sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    object Content : UiState()
    object LoginRequired : UiState()
}

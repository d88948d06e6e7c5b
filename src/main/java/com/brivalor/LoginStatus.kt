package com.brivalor

/**
 * Login state shared by the presenters that PresenterFactory builds for the Tell-us flow. It
 * starts logged in; logout() marks it logged out.
 */
class LoginStatus {
    var isLoggedIn: Boolean = true
        private set

    fun logout() {
        isLoggedIn = false
    }
}

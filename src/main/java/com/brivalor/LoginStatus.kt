package com.brivalor

/**
 * State of the Tell-us customization, shared by the sign-up screen and the Tell-us presenters
 * that PresenterFactory builds. After sign-up the customization is pending; it ends when the user
 * skips it or when the Tell-us flow leaves it (logout()).
 */
class LoginStatus {
    private var customizationPending: Boolean = true

    fun shouldShowCustomization(): Boolean = customizationPending

    fun onCustomizationSkipped() {
        customizationPending = false
    }

    fun logout() {
        customizationPending = false
    }
}

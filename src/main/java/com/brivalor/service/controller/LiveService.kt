package com.brivalor.service.controller

/**
 * The live screen's access to its chat: chat actions need a signed-in user, so one who isn't
 * signed in is asked to first.
 */
class LiveService {
    fun runWithChatAccess(action: Runnable) {
        if (LoginController.isLoggedIn()) {
            action.run()
        } else {
            LoginController.loginWithCallback(action)
        }
    }
}

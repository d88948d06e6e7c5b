package com.brivalor.lanrivex.listener;

import app.annotation3.NonNull2;

/**
 * Receives invite lifecycle events. onInvited always gets a non-null invite code.
 */
public interface InviteListener {
    void onInvited(long inviteId, @NonNull2 String inviteCode);

    void onLeft(long inviteId);

    void onTabChanged(int tabIndex);

    void onDismiss();
}

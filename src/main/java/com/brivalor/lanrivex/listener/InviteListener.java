/*
 * Callbacks for an invite with its id and non-null code, leaving by id, a tab change and a
 * dismissal.
 */
package com.brivalor.lanrivex.listener;

import org.jetbrains.annotations.NotNull;

public interface InviteListener {
    void onInvited(long inviteId, @NotNull String inviteCode);

    void onLeft(long inviteId);

    void onTabChanged(int tabIndex);

    void onDismiss();
}

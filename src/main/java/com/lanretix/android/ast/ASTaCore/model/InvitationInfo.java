package com.lanretix.android.ast.ASTaCore.model;

/** The invitation that an email authentication returns; wowIdAuthResult sends it back. */
public class InvitationInfo {
    public final String type;
    public final String hash;

    public InvitationInfo(String type, String hash) {
        this.type = type;
        this.hash = hash;
    }
}

package com.lanretix.android.ast.ASTaCore.model;

/** The user attribute of a wow ID. */
public class WowIDAttribute {
    public final String userAttribute;

    public WowIDAttribute(String userAttribute) {
        this.userAttribute = userAttribute;
    }
}

package com.lanretix.android.ast.ASTaCore.interfaces;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

public interface IDAttributeCallback {
    void onSuccess(String attributes);

    /** The alias is not an email address; these are the addresses the user can choose from. */
    void onEmailList(String[] emails);

    void onFailure(aSTCoreResult result);
}

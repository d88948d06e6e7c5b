package com.lanretix.android.ast.ASTaCore.interfaces;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

public interface astCoreCallback {
    /** The output is null unless the call returns a string. */
    void onResult(aSTCoreResult result, String output);
}

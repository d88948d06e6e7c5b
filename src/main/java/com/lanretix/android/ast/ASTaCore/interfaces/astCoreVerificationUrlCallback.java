package com.lanretix.android.ast.ASTaCore.interfaces;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

import org.json.JSONObject;

public interface astCoreVerificationUrlCallback {
    void onResult(aSTCoreResult result, JSONObject verification);

    void onFailure(aSTCoreResult result);
}

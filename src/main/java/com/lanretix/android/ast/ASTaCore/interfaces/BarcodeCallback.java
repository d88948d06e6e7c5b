package com.lanretix.android.ast.ASTaCore.interfaces;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

public interface BarcodeCallback {
    void onSuccess(aSTCoreResult result, int width, int height, String base64Img);

    void onFailure(aSTCoreResult result);
}

package com.lanretix.android.ast.ASTaCore.interfaces;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

import java.net.URL;

public interface authTokenCallback {
    void onSuccess(aSTCoreResult result, String token, String secret, boolean useCacheData);

    void onFailure(aSTCoreResult result);

    /** The server names a page where the user can resolve the failure. */
    void onFailure(aSTCoreResult result, URL resolveUrl);
}

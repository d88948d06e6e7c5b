package com.lanretix.android.ast.ASTaCore.interfaces;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

public interface GenericCallback<T> {
    void onSuccess(T result);

    void onFailure(aSTCoreResult result);
}

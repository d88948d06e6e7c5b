package com.lanretix.android.ast.ASTaCore.interfaces;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;
import com.lanretix.android.ast.ASTaCore.aSTLoginInfo;

public interface astLoginStateCallback {
    void onSuccess(aSTLoginInfo loginInfo);

    void onFailure(aSTCoreResult result);
}

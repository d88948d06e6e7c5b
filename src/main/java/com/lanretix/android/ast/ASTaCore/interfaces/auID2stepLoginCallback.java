package com.lanretix.android.ast.ASTaCore.interfaces;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

import java.net.URL;

public interface auID2stepLoginCallback {
    void onSuccess(URL verificationUrl);

    void onNeedCaptcha(String captchaID, String captchaUrl, int width, int height);

    void onFailure(aSTCoreResult result);
}

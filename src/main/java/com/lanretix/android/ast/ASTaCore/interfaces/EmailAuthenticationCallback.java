package com.lanretix.android.ast.ASTaCore.interfaces;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;
import com.lanretix.android.ast.ASTaCore.model.InvitationInfo;

public interface EmailAuthenticationCallback {
    void onSuccess(InvitationInfo invitation);

    void onNeedCaptcha(String captchaID, String captchaUrl, int width, int height);

    void onFailure(aSTCoreResult result);
}

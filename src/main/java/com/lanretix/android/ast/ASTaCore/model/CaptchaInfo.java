package com.lanretix.android.ast.ASTaCore.model;

/** A captcha to show: its id, image address and image size. */
public class CaptchaInfo {
    public final String captchaID;
    public final String captchaUrl;
    public final int width;
    public final int height;

    public CaptchaInfo(String captchaID, String captchaUrl, int width, int height) {
        this.captchaID = captchaID;
        this.captchaUrl = captchaUrl;
        this.width = width;
        this.height = height;
    }
}

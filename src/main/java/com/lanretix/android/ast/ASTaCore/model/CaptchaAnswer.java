package com.lanretix.android.ast.ASTaCore.model;

/** The user's answer to a captcha. */
public class CaptchaAnswer {
    public String id;
    public String answer;
}

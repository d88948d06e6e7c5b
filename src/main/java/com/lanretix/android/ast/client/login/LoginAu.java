/*
 * A LoginType subclass that reports the fixed phone-type literal returned below.
 */
package com.lanretix.android.ast.client.login;

/**
 * au電話
 */
class LoginAu extends LoginType {

    /**
     * 電話種別を取得する.
     *
     * @return　au電話種別を取得
     */
    @Override
    public String getPhoneType() {
        return "au";
    }

}

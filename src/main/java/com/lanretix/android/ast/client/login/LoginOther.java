/*
 * A LoginType subclass that reports the fixed phone type "other" for every instance.
 */
package com.lanretix.android.ast.client.login;

/**
 * au以外の電話
 */
class LoginOther extends LoginType {

    /**
     * 電話種別を取得する.
     *
     * @return　au以外の電話種別を取得
     */
    @Override
    public String getPhoneType() {
        return "other";
    }

}

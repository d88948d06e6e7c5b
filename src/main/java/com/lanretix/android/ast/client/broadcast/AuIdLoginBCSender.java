/*
 * Sends the logout and re-login notices as global broadcasts; each Intent carries only the
 * matching action constant, with no extras and no target package.
 */
package com.lanretix.android.ast.client.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * ログイン絡みのブロードキャスト送信
 */
public class AuIdLoginBCSender {

    /**
     * ログアウト発生を通知する
     *
     * @param context コンテキスト
     */
    public static void sendLogout(Context context) {
        Intent intent = new Intent(AuIdLoginBCConstants.LOGOUT);
        context.sendBroadcast(intent);
    }

    /**
     * 再ログインが発生したことを通知する
     *
     * @param context コンテキスト
     */
    public static void sendAuIdChange(Context context) {
        Intent intent = new Intent(AuIdLoginBCConstants.AU_ID_CHANGE);
        context.sendBroadcast(intent);
    }

}

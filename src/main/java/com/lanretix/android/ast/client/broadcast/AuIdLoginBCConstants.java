package com.lanretix.android.ast.client.broadcast;

/**
 * auIDログイン関連のBroadcast定義
 */
public class AuIdLoginBCConstants {

    /** 基底アクション */
    private static final String BASE_ACTION = "com.lanretix.android.auoneidsetting.";

    /** アクション：ログアウト発生 */
    public static final String LOGOUT      = BASE_ACTION + "AU_ID_LOGOUT";

    /** アクション：再ログイン発生 */
    public static final String AU_ID_CHANGE = BASE_ACTION + "AU_ID_CHANGE";

}

/*
 * A singleton created eagerly, like SettingsStrings, but pointed at smsformat.json. init hands
 * loading to the inherited initJson, and this class adds no lookup method of its own.
 */
package com.lanretix.android.ast.client.resource;

import android.content.Context;

public class SmsFormatStrings extends BaseStrings {

    /**
     * JSONファイルのパスをセットする
     *
     * @param basePackageName パッケージ名称
     */
    @Override
    void setJsonResourceFilePath(String basePackageName) {
        // The resource path is built by appending the fixed JSON location to the base package name
        // passed in.
        mJsonResourceFilePath = basePackageName + "/ast/resource/resources/string/smsformat.json";
    }

    /**
     * デフォルトのJSONファイル相対パスを渡しておく
     */
    @Override
    void setJsonDefaultFilePath() {
        mJsonDefaultFilePath.add(DEFAULT_FILE_PATH);
    }

    private static final String DEFAULT_FILE_PATH = "com.lanretix.android.ast.smsformat.json";

    public void init(Context context) {
        initJson(context);
    }

    /**
     * Singleton のため, getInstance、コンストラクタの主の順に記述
     */
    public static SmsFormatStrings getInstance() {
        return ownInstance;
    }

    private static SmsFormatStrings ownInstance  = new SmsFormatStrings();

    private SmsFormatStrings() {
    }
}

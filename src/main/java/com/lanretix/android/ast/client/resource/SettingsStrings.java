/*
 * A singleton created eagerly when the class loads. init reads the JSON through the inherited
 * initJson, using the resource path and default path set by the two overrides. getValue then reads
 * a string from the object stored under a setting id.
 */
package com.lanretix.android.ast.client.resource;

import android.content.Context;

import com.lanretix.android.ast.client.LogUtil;

import org.json.JSONException;

public class SettingsStrings extends BaseStrings {

    /**
     * JSONファイルのパスをセットする
     *
     * @param basePackageName パッケージ名称
     */
    @Override
    void setJsonResourceFilePath(String basePackageName) {
        mJsonResourceFilePath = basePackageName + "/ast/resource/resources/string/settings.json";
    }

    /**
     * デフォルトのJSONファイル相対パスを渡しておく
     */
    @Override
    void setJsonDefaultFilePath() {
        mJsonDefaultFilePath.add(DEFAULT_FILE_PATH);
    }

    private static final String DEFAULT_FILE_PATH = "com.lanretix.android.ast.settings.json";

    public void init(Context context) {
        initJson(context);
    }

    /**
     * Singleton のため, getInstance、コンストラクタの主の順に記述
     */
    public static SettingsStrings getInstance() {
        return ownInstance;
    }

    private static SettingsStrings ownInstance  = new SettingsStrings();

    private SettingsStrings() {
    }

    /**
     * Returns an empty string when PARAMETERS is null or when either lookup throws. For example, a
     * settingId not in the JSON makes getJSONObject throw; the trace is logged and an empty string
     * is returned.
     */
    public String getValue(String settingId, String key) {
        if (PARAMETERS == null) {
            return "";
        }
        String value = null;
        try {
            value = PARAMETERS.getJSONObject(settingId).getString(key);
        } catch (JSONException e) {
            LogUtil.printStackTrace(e);
        }

        if (value == null) {
            // 見つからない場合は空文字を返す...
            value = "";
        }

        return value;
    }
}

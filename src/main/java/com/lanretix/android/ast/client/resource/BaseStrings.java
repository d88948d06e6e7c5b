package com.lanretix.android.ast.client.resource;

import android.content.Context;

import com.lanretix.android.ast.client.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Strings read from a JSON file: the library's resource file if it is on the class path, else the
 * first default file found among the app's assets. PARAMETERS stays null when none is found.
 */
abstract class BaseStrings {
    /** The library's base package as a resource path. */
    private static final String BASE_PACKAGE_PATH = "com/lanretix/android";

    String mJsonResourceFilePath;
    final List<String> mJsonDefaultFilePath = new ArrayList<>();
    JSONObject PARAMETERS;

    abstract void setJsonResourceFilePath(String basePackageName);

    abstract void setJsonDefaultFilePath();

    void initJson(Context context) {
        setJsonResourceFilePath(BASE_PACKAGE_PATH);
        mJsonDefaultFilePath.clear();
        setJsonDefaultFilePath();
        try {
            String json = read(getClass().getClassLoader().getResourceAsStream(mJsonResourceFilePath));
            for (int i = 0; json == null && i < mJsonDefaultFilePath.size(); i++) {
                try {
                    json = read(context.getAssets().open(mJsonDefaultFilePath.get(i)));
                } catch (IOException notInAssets) {
                    // try the next default file
                }
            }
            if (json != null) {
                PARAMETERS = new JSONObject(json);
            }
        } catch (IOException | JSONException e) {
            LogUtil.printStackTrace(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}

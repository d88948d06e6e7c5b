package com.brivalor.toolkit.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a string map in one preference value as "key=value" pairs joined by "&".
 */
public class StringUtils {

    public static String hashMapToString(HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Reverses hashMapToString; pairs without "=" are skipped, so "" gives an empty map.
     */
    public static HashMap<String, String> stringToHashMap(String text) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (String pair : text.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return map;
    }
}

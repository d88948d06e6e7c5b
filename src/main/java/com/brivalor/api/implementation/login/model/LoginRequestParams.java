/*
 * Pairs a name with a string map of values, which starts as an empty ArrayMap.
 */
package com.brivalor.api.implementation.login.model;

import androidx.collection.ArrayMap;

import java.util.Map;

public class LoginRequestParams {
    public String name;
    public Map<String, String> values = new ArrayMap<>();
}

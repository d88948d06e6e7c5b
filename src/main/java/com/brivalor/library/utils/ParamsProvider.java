package com.brivalor.library.utils;

import java.util.HashMap;

/**
 * Supplies a map of named values with String keys and untyped values.
 */
public interface ParamsProvider {
    @ub.l_2
    HashMap<String, Object> getParams();
}

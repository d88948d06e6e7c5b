/*
 * Supplies a map of named parameters; the annotation declares that the map is never null.
 */
package com.brivalor.library.utils;

import java.util.HashMap;

public interface ParamsProvider {
    @org.jetbrains.annotations.NotNull
    HashMap<String, Object> getParams();
}

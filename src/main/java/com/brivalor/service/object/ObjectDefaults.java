/*
 * Returns obj when non-null, else defaultObj, throwing NullPointerException when both are null.
 */
package com.brivalor.service.object;

import java.util.Objects;

public final class ObjectDefaults {
    public static Object firstNonNull(Object obj, Object defaultObj) {
        return obj != null ? obj : Objects.requireNonNull(defaultObj, "defaultObj");
    }
}

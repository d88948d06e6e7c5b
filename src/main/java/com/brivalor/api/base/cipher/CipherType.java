/*
 * Defines the integer cipher keys that CipherProvider switches on, both as interface constants and
 * again inside a nested singleton holder with the same values.
 */
package com.brivalor.api.base.cipher;

import androidx.annotation.NonNull;

public interface CipherType {
    @NonNull Constants INSTANCE = Constants.INSTANCE;
    int UNKNOWN = -1;
    int PLAIN = 0;
    int ENCRYPTED = 1;

    final class Constants {
        private Constants() {
        }
        static final Constants INSTANCE = new Constants();
        public static final int UNKNOWN = -1;
        public static final int PLAIN = 0;
        public static final int ENCRYPTED = 1;
    }
}

package app.audio2;

import app.annotation3.NonNull2;
import kotlin.jvm.JvmStatic;

/**
 * Two parallel sets of seven keys with matching getter names, so callers switch sets by choosing
 * the class.
 */
public final class ApiKeys {

    public final static class SandboxKeys {

        /**
         * Only holder object; every key and getter is static, so calls need no instance.
         */
        @NonNull2
        public static final SandboxKeys instance = new SandboxKeys();

        /**
         * Private, so the field above is the only instance.
         */
        private SandboxKeys() {
        }

        @NonNull2
        private static final String primaryKey = "SANDBOX_KEY_PLACEHOLDER_1";

        @JvmStatic
        @NonNull2
        public static final String getPrimaryKey() {
            return primaryKey;
        }

        /**
         * Holds the same value as primaryKey; changing one leaves the other as it is.
         */
        @NonNull2
        private static final String secondaryKey = "SANDBOX_KEY_PLACEHOLDER_1";

        @JvmStatic
        @NonNull2
        public static final String getSecondaryKey() {
            return secondaryKey;
        }

        @NonNull2
        private static final String tertiaryKey = "SANDBOX_KEY_PLACEHOLDER_2";

        @JvmStatic
        @NonNull2
        public static final String getTertiaryKey() {
            return tertiaryKey;
        }

        @NonNull2
        private static final String quaternaryKey = "SANDBOX_KEY_PLACEHOLDER_3";

        @JvmStatic
        @NonNull2
        public static final String getQuaternaryKey() {
            return quaternaryKey;
        }

        @NonNull2
        private static final String quinaryKey = "SANDBOX_KEY_PLACEHOLDER_4";

        @JvmStatic
        @NonNull2
        public static final String getQuinaryKey() {
            return quinaryKey;
        }

        @NonNull2
        private static final String senaryKey = "SANDBOX_KEY_PLACEHOLDER_5";

        @JvmStatic
        @NonNull2
        public static final String getSenaryKey() {
            return senaryKey;
        }

        @NonNull2
        private static final String septenaryKey = "SANDBOX_KEY_PLACEHOLDER_6";

        @JvmStatic
        @NonNull2
        public static final String getSeptenaryKey() {
            return septenaryKey;
        }
    }

    /**
     * Mirrors SandboxKeys getter for getter; keep both sets in step when adding or renaming a key.
     */
    public final static class ProductionKeys {

        @NonNull2
        public static final ProductionKeys instance = new ProductionKeys();

        private ProductionKeys() {
        }

        @NonNull2
        private static final String primaryKey = "PRODUCTION_KEY_PLACEHOLDER_1";

        @JvmStatic
        @NonNull2
        public static final String getPrimaryKey() {
            return primaryKey;
        }

        /**
         * Holds the same value as primaryKey; changing one leaves the other as it is.
         */
        @NonNull2
        private static final String secondaryKey = "PRODUCTION_KEY_PLACEHOLDER_1";

        @JvmStatic
        @NonNull2
        public static final String getSecondaryKey() {
            return secondaryKey;
        }

        @NonNull2
        private static final String tertiaryKey = "PRODUCTION_KEY_PLACEHOLDER_2";

        @JvmStatic
        @NonNull2
        public static final String getTertiaryKey() {
            return tertiaryKey;
        }

        @NonNull2
        private static final String quaternaryKey = "PRODUCTION_KEY_PLACEHOLDER_3";

        @JvmStatic
        @NonNull2
        public static final String getQuaternaryKey() {
            return quaternaryKey;
        }

        @NonNull2
        private static final String quinaryKey = "PRODUCTION_KEY_PLACEHOLDER_4";

        @JvmStatic
        @NonNull2
        public static final String getQuinaryKey() {
            return quinaryKey;
        }

        @NonNull2
        private static final String senaryKey = "PRODUCTION_KEY_PLACEHOLDER_5";

        @JvmStatic
        @NonNull2
        public static final String getSenaryKey() {
            return senaryKey;
        }

        @NonNull2
        private static final String septenaryKey = "PRODUCTION_KEY_PLACEHOLDER_6";

        @JvmStatic
        @NonNull2
        public static final String getSeptenaryKey() {
            return septenaryKey;
        }
    }
}

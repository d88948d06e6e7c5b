/*
 * Holds two parallel sets of string constants, one for a sandbox setting and one for production.
 * Each set has seven values, each read through its own static getter. Both holders have the same
 * shape and getter names, so switching from one to the other needs only a different class name at
 * the call site. Nothing in this file chooses which holder is used.
 */
package app.audio2;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.JvmStatic;

public final class ApiKeys {

    /**
     * Sandbox set. The public instance and private constructor make it a single object that
     * outside code cannot construct. The getters are static, so callers need no instance.
     */
    public final static class SandboxKeys {

        @NotNull
        public static final SandboxKeys instance = new SandboxKeys();

        private SandboxKeys() {
        }

        @NotNull
        private static final String primaryKey = "SANDBOX_KEY_PLACEHOLDER_1";

        @JvmStatic
        @NotNull
        public static final String getPrimaryKey() {
            return primaryKey;
        }

        /**
         * Holds the same text as primaryKey, so getPrimaryKey and getSecondaryKey return equal
         * strings.
         */
        @NotNull
        private static final String secondaryKey = "SANDBOX_KEY_PLACEHOLDER_1";

        @JvmStatic
        @NotNull
        public static final String getSecondaryKey() {
            return secondaryKey;
        }

        @NotNull
        private static final String tertiaryKey = "SANDBOX_KEY_PLACEHOLDER_2";

        @JvmStatic
        @NotNull
        public static final String getTertiaryKey() {
            return tertiaryKey;
        }

        @NotNull
        private static final String quaternaryKey = "SANDBOX_KEY_PLACEHOLDER_3";

        @JvmStatic
        @NotNull
        public static final String getQuaternaryKey() {
            return quaternaryKey;
        }

        @NotNull
        private static final String quinaryKey = "SANDBOX_KEY_PLACEHOLDER_4";

        @JvmStatic
        @NotNull
        public static final String getQuinaryKey() {
            return quinaryKey;
        }

        @NotNull
        private static final String senaryKey = "SANDBOX_KEY_PLACEHOLDER_5";

        @JvmStatic
        @NotNull
        public static final String getSenaryKey() {
            return senaryKey;
        }

        @NotNull
        private static final String septenaryKey = "SANDBOX_KEY_PLACEHOLDER_6";

        @JvmStatic
        @NotNull
        public static final String getSeptenaryKey() {
            return septenaryKey;
        }
    }

    /**
     * Production set, with the same seven getters in the same order as SandboxKeys, so each getter
     * name maps to the matching slot in either holder.
     */
    public final static class ProductionKeys {

        @NotNull
        public static final ProductionKeys instance = new ProductionKeys();

        private ProductionKeys() {
        }

        @NotNull
        private static final String primaryKey = "PRODUCTION_KEY_PLACEHOLDER_1";

        @JvmStatic
        @NotNull
        public static final String getPrimaryKey() {
            return primaryKey;
        }

        /**
         * As on the sandbox side, secondaryKey holds the same text as primaryKey.
         */
        @NotNull
        private static final String secondaryKey = "PRODUCTION_KEY_PLACEHOLDER_1";

        @JvmStatic
        @NotNull
        public static final String getSecondaryKey() {
            return secondaryKey;
        }

        @NotNull
        private static final String tertiaryKey = "PRODUCTION_KEY_PLACEHOLDER_2";

        @JvmStatic
        @NotNull
        public static final String getTertiaryKey() {
            return tertiaryKey;
        }

        @NotNull
        private static final String quaternaryKey = "PRODUCTION_KEY_PLACEHOLDER_3";

        @JvmStatic
        @NotNull
        public static final String getQuaternaryKey() {
            return quaternaryKey;
        }

        @NotNull
        private static final String quinaryKey = "PRODUCTION_KEY_PLACEHOLDER_4";

        @JvmStatic
        @NotNull
        public static final String getQuinaryKey() {
            return quinaryKey;
        }

        @NotNull
        private static final String senaryKey = "PRODUCTION_KEY_PLACEHOLDER_5";

        @JvmStatic
        @NotNull
        public static final String getSenaryKey() {
            return senaryKey;
        }

        /**
         * Last of the seven slots. A new slot needs a constant and a getter in both holders to
         * keep them aligned.
         */
        @NotNull
        private static final String septenaryKey = "PRODUCTION_KEY_PLACEHOLDER_6";

        @JvmStatic
        @NotNull
        public static final String getSeptenaryKey() {
            return septenaryKey;
        }
    }
}

package com.lanretix.android.ast.ASTaCore;

/**
 * Holds the value types that the core API reads and fills.
 */
public class aSTCore {

    /** The au ID attributes; getIDAttribute fills the disagreed rules. */
    public static class auIDAttributeInfo {
        public allDisagreeInfo[] allDisagreeInfolist;
    }

    /** One rule the user has not agreed to. */
    public static class allDisagreeInfo {
        public String rulecode;
        public String ruleNumCode;
    }

    /** The secret attributes that setIDAttribute registers. */
    public static class auIDSecretInfo {
    }
}

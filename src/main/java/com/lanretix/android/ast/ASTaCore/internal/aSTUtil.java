package com.lanretix.android.ast.ASTaCore.internal;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

final class aSTUtil {

    /** The result whose code a provider or the native library answered with. */
    static aSTCoreResult getAstCoreResult(int code) {
        return getAstCoreResult(code, aSTCoreResult.INTERNAL_ERROR);
    }

    static aSTCoreResult getAstCoreResult(int code, aSTCoreResult unknown) {
        for (aSTCoreResult result : aSTCoreResult.values()) {
            if (result.getCode() == code) {
                return result;
            }
        }
        return unknown;
    }
}

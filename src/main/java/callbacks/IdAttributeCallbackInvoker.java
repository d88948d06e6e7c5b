/*
 * Casts an untyped success value to String and passes it to an ID attribute callback's onSuccess.
 * Non-String values throw ClassCastException; null passes the cast.
 */
package callbacks;

import com.lanretix.android.ast.ASTaCore.interfaces.IDAttributeCallback;

public final class IdAttributeCallbackInvoker {
    public static void dispatchSuccess(IDAttributeCallback receiver, Object value) {
        String token = (String) value;

        receiver.onSuccess(token);
    }
}

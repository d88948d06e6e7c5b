/*
 * Forwards an untyped success value to an email authentication callback by casting it to
 * InvitationInfo and passing it to onSuccess.
 */
package callbacks;

import com.lanretix.android.ast.ASTaCore.interfaces.EmailAuthenticationCallback;
import com.lanretix.android.ast.ASTaCore.model.InvitationInfo;

public final class EmailAuthCallbackInvoker {
    /**
     * A value of another type throws ClassCastException before the callback runs. A null value
     * passes the cast.
     */
    public static void dispatchSuccess(EmailAuthenticationCallback receiver, Object value) {
        InvitationInfo info = (InvitationInfo) value;

        receiver.onSuccess(info);
    }
}

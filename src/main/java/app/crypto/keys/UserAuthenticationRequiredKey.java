/*
 * Singleton signer option: the private constructor and static INSTANCE mean getInstance returns
 * one shared object, whose toString gives a fixed label.
 */
package app.crypto.keys;

import com.nimbusds.jose.JWSSignerOption;

import annotations.ClassMarker;

@ClassMarker
public final class UserAuthenticationRequiredKey implements JWSSignerOption {
    private static final UserAuthenticationRequiredKey INSTANCE = new UserAuthenticationRequiredKey();

    private UserAuthenticationRequiredKey() { }

    public static UserAuthenticationRequiredKey getInstance() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "UserAuthenticationRequired";
    }
}

/*
 * Singleton signer option with a private constructor, so getInstance always returns the same
 * object and callers can compare options by identity.
 */
package app.crypto.keys;

import com.nimbusds.jose.JWSSignerOption;

import annotations.ClassMarker;

@ClassMarker
public final class AllowWeakRsaKey implements JWSSignerOption {
    private static final AllowWeakRsaKey INSTANCE = new AllowWeakRsaKey();

    private AllowWeakRsaKey() { }

    /**
     * @return the shared instance
     */
    public static AllowWeakRsaKey getInstance() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "AllowWeakRSAKey";
    }
}

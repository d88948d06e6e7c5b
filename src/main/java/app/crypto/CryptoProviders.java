/*
 * Extends the shared crypto configuration with separate providers for key, signature and digest
 * work. Each getter returns its own provider when one is set and otherwise falls back to the base
 * provider, which may itself be null.
 */
package app.crypto;

import androidx.annotation.Nullable;

import java.security.Provider;
import java.security.SecureRandom;

/** Crypto configuration with custom provider per operation */
public final class CryptoProviders extends CryptoConfig {
    /** Security provider */
    @Nullable
    private Provider keyProvider;

    public Provider getKeyProvider() {
        if (keyProvider != null) {
            return keyProvider;
        } else {
            return getProvider();
        }
    }

    @Nullable
    private Provider signatureProvider;

    public Provider getSignatureProvider() {
        if (signatureProvider != null) {
            return signatureProvider;
        } else {
            return getProvider();
        }
    }

    @Nullable
    private Provider digestProvider;

    public Provider getDigestProvider() {
        if (digestProvider != null) {
            return digestProvider;
        } else {
            return getProvider();
        }
    }

    public CryptoProviders() {
        // Leaves every provider and the random source null, so each provider getter returns the
        // base provider, which is then null.
        this(null, null, null, null, null);
    }

    /**
     * The arguments give the signature provider before the key provider, which is not the order of
     * the fields; swapping the two arguments silently swaps their roles.
     */
    public CryptoProviders(
            @Nullable Provider provider,
            @Nullable Provider signatureProvider,
            @Nullable Provider keyProvider,
            @Nullable Provider digestProvider,
            SecureRandom random) {
        super(provider, random);

        this.signatureProvider = signatureProvider;
        this.keyProvider = keyProvider;
        this.digestProvider = digestProvider;
    }

    /**
     * Setting null restores the fallback to the base provider; the other two setters behave the
     * same way.
     */
    public void setKeyProvider(@Nullable Provider keyProvider) {
        this.keyProvider = keyProvider;
    }

    public void setSignatureProvider(@Nullable Provider signatureProvider) {
        this.signatureProvider = signatureProvider;
    }

    public void setDigestProvider(@Nullable Provider digestProvider) {
        this.digestProvider = digestProvider;
    }
}

/*
 * Holds an optional security provider and random source for crypto code. Both start null with the
 * no-argument constructor, and the setters can replace either one at any time.
 */
package app.crypto;

import java.security.Provider;
import java.security.SecureRandom;

/** Crypto configuration. */
public class CryptoConfig {
    /** Security provider */
    private Provider provider;
    /** Random data generator */
    private SecureRandom random;

    public CryptoConfig() {
        this(null, null);
    }

    public CryptoConfig(Provider provider, SecureRandom random) {
        this.provider = provider;
        this.random = random;
    }

    /** @return Security provider */
    public Provider getProvider() {
        return provider;
    }

    /** @return Random data generator */
    public SecureRandom getRandom() {
        // With no random source set, each call returns a new SecureRandom, so repeated calls do
        // not share one instance.
        if (random == null) {
            return new SecureRandom();
        } else {
            return random;
        }
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setRandom(SecureRandom random) {
        this.random = random;
    }
}

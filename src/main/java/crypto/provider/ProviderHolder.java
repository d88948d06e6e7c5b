/*
 * Creates one BouncyCastle provider on the first call to getProvider and returns that same
 * instance on later calls.
 */
package crypto.provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class ProviderHolder {

    private ProviderHolder(){}

    private static BouncyCastleProvider provider = null;

    public static BouncyCastleProvider getProvider() {
        if (provider == null) {
            provider = new BouncyCastleProvider();
        }
        return provider;
    }

}

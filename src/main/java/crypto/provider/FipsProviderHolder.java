/*
 * Creates one BouncyCastle FIPS provider on the first call to getProvider and returns that same
 * instance on later calls.
 */
package crypto.provider;

import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;

public final class FipsProviderHolder {

    private FipsProviderHolder(){}

    private static BouncyCastleFipsProvider provider = null;

    public static BouncyCastleFipsProvider getProvider() {
        if (provider == null) {
            provider = new BouncyCastleFipsProvider();
        }
        return provider;
    }

}

/*
 * Getter and setter pairs for two processor settings: an EncrypterFactory stored as the verifier,
 * and a JWKSource whose keys are typed by the security context.
 */
package security.jwt.proc;

import com.nimbusds.jose.jwk.source.JWKSource;
import com.nimbusds.jose.proc.SecurityContext;
import crypto.EncrypterFactory;

public interface JwtProcessorConfig<C extends SecurityContext> {
    void setVerifier(EncrypterFactory verifier);
    EncrypterFactory getVerifier();

    void setKeySource(JWKSource<C> jwkSource);
    JWKSource<C> getKeySource();
}

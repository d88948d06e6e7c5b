package security.jwt.proc;

import com.nimbusds.jose.jwk.source.s_2;
import com.nimbusds.jose.proc.SecurityContext;
import crypto.EncrypterFactory;

/**
 * Mutable settings; each setter has a matching getter for verifier and key source.
 */
public interface JwtProcessorConfig<C extends SecurityContext> {
    void setVerifier(EncrypterFactory verifier);
    EncrypterFactory getVerifier();

    void setKeySource(s_2<C> jwkSource);
    s_2<C> getKeySource();
}

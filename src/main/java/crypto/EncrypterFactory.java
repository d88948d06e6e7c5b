package crypto;

import com.nimbusds.jose.JWSProvider;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;

/**
 * Both creation methods declare JOSEException in their throws clause.
 */
public interface EncrypterFactory extends JWSProvider {
    JWSSigner createEncrypter(JWK jwk) throws JOSEException;

    JWSSigner createEncrypterWith(JWK jwk, JWSAlgorithm cryptoParts) throws JOSEException;
}

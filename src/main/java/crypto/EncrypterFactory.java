package crypto;

import com.nimbusds.jose.d0_2;
import com.nimbusds.jose.e0_2;
import com.nimbusds.jose.jwk.f_2;
import com.nimbusds.jose.m_2;
import com.nimbusds.jose.z_2;

/**
 * Both creation methods declare m_2 in their throws clause.
 */
public interface EncrypterFactory extends d0_2 {
    e0_2 createEncrypter(f_2 jwk) throws m_2;

    e0_2 createEncrypterWith(f_2 jwk, z_2 cryptoParts) throws m_2;
}

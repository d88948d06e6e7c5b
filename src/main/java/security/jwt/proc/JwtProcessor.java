package security.jwt.proc;

import com.nimbusds.jose.a0_2;
import com.nimbusds.jose.b0_2;
import com.nimbusds.jose.l0_2;
import com.nimbusds.jose.m_2;
import com.nimbusds.jose.proc.SecurityContext;

public interface JwtProcessor<C extends SecurityContext> {

    /**
     * The verifier comes with each call rather than from stored configuration.
     */
    b0_2 process(a0_2 jwt, l0_2 jweVerifier, C context)
            throws m_2;
}

/*
 * Contract that turns a JWS header and payload, along with a caller-supplied security context,
 * into a JWSObject, throwing JOSEException on failure.
 */
package security.jwt.proc;

import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.proc.SecurityContext;

public interface JwtProcessor<C extends SecurityContext> {

    JWSObject process(JWSHeader jwt, Payload jweVerifier, C context)
            throws JOSEException;
}

/*
 * Combines processing with its configuration, so one object can be configured and then used.
 */
package security.jwt.proc;

import com.nimbusds.jose.proc.SecurityContext;

public interface ConfigurableJwtProcessor<C extends SecurityContext> extends JwtProcessor<C>, JwtProcessorConfig<C> {}

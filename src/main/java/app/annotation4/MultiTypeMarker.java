package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.b0_2;
import pb.e_2;
import pb.f0_2;
import pb.h0_2;
import pb.h_2;
import pb.i0_2;
import pb.k0_2;
import pb.s_2;

/**
 * An element-free marker for type uses and type parameters, kept at runtime.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@b0_2(s_2.STRING)
@e_2(i0_2.EXCEPTION_PARAMETER)
@f0_2(TypeUseMarker.class)
@h_2
@k0_2(typeKinds = {h0_2.PACKAGE, h0_2.INT, h0_2.BOOLEAN, h0_2.CHAR, h0_2.DOUBLE, h0_2.FLOAT, h0_2.LONG, h0_2.SHORT,
        h0_2.BYTE})
public @interface MultiTypeMarker {
}

package app.dimension;

import androidx.annotation.Dimension;

import meta.MetaAnnotation;
import meta.RetentionScope;
import meta.AllowedTargets;
import meta.ScopeKind;
import meta.TargetKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 密度无关像素 (dp) 单位 */
@Dimension(unit = Dimension.DP)
@MetaAnnotation
@RetentionScope(ScopeKind.BINARY)
@AllowedTargets(allowedTargets = {
        TargetKind.FUNCTION,
        TargetKind.PROPERTY_GETTER,
        TargetKind.PROPERTY_SETTER,
        TargetKind.VALUE_PARAMETER,
        TargetKind.FIELD,
        TargetKind.LOCAL_VARIABLE
})
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
public @interface PixelDimension {}

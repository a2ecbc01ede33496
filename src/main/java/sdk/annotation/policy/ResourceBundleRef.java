/*
 * Ties a parameter, local variable or field to a named resource bundle, which must be given; kept
 * in class files and absent at runtime.
 */
package sdk.annotation.policy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.FIELD })
public @interface ResourceBundleRef {
    String resourceBundle();
}

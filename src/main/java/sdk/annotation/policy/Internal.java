/*
 * Source-only marker for methods and constructors; it appears in generated Javadoc but is dropped
 * by the compiler, so reflection never sees it.
 */
package sdk.annotation.policy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface Internal {

}

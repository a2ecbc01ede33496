/*
 * Method annotation kept in class files but not visible to runtime reflection; both members are
 * optional, defaulting to an empty string and false.
 */
package sdk.annotation.policy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.METHOD })
public @interface Pure {

    String value () default "";

    boolean pure() default false;

}

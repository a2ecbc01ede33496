/*
 * Source-only marker for methods carrying string labels; it is dropped at compile time and
 * defaults to one empty string.
 */
package app.tag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface MethodTag {
    String[] value() default {""};
}

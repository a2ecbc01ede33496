/*
 * Declares a documented annotation on methods, retained at runtime for reflection, carrying one
 * string that defaults to empty.
 */
package com.rj.http.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 方法注解：注释
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodNote {
    String value() default "";
}

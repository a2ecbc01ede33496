/*
 * Annotation with one required string; without @Retention it is kept in class files only.
 */
package sdk.annotation;

public @interface KeyName {
    String value();
}

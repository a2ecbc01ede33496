/*
 * Marks strings that must be Java identifiers, such as "_a1" but not "1a".
 */
package sdk.annotation;

import org.intellij.lang.annotations.Pattern;

@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface IdentifierPattern {}

/*
 * Hands out a StringBuilder already holding the given text, obtained from StringConcat.
 */
package app.text;

import app.core.util.common.text.StringConcat;

public final class TextBuilder {

    public static StringBuilder newBuilder(String v) {
        return StringConcat.newBuilderWith(v);
    }

}

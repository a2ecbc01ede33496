/*
 * Appends a value, a separator character and the next label to the caller's builder, and returns
 * that same builder so chaining can continue.
 */
package ads.report.model;

public final class StringAppender {
    public static StringBuilder appendSeparated(
            StringBuilder builder, String urlText, char separator, String paramName
    ) {
        // A null urlText is appended as the text null.
        builder.append(urlText);
        builder.append(separator);
        builder.append(paramName);
        return builder;
    }
}
